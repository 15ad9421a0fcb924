/*
 * Fetches a single post by id through ApiService and reports it to one listener. Callers set the
 * listener and post id before load(); the id is read at call time, so changing it later affects
 * only later calls. A successful response goes to onPostLoaded, an HTTP error goes to onError as
 * code and message, and a network failure goes to onError with the exception's message.
 */
package com.ixtezo.pk.network;

import android.content.Context;

import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.wordpress.WpPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one post (wp/v2/posts/{id}). load() only enqueues the request; the listener is called on
 * the main thread.
 */
public class PostLoader {
    private final ApiService apiService;
    private OnPostLoadedListener listener;
    private int postId;

    public interface OnPostLoadedListener {
        void onPostLoaded(WpPost post);

        void onError(String errorMessage);
    }

    public PostLoader(ApiService apiService, Context context) {
        this.apiService = apiService;
    }

    public void setOnPostLoadedListener(OnPostLoadedListener listener) {
        this.listener = listener;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void load() {
        apiService.getPost(postId).enqueue(new Callback<WpPost>() {
            @Override
            public void onResponse(Call<WpPost> call, Response<WpPost> response) {
                if (response.isSuccessful()) {
                    // A successful response can still carry a null body, and that null is passed
                    // on unchanged.
                    listener.onPostLoaded(response.body());
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<WpPost> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
