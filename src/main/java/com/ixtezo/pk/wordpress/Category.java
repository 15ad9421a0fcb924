package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a post's "categories_detail" extra: {"id": 1, "name": "News"}.
 */
public class Category {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
