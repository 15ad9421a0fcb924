package com.ixtezo.pk.playlist2;

/**
 * A video of a playlist (YouTube playlistItem resource, parts snippet and contentDetails).
 */
public class PlaylistItem {
    @com.google.a.a.c_2(a = "snippet")
    private Snippet snippet;
    @com.google.a.a.c_2(a = "contentDetails")
    private ContentDetails contentDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class ContentDetails {
        @com.google.a.a.c_2(a = "videoId")
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
