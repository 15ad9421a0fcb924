// Stand-in for Glide's RequestManager (shrunk name com.a.a.*): starts image requests for one context.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class RequestManager {
    final Context context;
    com.a.a.g.g options;

    RequestManager(Context context) { this.context = context; }

    /** load: a URL String, a Uri, or an Integer resource id. */
    public RequestBuilder<Drawable> a(Object model) {
        return new RequestBuilder<Drawable>(this, RequestBuilder.DRAWABLE).model(model);
    }

    /** applyDefaultRequestOptions. */
    public RequestManager b(com.a.a.g.g requestOptions) {
        options = requestOptions;
        return this;
    }

    public RequestBuilder<Bitmap> f() { return new RequestBuilder<>(this, RequestBuilder.BITMAP); } // asBitmap

    /** downloadOnly: the image's bytes in a file of the cache dir. */
    public RequestBuilder<File> h() { return new RequestBuilder<>(this, RequestBuilder.FILE); }
}
