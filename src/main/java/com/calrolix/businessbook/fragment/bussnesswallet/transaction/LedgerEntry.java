/*
 * Holds one ledger line read from JSON by Gson, with amounts, date and type all kept as strings.
 * The report uses type to choose whether credit or debit holds the amount, and parses that text as
 * a decimal.
 */
package com.calrolix.businessbook.fragment.bussnesswallet.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calrolix.businessbook.model.ImageItem2;

import java.util.ArrayList;
import java.util.List;

public class LedgerEntry {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("credit")
    @Expose
    private String credit;
    @SerializedName("debit")
    @Expose
    private String debit;

    /**
     * The report compares this, case-sensitively, against "debit" and "credit".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCredit() {
        return credit;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * Read from the JSON key "image"; when that key is absent the list stays empty rather than
     * null.
     */
    @SerializedName("image")
    @Expose
    private List<ImageItem2> images = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public String getDebit() {
        return debit;
    }

    public List<ImageItem2> getImages() {
        return images;
    }


}
