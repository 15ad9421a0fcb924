// Stand-in for Glide's RequestOptions: placeholder and error drawables.
package com.bumptech.glide.request;

/**
 * Keeps only these two resource ids; Glide's other options are absent.
 */
public class RequestOptions {
    private int placeholderId;
    private int errorId;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public final int getPlaceholderId() { return placeholderId; }
    public final int getErrorId() { return errorId; }
}
