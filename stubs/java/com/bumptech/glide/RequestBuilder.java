// Stand-in for Glide's RequestBuilder: downloads off the main thread, delivers on it.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class RequestBuilder<T> {
    static final int DRAWABLE = 0, BITMAP = 1, FILE = 2;
    private final RequestManager manager;
    private final int kind;
    private Object model;

    RequestBuilder(RequestManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    RequestBuilder<T> model(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> load(String url) { return model(url); }

    /** A resource id at once, a URL once downloaded; placeholder and error from the options. */
    public void into(final ImageView view) {
        final RequestOptions options = manager.options;
        if (model instanceof Integer) {
            view.setImageDrawable(manager.context.getDrawable((Integer) model));
            return;
        }
        if (options != null && options.getPlaceholderId() != 0) {
            view.setImageDrawable(manager.context.getDrawable(options.getPlaceholderId()));
        }
        final String url = String.valueOf(model);
        // Earlier loads into the same view are not cancelled, so a slower one can replace a newer
        // image; Glide clears the view's previous request first.
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url);
            onMain(() -> {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (options != null && options.getErrorId() != 0) {
                    view.setImageDrawable(manager.context.getDrawable(options.getErrorId()));
                }
            });
        });
    }

    /** Hands the decoded bitmap to the target on the main thread. */
    @SuppressWarnings("unchecked")
    public void into(final SimpleTarget<T> target) {
        final String url = String.valueOf(model);
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url);
            // A failed load calls nothing here, where Glide calls the target's onLoadFailed.
            if (bitmap != null) onMain(() -> target.onResourceReady((T) bitmap, null));
        });
    }

    /** The load runs when get() is called (from a background thread). */
    @SuppressWarnings("unchecked")
    public Future<T> submit(int width, int height) {
        // The width and height are ignored here; Glide sizes the result to them and starts loading
        // at submit rather than at get.
        final String url = String.valueOf(model);
        return new FutureTask<T>(() -> (T) (kind == FILE ? download(url) : decode(url))) {
            @Override
            public T get() throws InterruptedException, ExecutionException {
                run();
                return super.get();
            }
        };
    }

    /** Null when the URL cannot be read or decoded. */
    private static Bitmap decode(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the bytes to <cacheDir>/image_manager_disk_cache/<last path segment>. */
    private File download(String url) throws IOException {
        File dir = new File(manager.context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static void onMain(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
