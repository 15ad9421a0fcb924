// Stand-in for AdMob's NativeAppInstallAd: plain stand-in.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd extends NativeAd {
    public abstract CharSequence getHeadline();
    public abstract CharSequence getBody();
    public abstract NativeAd.Image getIcon();
    public abstract CharSequence getCallToAction();
    public abstract Double getStarRating();
    public abstract CharSequence getStore();
    public abstract CharSequence getPrice();
}
