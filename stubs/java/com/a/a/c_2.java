// Stand-in for Glide (shrunk name com.a.a.c_2): hands out RequestManagers that load images over HttpURLConnection.
package com.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    /** The one small pool all downloads run on (daemon threads, so they never hold the process). */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public static RequestManager a(Activity activity) { return new RequestManager(activity); } // with(Activity)
    public static RequestManager b(Context context) { return new RequestManager(context); } // with(Context)
}
