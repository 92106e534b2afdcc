/*
 * Holds one chat list entry read by Gson: an id, a name, a message and a total message count, all
 * kept as strings.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSummary {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("chat_message")
    private String chatMessage;


    @Expose
    @SerializedName("total_message")
    private String totalMessage;

    public String getChatMessage() {
        return chatMessage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotalMessage() {
        return totalMessage;
    }

    /**
     * id, name and totalMessage have setters and can change after parsing; chatMessage has none
     * and keeps its parsed value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalMessage(String totalMessage) {
        this.totalMessage = totalMessage;
    }
}
