// Stand-in for AdMob's NativeAd (shrunk name formats.b_2, Image b_2.b_3): plain stand-in, none are ever loaded.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class b_2 {

    public abstract static class b_3 {
        public abstract Drawable a(); // getDrawable
    }
}
