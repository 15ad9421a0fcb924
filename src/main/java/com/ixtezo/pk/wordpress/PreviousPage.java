package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * The older neighbouring post (a site plugin's extra "previous" field): {"id": 14, "title": "..."}.
 */
public class PreviousPage {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
}
