/*
 * Keeps the app's settings in static fields that every activity reads. load copies the theme,
 * language and night mode from the preferences, applies night mode globally, and then fills the
 * server and YouTube values from string resources. It has to run before a screen calls setTheme
 * with themeIndex; MainApplication and SplashActivity both call it first.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

/**
 * App-wide settings. load() reads them from the preferences and the string resources; the server
 * URLs are only filled while they are still null.
 */
public class AppConfig {

    public static final String PREFS_NAME = "app_settings";

    /**
     * themeIndex indexes both this array and themeColors, and ThemeChangeActivity stores a grid
     * position as that index, so the two arrays must keep the same length and order.
     */
    public static int[] themes = {R.style.AppTheme, R.style.AppTheme_Red, R.style.AppTheme_Green,
            R.style.AppTheme_Purple, R.style.AppTheme_Orange};
    // Same order as themes.
    public static int[] themeColors = {R.color.theme_blue, R.color.theme_red, R.color.theme_green,
            R.color.theme_purple, R.color.theme_orange};

    public static int themeIndex;
    // -1 means no language was picked.
    public static int languageIndex = -1;
    public static boolean nightModeEnabled, darkTheme;

    public static String siteUrl, youtubeApiUrl, youtubeRequestParam, youtubeRequestOption, youtubeChannelId;

    public static boolean adsEnabled = true;
    public static boolean visitorsMode = false;
    public static boolean active = true;

    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        themeIndex = prefs.getInt("theme_index", 0);
        languageIndex = prefs.getInt("site_url_index", -1);
        nightModeEnabled = prefs.getBoolean("night_mode", false);
        darkTheme = nightModeEnabled;
        AppCompatDelegate.setDefaultNightMode(nightModeEnabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // Set only when still null, so a URL assigned at runtime survives later loads.
        if (siteUrl == null)
            siteUrl = context.getString(R.string.site_url);
        if (youtubeApiUrl == null)
            youtubeApiUrl = context.getString(R.string.youtube_api_url);
        // Rebuilt on every load by appending "playlistItems" to the current youtubeApiUrl, so that
        // resource needs its trailing separator.
        youtubeRequestParam = youtubeApiUrl + "playlistItems";
        youtubeRequestOption = "nextPageToken,items(snippet,contentDetails)";
        youtubeChannelId = context.getString(R.string.youtube_channel_id);
    }
}
