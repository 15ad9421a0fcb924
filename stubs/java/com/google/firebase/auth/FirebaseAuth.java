// Stand-in for FirebaseAuth: plain stand-in that keeps the signed-in user in memory (signed out at start).
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser user;

    public static FirebaseAuth getInstance() { return INSTANCE; }
    /** Null while signed out. */
    public FirebaseUser getCurrentUser() { return user; }
    public void signOut() { user = null; }

    /** Signs in at once; the display name is the email. */
    public FirebaseUser signInWithEmailAndPassword(String email, String password) {
        user = new FirebaseUser(email);
        return user;
    }
}
