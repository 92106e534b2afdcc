/*
 * Gson model of one row in the user's notification list: the JSON keys in @SerializedName fill the
 * private fields by reflection, and only getters follow, so code that shows a notification can
 * read an entry but cannot alter it. Every value, the date included, stays a string, and nothing
 * here parses or checks it.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's notification list; userId, userName and email name the other user.
 */
public class Notification {

    @Expose
    @SerializedName("notification_id")
    private String notificationId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getCity() {
        return city;
    }

    public String getDate() {
        // Text in the form noted on the field; a caller that needs a time must parse it itself.
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
