/*
 * Holds one product entry read by Gson: id, title, type, file, description, price and sale, all
 * kept as strings with getters only.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("file")
    private String file;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * price and sale are text, not numbers; anything comparing or summing them must parse them
     * first and handle null or non-numeric values.
     */
    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("sale")
    private String sale;

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getSale() {
        return sale;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
