package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * A post's "better_featured_image" (Better REST API Featured Images plugin): the image URL and its
 * media details.
 */
public class PostImage {
    @SerializedName("source_url")
    private String sourceUrl;
    @SerializedName("media_details")
    private MediaDetails mediaDetails;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public MediaDetails getMediaDetails() {
        return mediaDetails;
    }

    /** The image's size in pixels. */
    public static class MediaDetails {
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
    }
}
