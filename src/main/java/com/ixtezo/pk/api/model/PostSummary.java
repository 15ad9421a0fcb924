package com.ixtezo.pk.api.model;

/**
 * Read-only here: fields have getters but no setters in this class.
 */
public class PostSummary {

    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "title")
    private String title;
    @com.google.a.a.c_2(a = "img")
    private String img;

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
