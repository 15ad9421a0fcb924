// Stand-in for FirebaseApp (shrunk name com.google.firebase.b_2): plain stand-in, nothing to initialise.
package com.google.firebase;

import android.content.Context;

public class b_2 {

    public static b_2 a(Context context) { return new b_2(); } // initializeApp
}
