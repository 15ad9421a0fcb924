package com.ixtezo.pk.wordpress;

/**
 * A post's excerpt: {"rendered": "..."} (HTML). Kept for the `excerpt` column only.
 */
public class Excerpt {
    @com.google.a.a.c_2(a = "rendered")
    private String rendered;
}
