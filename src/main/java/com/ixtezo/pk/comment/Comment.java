package com.ixtezo.pk.comment;

import com.google.gson.annotations.SerializedName;

/**
 * A comment from the WordPress REST API (wp/v2/comments), with the site's extra
 * "child_comment_count" (number of direct replies).
 */
public class Comment {
    @SerializedName("id")
    private int id;
    @SerializedName("post")
    private int post;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("date")
    private String date;
    @SerializedName("content")
    private Content content;
    @SerializedName("author_avatar_urls")
    private AvatarUrls authorAvatarUrls;
    @SerializedName("child_comment_count")
    private int childCommentCount;

    public int getId() {
        return id;
    }

    public int getPost() {
        return post;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public Content getContent() {
        return content;
    }

    public AvatarUrls getAuthorAvatarUrls() {
        return authorAvatarUrls;
    }

    public int getChildCommentCount() {
        return childCommentCount;
    }

    /** The comment body: {"rendered": "..."} (HTML). */
    public static class Content {
        @SerializedName("rendered")
        private String text;

        public String getText() {
            return text;
        }
    }

    /** The author's avatar by size; the app shows the 96px one. */
    public static class AvatarUrls {
        @SerializedName("96")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
