/*
 * Holds one opening-hours string per weekday, read by Gson from keys named Monday through Sunday;
 * it is Serializable and has no setters, so its values are fixed once parsed.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessHours implements Serializable {

    /**
     * Gson matches these capitalised key names exactly, so a lowercase monday key would leave the
     * field null; each value is kept as sent, with no time parsing.
     */
    @Expose
    @SerializedName("Monday")
    private String monday;

    @Expose
    @SerializedName("Tuesday")
    private String tuesday;

    @Expose
    @SerializedName("Wednesday")
    private String wednesday;

    @Expose
    @SerializedName("Thursday")
    private String thursday;

    @Expose
    @SerializedName("Friday")
    private String friday;

    @Expose
    @SerializedName("Saturday")
    private String saturday;

    @Expose
    @SerializedName("Sunday")
    private String sunday;

    public String getFriday() {
        return friday;
    }

    public String getMonday() {
        return monday;
    }

    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }
}
