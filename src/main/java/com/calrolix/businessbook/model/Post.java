/*
 * Holds one feed post read by Gson: the name, email, city and contact of its user, the post text,
 * date, image and logo values, the business id, and like state. The like value and the like count
 * are ints with their own setters and are independent, so setLike(1) leaves likeCount unchanged; a
 * caller that toggles a like must update both.
 */
package com.calrolix.businessbook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {

    @Expose
    @SerializedName("time_id")
    private String timeId;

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
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("contact")
    private String contact;

    @Expose
    @SerializedName("post_text")
    private String postText;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("business_id")
    private String businessId;

    /**
     * Primitive ints, so missing like or likecount keys read as 0.
     */
    @Expose
    @SerializedName("like")
    private int like;

    @Expose
    @SerializedName("likecount")
    private int likeCount;

    /**
     * Public and unannotated; it starts at 0, and no method here reads or sets it.
     */
    public int flag = 0;

    public String getBusinessId() {
        return businessId;
    }

    public String getCity() {
        return city;
    }

    public String getContact() {
        return contact;
    }

    public String getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Stores the new total as given, with no range check, so a negative count is kept as is.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPostText() {
        return postText;
    }

    public String getTimeId() {
        return timeId;
    }

    public String getUserId() {
        return userId;
    }
}
