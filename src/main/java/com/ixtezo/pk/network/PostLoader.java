package com.ixtezo.pk.network;

import android.content.Context;

import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.wordpress.WpPost;

import c.b_2;
import c.d;
import c.l;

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
        apiService.getPost(postId).a(new d<WpPost>() {
            @Override
            public void a(b_2<WpPost> call, l<WpPost> response) {
                if (response.isSuccessful()) {
                    listener.onPostLoaded(response.e());
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void a(b_2<WpPost> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
