/*
 * Gson model of one review of a business, reused for each entry of a business's view_list so both
 * lists share one type. Fields come from the JSON keys and are read-only through getters. The
 * rating stays text such as "4.5" and must be parsed wherever a number is needed.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A review of a business, also one viewer in a business's view_list.
 */
public class Review {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_city")
    private String userCity;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A float as text, e.g. "4.5".
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("review")
    private String review;

    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Null when the key is missing from the reply, so a caller must allow for that before parsing.
     */
    public String getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
