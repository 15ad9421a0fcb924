package com.ixtezo.pk.wordpress;

import com.google.gson.annotations.SerializedName;

/**
 * A post's content as the REST API sends it: {"rendered": "..."} (HTML).
 */
public class Content {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
