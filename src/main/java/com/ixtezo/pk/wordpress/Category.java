package com.ixtezo.pk.wordpress;

/**
 * One entry of a post's "categories_detail" extra: {"id": 1, "name": "News"}.
 */
public class Category {
    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "name")
    private String name;

    public String getName() {
        return name;
    }
}
