package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A used-product category with its subcategories and brands, each itself a Category with only a
 * name.
 */
public class Category {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Empty by default, but null if the JSON sends null.
     */
    @Expose
    @SerializedName("subcategory")
    private List<Category> subcategory = new ArrayList<>();

    /**
     * Empty by default, but null if the JSON sends null.
     */
    @Expose
    @SerializedName("brand")
    private List<Category> brand = new ArrayList<>();

    public List<Category> getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public List<Category> getSubcategory() {
        return subcategory;
    }
}
