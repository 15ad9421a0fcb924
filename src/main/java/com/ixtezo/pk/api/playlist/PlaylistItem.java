/*
 * Gson model of one playlist from a playlists list: its id as a plain string, its snippet, and the
 * number of videos it holds.
 */
package com.ixtezo.pk.api.playlist;

import com.google.gson.annotations.SerializedName;
import com.ixtezo.pk.playlist2.Snippet;

/**
 * A YouTube playlist resource (parts snippet and contentDetails).
 */
public class PlaylistItem {
    @SerializedName("id")
    private String id;
    @SerializedName("snippet")
    private Snippet snippet;
    @SerializedName("contentDetails")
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

    /**
     * Filled only when the request's part includes contentDetails; otherwise getContentDetails
     * returns null.
     */
    public static class ContentDetails {
        @SerializedName("itemCount")
        private int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
