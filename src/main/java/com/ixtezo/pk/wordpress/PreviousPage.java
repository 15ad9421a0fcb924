package com.ixtezo.pk.wordpress;

/**
 * The older neighbouring post (a site plugin's extra "previous" field): {"id": 14, "title": "..."}.
 */
public class PreviousPage {
    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "title")
    private String title;
}
