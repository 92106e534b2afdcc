/*
 * Holds one business's details as Gson reads them from JSON, each field filled from the key in its
 * @SerializedName annotation. Nearly every value, counts and coordinates included, is kept as the
 * raw string the JSON carried; only distance, rating and the image list are typed. After parsing
 * the object is read-only except for fav, which setFav changes in place. It is Serializable, so
 * Java serialization can copy it whole, as long as the CompanyImage elements in its list are
 * serializable too.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessDetail implements Serializable {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("buss_name")
    private String businessName;

    @Expose
    @SerializedName("logo_image")
    private String logoImage;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("about_buss")
    private String aboutBuss;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("whatsapp_no")
    private String whatsappNo;

    @Expose
    @SerializedName("buss_email")
    private String bussEmail;

    @Expose
    @SerializedName("buss_website")
    private String bussWebsite;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("address_manually")
    private String addressManually;
    /**
     * Latitude and longitude stay strings, so any distance or map math must parse them first and
     * handle null when the key is absent.
     */
    @Expose
    @SerializedName("business_lat")
    private String businessLat;
    @Expose
    @SerializedName("business_lng")
    private String businessLng;
    /**
     * Primitive double, so a missing distance key leaves 0.0, which cannot be told apart from a
     * real distance of zero.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("viewer_count")
    private String viewerCount;

    /**
     * Boxed Float, unlike the primitive distance: a missing rating key leaves null, and unboxing
     * that into a float throws.
     */
    @Expose
    @SerializedName("rating")
    private Float rating;

    @Expose
    @SerializedName("reviewcount")
    private String reviewCount;

    @Expose
    @SerializedName("fav")
    private String fav;

    @Expose
    @SerializedName("userrating")
    private String userRating;
    @Expose
    @SerializedName("userreview")
    private String userReview;

    /**
     * Starts as an empty list when Gson builds the object through the no-argument constructor, so
     * an absent image key yields an empty list rather than null.
     */
    @Expose
    @SerializedName("image")
    private ArrayList<CompanyImage> images = new ArrayList<>();

    public String getAboutBuss() {
        return aboutBuss;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressManually() {
        return addressManually;
    }

    public String getBusinessLat() {
        return businessLat;
    }

    public String getBusinessLng() {
        return businessLng;
    }

    public String getBussEmail() {
        return bussEmail;
    }

    public String getBussName() {
        return businessName;
    }

    public String getBussWebsite() {
        return bussWebsite;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }
    public double getDistance() {
        return distance;
    }

    public String getFav() {
        return fav;
    }

    /**
     * The only setter in the class: fav can change after parsing, while every other field keeps
     * its parsed value.
     */
    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the live list, so adding or removing images through it changes this object.
     */
    public ArrayList<CompanyImage> getImages() {
        return images;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductName() {
        return productName;
    }

    public Float getRating() {
        return rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getUserId() {
        return userId;
    }
    public String getUserRating() {
        return userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public String getViewerCount() {
        return viewerCount;
    }
    public String getWhatsappNo() {
        return whatsappNo;
    }
}
