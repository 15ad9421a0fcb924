package com.ixtezo.pk.api.playlist;

import com.ixtezo.pk.playlist2.Snippet;

/**
 * A YouTube playlist resource (parts snippet and contentDetails).
 */
public class PlaylistItem {
    @com.google.a.a.c_2(a = "id")
    private String id;
    @com.google.a.a.c_2(a = "snippet")
    private Snippet snippet;
    @com.google.a.a.c_2(a = "contentDetails")
    private ContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class ContentDetails {
        @com.google.a.a.c_2(a = "itemCount")
        private int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
