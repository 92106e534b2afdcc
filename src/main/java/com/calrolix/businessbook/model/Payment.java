package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referral payout paid to the user. The keys mirror the parameters earning sends.
 */
public class Payment {

    /**
     * "Bank" for a bank transfer, else the payment app's name.
     */
    @Expose
    @SerializedName("payee_appname")
    private String payeeAppName;

    /**
     * Kept as text like every field here, e.g. "500"; parse it before doing sums.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Account and IFSC are stored exactly as the server sent them; nothing in this class checks
     * their form.
     */
    @Expose
    @SerializedName("payee_account")
    private String payeeAccount;

    @Expose
    @SerializedName("payee_ifsc")
    private String payeeIfsc;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeAppName() {
        return payeeAppName;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }
}
