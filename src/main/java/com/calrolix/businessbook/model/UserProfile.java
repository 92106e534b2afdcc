/*
 * Holds a user's profile as Gson reads it from JSON, together with response fields: the sucess and
 * result keys and a city_list of CityItem entries. Every field has a getter and none has a setter,
 * so the object keeps its parsed values.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("contact")
    private String contact;

    @Expose
    @SerializedName("blood_group")
    private String bloodGroup;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("referal")
    private String referal;

    @Expose
    @SerializedName("payment")
    private String payment;

    /**
     * Boxed Integer read only from the key spelled sucess; a JSON carrying any other spelling
     * leaves it null, and unboxing null into an int throws.
     */
    @Expose
    @SerializedName("sucess")
    private Integer success;

    @Expose
    @SerializedName("result")
    private String result;

    /**
     * Starts empty, so a missing city_list key gives an empty list; getCityList returns this same
     * list.
     */
    @Expose
    @SerializedName("city_list")
    private List<CityItem> cityList = new ArrayList<>();

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getCity() {
        return city;
    }

    public List<CityItem> getCityList() {
        return cityList;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPayment() {
        return payment;
    }

    public String getReferal() {
        return referal;
    }

    public String getResult() {
        return result;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }
}
