/*
 * Holds one chat message read by Gson: the chat id, the user id from the chat_user_id_from key,
 * the message text and the creation date, all kept as strings with getters only. The date is not
 * parsed into a date type.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {


    @Expose
    @SerializedName("chat_id")
    private String chatId;

    @Expose
    @SerializedName("chat_user_id_from")
    private String userIdFrom;

    @Expose
    @SerializedName("chat_message")
    private String message;

    @Expose
    @SerializedName("created_date")
    private String createdDate;

    public String getChatId() {
        return chatId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserIdFrom() {
        return userIdFrom;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
