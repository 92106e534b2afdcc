/*
 * Gson model for one category image: its URL, the sub-category it belongs to, and a selected flag.
 */
package com.calrolix.businessbook.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryImage {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("sub_category")
    @Expose
    private String subCategory;

    /**
     * Has no annotations and starts false; setSelected changes it after deserialization.
     */
    boolean selected = false;


    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
