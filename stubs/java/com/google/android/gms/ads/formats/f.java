// Stand-in for AdMob's NativeAppInstallAd (shrunk name formats.f): plain stand-in.
package com.google.android.gms.ads.formats;

public abstract class f extends b_2 {
    public abstract CharSequence b(); // getHeadline
    public abstract CharSequence d(); // getBody
    public abstract b_2.b_3 e(); // getIcon
    public abstract CharSequence f(); // getCallToAction
    public abstract Double g(); // getStarRating
    public abstract CharSequence h(); // getStore
    public abstract CharSequence i(); // getPrice
}
