/*
 * Gson model for one category: its name, its images, and its sub-categories from the "sub_cat"
 * key. Each list is null when its key is absent.
 */
package com.calrolix.businessbook.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calrolix.businessbook.model.SubCategory;

import java.util.List;

public class Category {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("image_list")
    @Expose
    private List<CategoryImage> imageList = null;

    /**
     * Public as well as exposed by a getter, so other code can assign it directly.
     */
    @SerializedName("sub_cat")
    @Expose
    public List<SubCategory> subCategories = null;

    public String getCategory() {
        return category;
    }

    public List<CategoryImage> getImageList() {
        return imageList;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
