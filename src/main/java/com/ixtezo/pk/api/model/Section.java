/*
 * Gson model for one section of the update response: a title, an int type, its post summaries, a
 * post count, a category id and an image, each read from the JSON key in its annotation. Every
 * field except posts also has a setter, so a section can be built or changed without JSON.
 */
package com.ixtezo.pk.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("posts")
    private List<PostSummary> posts;
    @SerializedName("post_count")
    private int postCount;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * There is no setter, so posts comes only from Gson and stays null when the key is absent.
     */
    public List<PostSummary> getPosts() {
        return posts;
    }
}
