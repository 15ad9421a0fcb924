package com.ixtezo.pk.api;

import android.content.Context;

import com.ixtezo.pk.wordpress.WpPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Loads one page of posts (wp/v2/posts) with the filters set; a null filter is not sent. load()
 * only enqueues the request, so any thread may call it; the listener is called on the main thread.
 */
public class PostLoader2 {
    private final ApiService apiService;
    private PostLoadListener listener;
    private int page = 1;
    private int count = 10;
    private String category, search, exclude, sortMode, sourceId;

    public interface PostLoadListener {
        void onError(String msg);

        void onLoaded(List<WpPost> posts, int currentPage, int totalPages);
    }

    public PostLoader2(ApiService apiService, Context context) {
        this.apiService = apiService;
    }

    public void setListener(PostLoadListener listener) {
        this.listener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** Posts per page. */
    public void setCount(int count) {
        this.count = count;
    }

    /** Category ids, comma separated. */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /** Post ids to leave out, comma separated. */
    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public void setSortMode(String sortMode) { this.sortMode = sortMode; }

    public void setSourceId(String sourceId) { this.sourceId = sourceId; }

    public void load() {
        final int requested = page;
        apiService.getPosts(page, count, category, search, exclude).enqueue(new Callback<List<WpPost>>() {
            @Override
            public void onResponse(Call<List<WpPost>> call, Response<List<WpPost>> response) {
                if (response.isSuccessful()) {
                    listener.onLoaded(response.body(), requested, ApiClient.totalPages(response));
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<WpPost>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
