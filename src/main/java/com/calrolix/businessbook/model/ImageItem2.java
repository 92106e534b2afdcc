package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image of a ledger entry or a used product (id, image), or a "How to use" slide (img).
 */
public class ImageItem2 {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * An image URL, or a local file path for an image not uploaded yet.
     */
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * URL of a "How to use" slide.
     */
    @Expose
    @SerializedName("img")
    private String img;

    /**
     * true for an image already on the server, false for a newly picked local file that still
     * has to be uploaded.
     */
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImg() {
        return img;
    }
}
