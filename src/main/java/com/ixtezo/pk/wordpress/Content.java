package com.ixtezo.pk.wordpress;

/**
 * A post's content as the REST API sends it: {"rendered": "..."} (HTML).
 */
public class Content {
    @com.google.a.a.c_2(a = "rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
