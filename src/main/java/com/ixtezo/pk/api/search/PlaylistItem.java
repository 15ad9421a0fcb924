/*
 * Gson model of one search hit. Here the id is an object rather than a string, so the playlist id
 * sits one level deeper.
 */
package com.ixtezo.pk.api.search;

import com.google.gson.annotations.SerializedName;
import com.ixtezo.pk.playlist2.Snippet;

/**
 * A YouTube search result that is a playlist: {"id": {"playlistId": ...}, "snippet": {...}}.
 */
public class PlaylistItem {
    @SerializedName("id")
    private Id id;
    @SerializedName("snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {
        @SerializedName("playlistId")
        private String playlistId;

        /**
         * Null when the hit is not a playlist, because the id object then carries a different key.
         */
        public String getPlaylistId() {
            return playlistId;
        }
    }
}
