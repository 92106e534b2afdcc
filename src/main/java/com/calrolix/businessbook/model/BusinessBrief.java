/*
 * Gson fills each field from the JSON key named in its @SerializedName, and the class offers
 * getters only.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A similar business shown under a business's detail.
 */
public class BusinessBrief {

    /**
     * The id arrives as a string, and any key absent from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("buss_name")
    private String bussName;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("logo_image")
    private String logoImage;

    public String getBussName() {
        return bussName;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getLogoImage() {
        return logoImage;
    }
}
