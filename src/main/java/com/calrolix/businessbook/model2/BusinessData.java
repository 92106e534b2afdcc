/*
 * Gson model for a business payload: its detail object, its categories, and the download fields.
 * Fields are filled only by deserialization, since there are no setters.
 */
package com.calrolix.businessbook.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calrolix.businessbook.model.BusinessDetail;

import java.util.List;

public class BusinessData {

    @SerializedName("business_detail")
    @Expose
    private BusinessDetail businessDetail;
    /**
     * "catgory_list" is the JSON key as spelled. The list stays null when the key is absent.
     */
    @SerializedName("catgory_list")
    @Expose
    private List<Category> categoryList = null;

    /**
     * Both download values are kept as raw strings; nothing here parses them.
     */
    @SerializedName("download")
    @Expose
    private String download;

    @SerializedName("download_message")
    @Expose
    private String downloadMessage;


    public BusinessDetail getBusinessDetail() {
        return businessDetail;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public String getDownload() {
        return download;
    }

    public String getDownloadMessage() {
        return downloadMessage;
    }
}
