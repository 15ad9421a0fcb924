package com.ixtezo.pk.playlist2;

import java.util.List;

/**
 * One page of a YouTube Data API v3 playlistItems list; nextPageToken is absent on the last page.
 */
public class PlaylistVideos {
    @com.google.a.a.c_2(a = "nextPageToken")
    private String nextPageToken;
    @com.google.a.a.c_2(a = "items")
    private List<PlaylistItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }
}
