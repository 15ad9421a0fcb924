package com.ixtezo.pk.playlist2;

/**
 * The snippet part of a YouTube resource (playlistItem, playlist, search result): title,
 * description and thumbnails; the app shows the "medium" thumbnail.
 */
public class Snippet {
    @com.google.a.a.c_2(a = "title")
    private String title;
    @com.google.a.a.c_2(a = "description")
    private String description;
    @com.google.a.a.c_2(a = "thumbnails")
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
        @com.google.a.a.c_2(a = "medium")
        private Thumbnail thumbnail;

        public Thumbnail getThumbnail() {
            return thumbnail;
        }
    }

    public static class Thumbnail {
        @com.google.a.a.c_2(a = "url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
