// Stand-in for Facebook Audience Network's NativeAd: plain stand-in, none are loaded.
package com.facebook.ads;

public class NativeAd {
}
