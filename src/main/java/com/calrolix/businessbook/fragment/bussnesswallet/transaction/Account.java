/*
 * Holds one account record read from JSON by Gson, with every value kept as a string; the JSON key
 * "am" is read through getAmount. There are no setters, so values are set only when the record is
 * built from JSON.
 */
package com.calrolix.businessbook.fragment.bussnesswallet.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("am")
    @Expose
    private String am;

    public String getDate() {
        return date;
    }


    @SerializedName("date")
    @Expose
    private String date;

    public String getAmount() {
        return am;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
