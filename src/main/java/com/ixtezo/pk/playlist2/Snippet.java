package com.ixtezo.pk.playlist2;

import com.google.gson.annotations.SerializedName;

/**
 * The snippet part of a YouTube resource (playlistItem, playlist, search result): title,
 * description and thumbnails; the app shows the "medium" thumbnail.
 */
public class Snippet {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public static class Thumbnails {
        @SerializedName("medium")
        private Thumbnail thumbnail;

        public Thumbnail getThumbnail() {
            return thumbnail;
        }
    }

    public static class Thumbnail {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
