package com.ixtezo.pk.api.model;

import java.util.List;

/**
 * Every field except posts has a setter, so a Section can be built or changed in code. Posts can
 * only be read and stays null if it was never assigned.
 */
public class Section {
    @com.google.a.a.c_2(a = "title")
    private String title;
    @com.google.a.a.c_2(a = "type")
    private int type;
    @com.google.a.a.c_2(a = "posts")
    private List<PostSummary> posts;
    @com.google.a.a.c_2(a = "post_count")
    private int postCount;
    @com.google.a.a.c_2(a = "category_id")
    private int categoryId;
    @com.google.a.a.c_2(a = "image")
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

    public List<PostSummary> getPosts() {
        return posts;
    }
}
