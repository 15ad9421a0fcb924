package com.ixtezo.pk.media;

/**
 * An item of the WordPress media library (wp/v2/media).
 */
public class Media {
    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "source_url")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
