package com.ixtezo.pk.wordpress;

/**
 * A post's "better_featured_image" (Better REST API Featured Images plugin): the image URL and its
 * media details.
 */
public class PostImage {
    @com.google.a.a.c_2(a = "source_url")
    private String sourceUrl;
    @com.google.a.a.c_2(a = "media_details")
    private MediaDetails mediaDetails;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public MediaDetails getMediaDetails() {
        return mediaDetails;
    }

    /** The image's size in pixels. */
    public static class MediaDetails {
        @com.google.a.a.c_2(a = "width")
        private int width;
        @com.google.a.a.c_2(a = "height")
        private int height;
    }
}
