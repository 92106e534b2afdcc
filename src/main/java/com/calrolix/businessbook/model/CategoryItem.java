/*
 * Holds one category's id, name and image value, read by Gson from the id, cat_name and image
 * keys; it has getters only, so it is fixed once parsed, and it is Serializable.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("cat_name")
    private String catName;

    @Expose
    @SerializedName("image")
    private String image;

    public String getCatName() {
        return catName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
