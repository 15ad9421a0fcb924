// Stand-in for Glide: hands out RequestManagers that load images over HttpURLConnection.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    /** The one small pool all downloads run on (daemon threads, so they never hold the process). */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public static RequestManager with(Activity activity) { return new RequestManager(activity); }
    public static RequestManager with(Context context) { return new RequestManager(context); }
}
