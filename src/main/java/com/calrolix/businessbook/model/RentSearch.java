package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One filter choice of the property list with the number of properties it matches. Each facet
 * fills one of rentCategory, type or city.
 */
public class RentSearch {

    @Expose
    @SerializedName("rent_category")
    private String rentCategory;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Text such as "12"; parse it before comparing, since as strings "12" sorts before "9".
     */
    @Expose
    @SerializedName("count")
    private String count;

    /**
     * Whether the user ticked this choice; set by the filter screen.
     */
    private boolean hasResults;

    /**
     * Which facet a ticked choice filters on ("RENT_CATEGORY", "RENT_TYPE" or "CITY"); set when
     * the filters are applied.
     */
    private String query;

    /**
     * Reports only the tick set through setHasResults; it never looks at count.
     */
    public boolean hasResults() {
        return hasResults;
    }

    public void setHasResults(boolean hasResults) {
        this.hasResults = hasResults;
    }

    /**
     * null until the filters are applied, and on any choice that was never ticked.
     */
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCity() {
        return city;
    }

    public String getCount() {
        return count;
    }

    public String getRentCategory() {
        return rentCategory;
    }

    public String getType() {
        return type;
    }
}
