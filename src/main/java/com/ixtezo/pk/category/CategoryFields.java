package com.ixtezo.pk.category;

import com.google.gson.annotations.SerializedName;

/**
 * A category's extra "fields" (custom term meta sent by a site plugin):
 * {"meta": {"img_url": "...", "hidden": "on"}}. Stored as JSON through MetaConverter.
 */
public class CategoryFields {
    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        @SerializedName("img_url")
        private String imageUrl;
        /** "on" hides the category in the app; absent means shown. */
        @SerializedName("hidden")
        private String hidden;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getHidden() {
            return hidden;
        }
    }
}
