package com.ixtezo.pk.api.search;

import java.util.List;

/**
 * A YouTube Data API v3 search list (type=playlist).
 */
public class SearchResponse {
    @com.google.a.a.c_2(a = "items")
    private List<PlaylistItem> items;

    public List<PlaylistItem> getItems() {
        return items;
    }
}
