package com.ixtezo.pk.api;

import android.content.Context;

import com.ixtezo.pk.media.Media;

import java.util.List;

import c.b_2;
import c.d;
import c.l;

/**
 * Loads one page (10 items) of the media library (wp/v2/media). load() only enqueues the request;
 * the listener is called on the main thread.
 */
public class MediaLoader {
    private final ApiService apiService;
    private MediaLoadListener listener;
    private int page = 1;

    public interface MediaLoadListener {
        void onError(String s);

        void onLoaded(List<Media> posts, int currentPage, int totalPages);
    }

    public MediaLoader(ApiService apiService, Context context) {
        this.apiService = apiService;
    }

    public void setListener(MediaLoadListener listener) {
        this.listener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load() {
        final int requested = page;
        apiService.getMedia(page, 10).a(new d<List<Media>>() {
            @Override
            public void a(b_2<List<Media>> call, l<List<Media>> response) {
                if (response.isSuccessful()) {
                    listener.onLoaded(response.e(), requested, ApiClient.totalPages(response));
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void a(b_2<List<Media>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
