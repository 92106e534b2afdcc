/*
 * Gson fills a used-product listing from the JSON keys named in the annotations. The class exposes
 * read-only getters and the public position field, which the lists set to mark ad rows.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A used product for sale. The keys mirror the parameters insert_sell sends (spelling included:
 * "transmision", "noofowner", "addressofmap").
 */
public class Listing {

    /**
     * The id and user id are kept as strings, exactly as the JSON sends them.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_email")
    private String userEmail;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The price is a string, so any numeric use must parse it first.
     */
    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("productcategory")
    private String productCategory;

    @Expose
    @SerializedName("productsubcategory")
    private String productSubcategory;

    @Expose
    @SerializedName("brand")
    private String brand;

    @Expose
    @SerializedName("year")
    private String year;

    @Expose
    @SerializedName("fuel")
    private String fuel;

    @Expose
    @SerializedName("transmision")
    private String transmission;

    @Expose
    @SerializedName("km_driven")
    private String kmDriven;

    @Expose
    @SerializedName("noofowner")
    private String noOfOwner;

    @Expose
    @SerializedName("addressofmap")
    private String addressOfMap;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * lat and lng are strings; code that needs coordinates must parse them and handle null or text
     * that is not a number.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lng")
    private String lng;

    /**
     * Kilometres from the user; a missing key reads as 0.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * The date is kept as the raw string from the server, with no parsing here.
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * The view count is a string, not a number.
     */
    @Expose
    @SerializedName("view_count")
    private String viewCount;

    /**
     * Empty by default, but null if the JSON sends "image": null.
     */
    @Expose
    @SerializedName("image")
    private List<ImageItem2> images = new ArrayList<>();

    /**
     * Row kind in the lists: 0 for a product, 1 for the ad row inserted between products.
     */
    public int position;

    /**
     * There are no setters: Gson writes the private fields directly, so these getters return
     * exactly what was parsed.
     */
    public String getAddressOfMap() {
        return addressOfMap;
    }

    public String getBrand() {
        return brand;
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The value comes straight from the JSON, and the class does not compute it.
     */
    public double getDistance() {
        return distance;
    }

    public String getFuel() {
        return fuel;
    }

    public String getId() {
        return id;
    }

    /**
     * This returns the live list, not a copy, so changes made by a caller show up in this listing.
     */
    public List<ImageItem2> getImages() {
        return images;
    }

    public String getKmDriven() {
        return kmDriven;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getNoOfOwner() {
        return noOfOwner;
    }

    public String getPrice() {
        return price;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductSubcategory() {
        return productSubcategory;
    }

    public String getTitle() {
        return title;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getYear() {
        return year;
    }
}
