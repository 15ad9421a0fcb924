package com.ixtezo.pk.playlist2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a YouTube Data API v3 playlistItems list; nextPageToken is absent on the last page.
 */
public class PlaylistVideos {
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("items")
    private List<PlaylistItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }
}
