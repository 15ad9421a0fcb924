package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * A post's title as the REST API sends it: {"rendered": "..."} (HTML).
 */
public class Title {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
