/*
 * Holds one job vacancy as Gson reads it from JSON: employer, role, requirements, dates, location
 * and invite details, plus the list of Resume entries from apply_list and the chat fields. Almost
 * every value stays the raw string from the JSON; apply and apply_count are boxed Integers and the
 * resume list is typed. Two values can change after parsing: apply through setApply, and the
 * public flag field. getDistanceAsDouble is the one method that computes anything, turning the
 * distance text into a number.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JobVacancy {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("invitetime")
    private String inviteTime;
    @Expose
    @SerializedName("inviteadress")
    private String inviteAddress;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("business_id")
    private String businessId;

    @Expose
    @SerializedName("designation")
    private String designation;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    @Expose
    @SerializedName("department")
    private String department;

    @Expose
    @SerializedName("conatct_person")
    private String contactPerson;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("qualification")
    private String qualification;

    @Expose
    @SerializedName("skills")
    private String skills;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("job_timing")
    private String jobTiming;

    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * Experience bounds and vacancy dates are kept as text; nothing here checks that the minimum
     * is below the maximum or that the start precedes the end.
     */
    @Expose
    @SerializedName("exp_mintime")
    private String expMinTime;
    @Expose
    @SerializedName("exp_maxtime")
    private String expMaxTime;
    @Expose
    @SerializedName("vac_startdate")
    private String vacStartDate;
    @Expose
    @SerializedName("vac_enddate")
    private String vacEndDate;
    @Expose
    @SerializedName("vacancy_lat")
    private String vacancyLat;
    @Expose
    @SerializedName("vacancy_lng")
    private String vacancyLng;
    /**
     * Kept as a string; getDistanceAsDouble parses it on every call rather than caching a number.
     */
    @Expose
    @SerializedName("distance")
    private String distance;

    /**
     * Boxed Integer with a setter, so it can change after parsing; it is null when the key is
     * absent, and comparing it with an int unboxes it and throws in that case.
     */
    @Expose
    @SerializedName("apply")
    private Integer apply;

    @Expose
    @SerializedName("apply_count")
    private Integer applyCount;

    /**
     * Starts empty, so an absent apply_list gives an empty list; getApplyList returns this same
     * list, not a copy.
     */
    @Expose
    @SerializedName("apply_list")
    private List<Resume> applyList = new ArrayList<>();

    @Expose
    @SerializedName("chat_id")
    private String chatId;

    @Expose
    @SerializedName("chat_name")
    private String chatName;

    @Expose
    @SerializedName("business_email")
    private String businessEmail;

    /**
     * Public and unannotated; it starts at 0 and changes only through direct field access, since
     * no method touches it.
     */
    public int flag = 0;

    public String getVacEndDate() {
        return vacEndDate;
    }

    public String getVacStartDate() {
        return vacStartDate;
    }

    public String getVacancyLat() {
        return vacancyLat;
    }

    public String getVacancyLng() {
        return vacancyLng;
    }

    public void setApply(Integer apply) {
        this.apply = apply;
    }

    public Integer getApply() {
        return apply;
    }

    public Integer getApplyCount() {
        return applyCount;
    }

    public List<Resume> getApplyList() {
        return applyList;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getCity() {
        return city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpMaxTime() {
        return expMaxTime;
    }

    public String getExpMinTime() {
        return expMinTime;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getInviteAddress() {
        return inviteAddress;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getJobTiming() {
        return jobTiming;
    }

    /**
     * Parses the distance string with Double.parseDouble, which ignores surrounding spaces: "2.5"
     * gives 2.5 and " 3 " gives 3.0. An empty or non-numeric string throws NumberFormatException,
     * and a null distance throws NullPointerException, so guard before calling when the key may be
     * missing.
     */
    public double getDistanceAsDouble() {
        return  Double.parseDouble(getDistance());
    }
    public String getMobile() {
        return mobile;
    }

    public String getQualification() {
        return qualification;
    }

    public String getSkills() {
        return skills;
    }

    public String getStatus() {
        return status;
    }

}
