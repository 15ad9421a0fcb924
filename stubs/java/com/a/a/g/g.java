// Stand-in for Glide's RequestOptions (shrunk name com.a.a.g.g): placeholder and error drawables.
package com.a.a.g;

public class g {
    private int placeholderId;
    private int errorId;

    /** placeholder. */
    public g a(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** error. */
    public g b(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public final int getPlaceholderId() { return placeholderId; }
    public final int getErrorId() { return errorId; }
}
