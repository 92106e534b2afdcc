/*
 * Gson fills the fields from the keys named in their annotations, and the class exposes getters
 * only.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A search hit: a business (id, businessName, cityName) from search_business, or a product
 * suggestion (title, category) from search_selllive.
 */
public class BusinessSummary2 {

    /**
     * id is common to both kinds of hit; the fields a hit's kind does not send stay null, so
     * callers choose fields by the request they made.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    @Expose
    @SerializedName("city_name")
    private String cityName;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("category")
    private String category;

    public String getBusinessName() {
        return businessName;
    }

    public String getCategory() {
        return category;
    }

    public String getCityName() {
        return cityName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
