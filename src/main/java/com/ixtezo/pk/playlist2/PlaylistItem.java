/*
 * Gson fills these fields from the snippet and contentDetails objects of the JSON. Only videoId is
 * kept from contentDetails, and either part stays null if the response lacks it.
 */
package com.ixtezo.pk.playlist2;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a playlist (YouTube playlistItem resource, parts snippet and contentDetails).
 */
public class PlaylistItem {
    @SerializedName("snippet")
    private Snippet snippet;
    @SerializedName("contentDetails")
    private ContentDetails contentDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class ContentDetails {
        @SerializedName("videoId")
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
