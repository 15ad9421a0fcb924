package com.ixtezo.pk.comment;

/**
 * A comment from the WordPress REST API (wp/v2/comments), with the site's extra
 * "child_comment_count" (number of direct replies).
 */
public class Comment {
    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "post")
    private int post;
    @com.google.a.a.c_2(a = "author_name")
    private String authorName;
    @com.google.a.a.c_2(a = "date")
    private String date;
    @com.google.a.a.c_2(a = "content")
    private Content content;
    @com.google.a.a.c_2(a = "author_avatar_urls")
    private AvatarUrls authorAvatarUrls;
    @com.google.a.a.c_2(a = "child_comment_count")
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
        @com.google.a.a.c_2(a = "rendered")
        private String text;

        public String getText() {
            return text;
        }
    }

    /** The author's avatar by size; the app shows the 96px one. */
    public static class AvatarUrls {
        @com.google.a.a.c_2(a = "96")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
