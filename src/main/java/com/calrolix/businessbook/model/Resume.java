/*
 * Gson model of a resume as the server returns it, used both for a seeker's own resume and for
 * each application listed under a vacancy. Fields are filled from the snake_case keys and read
 * through getters. Only the two invite fields have setters, so an application's answered state can
 * be changed in memory after it is parsed. Dates, years and flags all stay text.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A job seeker's resume, also one application in a vacancy's apply_list. The keys mirror the
 * parameters add_resume sends.
 */
public class Resume {

    @Expose
    @SerializedName("resume_id")
    private String resumeId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_email")
    private String userEmail;

    @Expose
    @SerializedName("user_city")
    private String userCity;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * yyyy-MM-dd.
     */
    @Expose
    @SerializedName("birth_date")
    private String birthDate;

    @Expose
    @SerializedName("qualification")
    private String qualification;

    /**
     * Kept as text, so the year is neither checked nor converted here.
     */
    @Expose
    @SerializedName("last_passing_year")
    private String lastPassingYear;

    @Expose
    @SerializedName("skill")
    private String skill;

    /**
     * "image" or "pdf": what resumePdf points at.
     */
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * URL of the uploaded resume file.
     */
    @Expose
    @SerializedName("resume_pdf")
    private String resumePdf;

    /**
     * "1" once the applicant was invited or rejected, else "0".
     */
    @Expose
    @SerializedName("invite")
    private String invite;

    /**
     * "Invited" or "Rejected".
     */
    @Expose
    @SerializedName("invite_status")
    private String inviteStatus;

    public String getBirthDate() {
        return birthDate;
    }

    public String getDate() {
        return date;
    }

    public String getGender() {
        return gender;
    }

    public String getInvite() {
        return invite;
    }

    /**
     * Pair this with setInviteStatus. The field notes give "1" with "Invited" or "Rejected" for an
     * answered application and "0" otherwise, so changing one without the other leaves a
     * combination those notes do not describe.
     */
    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    /**
     * Set together with setInvite so that the pair stays one of the combinations described on the
     * fields.
     */
    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public String getLastPassingYear() {
        return lastPassingYear;
    }

    public String getQualification() {
        return qualification;
    }

    public String getResumeId() {
        return resumeId;
    }

    /**
     * A URL, not the file's contents; whether it points at a picture or a PDF is given by getType.
     */
    public String getResumePdf() {
        return resumePdf;
    }

    public String getSkill() {
        return skill;
    }

    /**
     * Read this before opening getResumePdf, since it says which of the two kinds of file the URL
     * points at.
     */
    public String getType() {
        return type;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
