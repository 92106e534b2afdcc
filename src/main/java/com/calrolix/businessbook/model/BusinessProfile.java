/*
 * Holds the full profile of one business as Gson reads it from JSON: identity, contact, address
 * and location fields, counts, the weekly timing and three nested lists. It has getters only, so
 * after parsing it changes only through the lists its getters hand out. Java serialization can
 * copy it as long as the nested Review and CompanyImage objects are serializable too;
 * BusinessHours already is. Several keys it shares with BusinessDetail are typed differently here,
 * such as viewer_count as Integer and rating as a primitive double.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessProfile implements Serializable {


    @Expose
    @SerializedName("business_id")
    private String businessId;

    @Expose
    @SerializedName("buss_name")
    private String bussName;

    @Expose
    @SerializedName("logo_image")
    private String logoImage;

    @Expose
    @SerializedName("cat_id")
    private String catId;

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
    @SerializedName("estb_year")
    private String estbYear;

    @Expose
    @SerializedName("buss_email")
    private String bussEmail;

    @Expose
    @SerializedName("buss_website")
    private String bussWebsite;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("address_manually")
    private String addressManually;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    /**
     * Coordinates are strings, as in BusinessDetail; parse them before use and expect null if the
     * key is missing.
     */
    @Expose
    @SerializedName("business_lat")
    private String businessLat;
    @Expose
    @SerializedName("business_lng")
    private String businessLng;

    /**
     * Boxed Integer: an absent viewer_count gives null, and unboxing it for arithmetic throws.
     */
    @Expose
    @SerializedName("viewer_count")
    private Integer viewerCount;

    /**
     * Primitive double, so a missing rating reads as 0.0, the same as a rating of exactly zero.
     */
    @Expose
    @SerializedName("rating")
    private double rating;

    @Expose
    @SerializedName("rating_count")
    private Integer ratingCount;

    /**
     * Nested object parsed as BusinessHours; it stays null when the timing key is absent, so check
     * it before reading a day.
     */
    @Expose
    @SerializedName("timing")
    private BusinessHours timing;

    /**
     * The review list and the view list hold the same Review type but come from separate keys,
     * review_list and view_list; both start empty, so a missing key gives an empty list.
     */
    @Expose
    @SerializedName("review_list")
    private List<Review> reviewList = new ArrayList<>();

    @Expose
    @SerializedName("view_list")
    private List<Review> viewList = new ArrayList<>();

    @Expose
    @SerializedName("image")
    private List<CompanyImage> images = new ArrayList<>();

    public String getWhatsappNo() {
        return whatsappNo;
    }

    public String getAboutBuss() {
        return aboutBuss;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressManually() {
        return addressManually;
    }

    public String getBusinessId() {
        return businessId;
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
        return bussName;
    }

    public String getBussWebsite() {
        return bussWebsite;
    }

    public String getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getEstbYear() {
        return estbYear;
    }

    public String getFullName() {
        return fullName;
    }

    public List<CompanyImage> getImages() {
        return images;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProductName() {
        return productName;
    }

    public double getRating() {
        return rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    /**
     * Returns the live list; changes made through it show up in this profile.
     */
    public List<Review> getReviewList() {
        return reviewList;
    }

    public String getState() {
        return state;
    }

    public BusinessHours getTiming() {
        return timing;
    }

    public List<Review> getViewList() {
        return viewList;
    }

    public Integer getViewerCount() {
        return viewerCount;
    }

}
