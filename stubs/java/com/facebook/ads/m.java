// Stand-in for Facebook Audience Network's NativeAdView (shrunk name m, Type m.a_2): renders an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class m {

    public static View a(Context context, k ad, a_2 type) { return new View(context); } // render

    public enum a_2 {
        HEIGHT_300
    }
}
