package com.ixtezo.pk.api.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A YouTube Data API v3 search list (type=playlist).
 */
public class SearchResponse {
    @SerializedName("items")
    private List<PlaylistItem> items;

    public List<PlaylistItem> getItems() {
        return items;
    }
}
