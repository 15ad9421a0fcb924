package com.ixtezo.pk.api.playlist;

import java.util.List;

/**
 * A YouTube Data API v3 playlists list (a channel's playlists).
 */
public class PlaylistResponse {
    @com.google.a.a.c_2(a = "items")
    private List<PlaylistItem> items;

    public List<PlaylistItem> getItems() {
        return items;
    }
}
