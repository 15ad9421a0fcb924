package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * The newer neighbouring post (a site plugin's extra "next" field): {"id": 14, "title": "..."}.
 */
public class NextPage {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
}
