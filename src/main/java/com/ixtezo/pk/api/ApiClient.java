package com.ixtezo.pk.api;

import android.os.Handler;
import android.os.Looper;

import com.ixtezo.pk.AppConfig;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on AppConfig.siteUrl. ApiService paths are relative to the
 * site; YouTubeApiService passes absolute URLs, so the same client serves both hosts. Callbacks
 * run on the main thread.
 */
public class ApiClient {
    /** The site URL the current client was built for. */
    public static String SITE_URL;
    private static Retrofit retrofit;

    /**
     * Returns the client, building a new one when AppConfig.siteUrl has changed since the last
     * call.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !AppConfig.siteUrl.equals(SITE_URL)) {
            SITE_URL = AppConfig.siteUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(SITE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /** The X-WP-TotalPages header of a WordPress list response. */
    public static int totalPages(Response<?> response) {
        return Integer.parseInt(response.headers().get("X-WP-TotalPages"));
    }
}
