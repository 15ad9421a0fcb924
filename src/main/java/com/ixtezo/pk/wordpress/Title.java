package com.ixtezo.pk.wordpress;

/**
 * A post's title as the REST API sends it: {"rendered": "..."} (HTML).
 */
public class Title {
    @com.google.a.a.c_2(a = "rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
