package com.ixtezo.pk.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixtezo.pk.ImageViewerActivity;
import com.ixtezo.pk.WebViewActivity;

import java.util.List;

/**
 * The "Android" object of a post's page: script.js calls openImage for a tapped image and openUrl
 * for a link to the own site.
 */
public class JavaScriptBridge {

    private Context context;
    private List<String> imageUrls;

    public JavaScriptBridge(Context context, WebView webView, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    // The image viewer over all images of the page, starting at index.
    static Intent imageViewerIntent(Context context, List<String> imageUrls, int index) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("size", imageUrls.size());
        intent.putExtra("index", index);
        for (int i = 0; i < imageUrls.size(); i++)
            intent.putExtra("image_" + i, imageUrls.get(i));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @JavascriptInterface
    public void openImage(int index) {
        context.startActivity(imageViewerIntent(context, imageUrls, index));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
