// Stand-in for FirebaseUser: plain stand-in holding a display name, no photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;

    FirebaseUser(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return null; }
}
