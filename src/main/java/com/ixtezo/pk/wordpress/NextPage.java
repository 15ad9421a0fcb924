package com.ixtezo.pk.wordpress;

/**
 * The newer neighbouring post (a site plugin's extra "next" field): {"id": 14, "title": "..."}.
 */
public class NextPage {
    @com.google.a.a.c_2(a = "id")
    private int id;
    @com.google.a.a.c_2(a = "title")
    private String title;
}
