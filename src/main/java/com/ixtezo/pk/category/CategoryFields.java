package com.ixtezo.pk.category;

/**
 * A category's extra "fields" (custom term meta sent by a site plugin):
 * {"meta": {"img_url": "...", "hidden": "on"}}. Stored as JSON through MetaConverter.
 */
public class CategoryFields {
    @com.google.a.a.c_2(a = "meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        @com.google.a.a.c_2(a = "img_url")
        private String imageUrl;
        /** "on" hides the category in the app; absent means shown. */
        @com.google.a.a.c_2(a = "hidden")
        private String hidden;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getHidden() {
            return hidden;
        }
    }
}
