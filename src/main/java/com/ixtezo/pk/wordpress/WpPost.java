/*
 * Gson maps one post from the REST API's JSON onto this object by the @SerializedName keys, and
 * the getters and setters carry the same values to and from local storage. The nested types wrap
 * the API's objects: title and content keep rendered HTML, the featured image keeps its URL and
 * size, and next and previous name the neighbouring posts. The class has an implicit no-argument
 * constructor, so Gson runs the field initialisers. A key missing from the JSON therefore leaves
 * commentStatus at "closed", the int fields at 0 and the object fields at null.
 */
package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post from the WordPress REST API (wp/v2/posts), also the row type of the `posts` table that
 * PostDaoImpl reads and writes. categories and commentStatus come from the API only and have no
 * column.
 */
public class WpPost {
    /**
     * A primitive, so a post whose JSON lacks "id" reads as 0 and looks the same as one with id 0.
     */
    @SerializedName("id")
    private int id;
    /**
     * Kept as the raw JSON string; nothing here parses it, so any formatting is the caller's job.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private Title title;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("link")
    private String link;
    @SerializedName("type")
    private String type;
    /**
     * Full category objects from the extra categories_detail key, while categories below holds
     * only ids; nothing here keeps the two lists in step.
     */
    @SerializedName("categories_detail")
    private List<Category> categoriesDetail;
    @SerializedName("categories")
    private List<Integer> categories;
    /**
     * Null when the JSON has no better_featured_image object, so getBetterFeaturedImage may return
     * null and callers check it before reading the URL.
     */
    @SerializedName("better_featured_image")
    private PostImage betterFeaturedImage;
    @SerializedName("excerpt")
    private Excerpt excerpt;
    /**
     * Primitive, so a missing key counts as 0 comments rather than null.
     */
    @SerializedName("comment_count")
    private int commentCount;
    // A post read back from the posts table has no status: it then counts as closed.
    @SerializedName("comment_status")
    private String commentStatus = "closed";
    @SerializedName("content")
    private Content content;
    @SerializedName("slug")
    private String slug;
    /**
     * Null when the JSON lacks the key; the same holds for previous below.
     */
    @SerializedName("next")
    private NextPage next;
    @SerializedName("previous")
    private PreviousPage previous;
    /** A note kept with a saved post (column `tag`); the API does not send it. */
    private String note;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Category> getCategoriesDetail() {
        return categoriesDetail;
    }

    public void setCategoriesDetail(List<Category> categoriesDetail) {
        this.categoriesDetail = categoriesDetail;
    }

    /**
     * No setter: only Gson fills this list, so a post built through the setters has null
     * categories.
     */
    public List<Integer> getCategories() {
        return categories;
    }

    public PostImage getBetterFeaturedImage() {
        return betterFeaturedImage;
    }

    public void setBetterFeaturedImage(PostImage betterFeaturedImage) {
        this.betterFeaturedImage = betterFeaturedImage;
    }

    public Excerpt getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(Excerpt excerpt) {
        this.excerpt = excerpt;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * There is no setter here either, so only Gson can replace the "closed" default; a post built
     * by hand always reports "closed".
     */
    public String getCommentStatus() {
        return commentStatus;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public NextPage getNext() {
        return next;
    }

    public void setNext(NextPage next) {
        this.next = next;
    }

    public PreviousPage getPrevious() {
        return previous;
    }

    public void setPrevious(PreviousPage previous) {
        this.previous = previous;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
