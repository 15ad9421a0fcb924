// Stand-in for Glide's RequestManager: starts image requests for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestManager {
    final Context context;
    RequestOptions options;

    RequestManager(Context context) { this.context = context; }

    /** A URL String, a Uri, or an Integer resource id. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>(this, RequestBuilder.DRAWABLE).model(model);
    }

    public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        options = requestOptions;
        return this;
    }

    public RequestBuilder<Bitmap> asBitmap() { return new RequestBuilder<>(this, RequestBuilder.BITMAP); }

    /** The image's bytes in a file of the cache dir. */
    public RequestBuilder<File> downloadOnly() { return new RequestBuilder<>(this, RequestBuilder.FILE); }
}
