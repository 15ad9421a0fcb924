package com.ixtezo.pk.api;

import android.content.Context;

import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.api.model.UpdateResponse;

import c.b_2;
import c.d;
import c.l;

/**
 * Loads the home content (wp-json/app/v1/update) and keeps its sections in
 * MainApplication.sections. load() only enqueues the request; the listener is called on the main
 * thread.
 */
public class ContentLoader {
    private final ApiService apiService;
    private LoadCallback listener;

    public interface LoadCallback {
        void onLoaded(UpdateResponse response);

        void onError(String msg);
    }

    public ContentLoader(ApiService apiService, Context context) {
        this.apiService = apiService;
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public void load() {
        apiService.getUpdate().a(new d<UpdateResponse>() {
            @Override
            public void a(b_2<UpdateResponse> call, l<UpdateResponse> response) {
                if (response.isSuccessful()) {
                    MainApplication.sections = response.e().getSections();
                    listener.onLoaded(response.e());
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void a(b_2<UpdateResponse> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
