/*
 * Holds one job filter option: job type, location, count and department read by Gson, plus a title
 * and a selected flag set through setters.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobFilter {

    @Expose
    @SerializedName("job_type")
    private String jobType;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("count")
    private String count;

    @Expose
    @SerializedName("department")
    private String department;

    private String title;

    private boolean selected;

    public String getCount() {
        return count;
    }

    public String getDepartment() {
        return department;
    }

    public String getJobType() {
        return jobType;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
