/*
 * Holds a contact's name and phone number, which Gson reads and writes under the keys "name" and
 * "number".
 */
package com.calrolix.businessbook.fragment.bussnesswallet.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone contact picked as a ledger customer.
 */
public class ContactInfo {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The JSON key "number" maps to the phone field.
     */
    @Expose
    @SerializedName("number")
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
