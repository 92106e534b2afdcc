package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A property offered for rent or sale. The keys mirror the parameters add_rent sends.
 */
public class RentListing {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("rent_id")
    private String rentId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    /**
     * "Rent" or "Sale".
     */
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The kind of property, e.g. "Flat".
     */
    @Expose
    @SerializedName("rent_type")
    private String rentType;

    @Expose
    @SerializedName("contact_person")
    private String contactPerson;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("rent_price")
    private String rentPrice;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("map_address")
    private String mapAddress;

    @Expose
    @SerializedName("manually_address")
    private String manuallyAddress;

    /**
     * lat and lng stay text; parse them before using them as coordinates.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lng")
    private String lng;

    /**
     * Kilometres from the user as a numeric string, e.g. "2.5".
     */
    @Expose
    @SerializedName("distance")
    private String distance;

    /**
     * Row kind in the lists: 0 for a property, 1 for the ad row inserted between properties.
     */
    public int position;

    /**
     * The distance as a number for sorting; a missing or malformed distance sorts last.
     */
    public double getDistanceAsDouble() {
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on text
        // like "2.5 km"; the catch takes both.
        try {
            return Double.parseDouble(distance);
        } catch (Exception e) {
            // MAX_VALUE puts the row after every real distance in an ascending sort, e.g. "2.5"
            // gives 2.5 and sorts before a row with no distance.
            return Double.MAX_VALUE;
        }
    }

    public String getCity() {
        return city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Raw text; sort with getDistanceAsDouble instead, since string order puts "10" before "9".
     */
    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getManuallyAddress() {
        return manuallyAddress;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRentId() {
        return rentId;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public String getRentType() {
        return rentType;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
