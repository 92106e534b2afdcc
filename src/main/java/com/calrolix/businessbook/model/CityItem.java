/*
 * Holds a city entry read by Gson, with state, city name, business id and business name strings.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityItem {

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("city_name")
    private String cityName;

    @Expose
    @SerializedName("business_id")
    private String businessId;

    @Expose
    @SerializedName("buss_name")
    private String bussName;

    /**
     * The city key maps to a list of CityItem, not to a string as city_name does, so one object
     * can carry nested entries of its own type; the list starts empty when the key is absent.
     */
    @Expose
    @SerializedName("city")
    private List<CityItem> cities = new ArrayList<>();

    public String getBusinessId() {
        return businessId;
    }

    public String getBussName() {
        return bussName;
    }

    public List<CityItem> getCities() {
        return cities;
    }

    public String getCityName() {
        return cityName;
    }

    public String getState() {
        return state;
    }
}
