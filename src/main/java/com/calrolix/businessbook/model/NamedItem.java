package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A choice with only a name, e.g. a property kind.
 */
public class NamedItem {

    /**
     * Set only by Gson; null when the reply lacks the key.
     */
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
