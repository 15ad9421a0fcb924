package com.ixtezo.pk.api.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A YouTube Data API v3 playlists list (a channel's playlists).
 */
public class PlaylistResponse {
    @SerializedName("items")
    private List<PlaylistItem> items;

    public List<PlaylistItem> getItems() {
        return items;
    }
}
