// Stand-in for AdMob's NativeContentAdView: plain stand-in, a FrameLayout that remembers its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View headline, body, callToAction, advertiser, image, logo;

    public NativeContentAdView(Context context) { super(context); }
    public NativeContentAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public View getHeadlineView() { return headline; }
    public View getBodyView() { return body; }
    public View getCallToActionView() { return callToAction; }
    public View getAdvertiserView() { return advertiser; }
    public View getImageView() { return image; }
    public View getLogoView() { return logo; }

    public void setHeadlineView(View view) { headline = view; }
    public void setBodyView(View view) { body = view; }
    public void setCallToActionView(View view) { callToAction = view; }
    public void setAdvertiserView(View view) { advertiser = view; }
    public void setImageView(View view) { image = view; }
    public void setLogoView(View view) { logo = view; }

    /**
     * Does nothing here; AdMob registers the ad with this view so impressions and clicks on its
     * asset views are recorded.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
