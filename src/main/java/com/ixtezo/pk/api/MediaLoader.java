/*
 * Requests one page of the media library per load() call. It reports the items, the page number
 * that was asked for and the total page count to the listener set beforehand. setPage picks the
 * page for the next load().
 */
package com.ixtezo.pk.api;

import android.content.Context;

import com.ixtezo.pk.media.Media;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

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
        // The page is copied when the request is made, so a setPage call before the reply arrives
        // does not change the page number reported in onLoaded.
        final int requested = page;
        apiService.getMedia(page, 10).enqueue(new Callback<List<Media>>() {
            @Override
            public void onResponse(Call<List<Media>> call, Response<List<Media>> response) {
                if (response.isSuccessful()) {
                    // currentPage is the captured page, not the field's current value; the page
                    // count comes from ApiClient.totalPages applied to this response.
                    listener.onLoaded(response.body(), requested, ApiClient.totalPages(response));
                } else {
                    // An HTTP error such as 500 with message "Internal Server Error" is passed on
                    // as "500 Internal Server Error".
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Media>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
