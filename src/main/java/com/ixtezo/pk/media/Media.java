package com.ixtezo.pk.media;

import com.google.gson.annotations.SerializedName;

/**
 * An item of the WordPress media library (wp/v2/media).
 */
public class Media {
    @SerializedName("id")
    private int id;
    @SerializedName("source_url")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
