// Stand-in for AdMob's AdView: plain stand-in, loads nothing and stays an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** No ads are served here. */
    public void loadAd(AdRequest request) {
    }
}
