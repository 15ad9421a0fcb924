// Stand-in for AdMob's AdRequest (shrunk name c_2, Builder c_2.a_2): plain stand-in.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public c_2 a() { return new c_2(); } // build
    }
}
