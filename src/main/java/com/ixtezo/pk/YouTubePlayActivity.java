/*
 * Plays a YouTube video in a WebView by appending the "videoId" extra to the embed URL string
 * resource. JavaScript is enabled for the player, and a plain WebViewClient keeps navigation
 * inside the view.
 */
package com.ixtezo.pk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video of extra "videoId" in the embedded YouTube player page.
 */
public class YouTubePlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);
        WebView webView = (WebView) findViewById(R.id.youtubeWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.youtube_embed_url) + getIntent().getStringExtra("videoId"));
    }
}
