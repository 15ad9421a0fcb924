/*
 * Gson model for one post summary. It maps the JSON keys id, title and img to read-only fields
 * that PostListAdapter reads.
 */
package com.ixtezo.pk.api.model;

import com.google.gson.annotations.SerializedName;

public class PostSummary {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
