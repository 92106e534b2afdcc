/*
 * Holds the short form of a business as Gson reads it from JSON, with getters for the parsed
 * values, a setter for fav and a public count field. Unlike BusinessDetail it does not implement
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessSummary {


    @Expose
    @SerializedName("buss_id")
    private String bussId;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * rating and distance are primitive doubles, so missing keys read as 0.0.
     */
    @Expose
    @SerializedName("rating")
    private double rating;

    @Expose
    @SerializedName("fav")
    private String fav;

    @Expose
    @SerializedName("product")
    private String product;

    @Expose
    @SerializedName("about")
    private String about;
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("business_lat")
    private String businessLat;
    @Expose
    @SerializedName("business_lng")
    private String businessLng;

    public int count = 0;

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBussId() {
        return bussId;
    }

    public String getCategory() {
        return category;
    }
    public double getDistance() {
        return distance;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getBusinessLat() {
        return businessLat;
    }

    public String getLogo() {
        return logo;
    }

    public String getBusinessLng() {
        return businessLng;
    }

    public String getProduct() {
        return product;
    }

    public double getRating() {
        return rating;
    }


}
