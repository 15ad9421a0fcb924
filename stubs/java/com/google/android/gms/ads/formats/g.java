// Stand-in for AdMob's NativeContentAd (shrunk name formats.g): plain stand-in.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class g extends b_2 {
    public abstract CharSequence b(); // getHeadline
    public abstract List<b_2.b_3> c(); // getImages
    public abstract CharSequence d(); // getBody
    public abstract b_2.b_3 e(); // getLogo
    public abstract CharSequence f(); // getCallToAction
    public abstract CharSequence g(); // getAdvertiser
}
