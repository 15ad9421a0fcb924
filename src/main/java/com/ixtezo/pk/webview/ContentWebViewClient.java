package com.ixtezo.pk.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Keeps the post's page in place: an image URL opens the image viewer, any other web link opens
 * outside the app.
 */
public class ContentWebViewClient extends WebViewClient {

    private Context context;
    private List<String> imageUrls;

    public ContentWebViewClient(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int index = imageUrls.indexOf(url);
        if (index != -1) {
            context.startActivity(JavaScriptBridge.imageViewerIntent(context, imageUrls, index));
        } else if (url.startsWith("http")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }
}
