package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a business (or a home banner pointing at a business). Serializable, because the
 * slider hands a list of them to the full screen viewer in an Intent.
 */
public class CompanyImage implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * An image URL, or a local file path for an image not uploaded yet.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("company_id")
    private String companyId;

    /**
     * true for an image already on the server, false for a newly picked local file that still
     * has to be uploaded.
     */
    public boolean selected;

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
