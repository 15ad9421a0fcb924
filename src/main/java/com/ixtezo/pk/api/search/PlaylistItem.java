package com.ixtezo.pk.api.search;

import com.ixtezo.pk.playlist2.Snippet;

/**
 * A YouTube search result that is a playlist: {"id": {"playlistId": ...}, "snippet": {...}}.
 */
public class PlaylistItem {
    @com.google.a.a.c_2(a = "id")
    private Id id;
    @com.google.a.a.c_2(a = "snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {
        @com.google.a.a.c_2(a = "playlistId")
        private String playlistId;

        public String getPlaylistId() {
            return playlistId;
        }
    }
}
