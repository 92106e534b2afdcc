package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user who joined with this user's referral code.
 */
public class BusinessEnquiry {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * 1 once the referred user added a business, else 0.
     */
    @Expose
    @SerializedName("business")
    private int business;

    public int getBusiness() {
        return business;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
