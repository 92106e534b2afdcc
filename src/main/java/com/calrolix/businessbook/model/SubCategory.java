package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A template subcategory chip.
 */
public class SubCategory {

    /**
     * When Gson builds this object it skips the constructor, so selected then starts false.
     */
    @Expose
    @SerializedName("sub_catename")
    private String subCatename;

    /**
     * Whether this chip is the chosen one.
     */
    public boolean selected;

    /**
     * selected is public and changed directly; the constructor only sets the starting state.
     */
    public SubCategory(String subCatename, boolean selected) {
        this.subCatename = subCatename;
        this.selected = selected;
    }

    public String getSubCatename() {
        return subCatename;
    }
}
