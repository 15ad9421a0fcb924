package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * A post's excerpt: {"rendered": "..."} (HTML). Kept for the `excerpt` column only.
 */
public class Excerpt {
    @SerializedName("rendered")
    private String rendered;
}
