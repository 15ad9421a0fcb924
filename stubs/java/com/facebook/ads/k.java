// Stand-in for Facebook Audience Network's NativeAd (shrunk name com.facebook.ads.k): plain stand-in, none are loaded.
package com.facebook.ads;

public class k {
}
