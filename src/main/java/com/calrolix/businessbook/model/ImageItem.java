/*
 * Holds one image's name and URL, read by Gson from the image_name and image_url keys; it has
 * getters only.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageItem {

    @Expose
    @SerializedName("image_name")
    private String imageName;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
