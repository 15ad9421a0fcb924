/*
 * Fetches the home content once per load() call and hands it to the listener set beforehand. A
 * successful response also replaces the shared MainApplication.sections before the listener hears
 * about it.
 */
package com.ixtezo.pk.api;

import android.content.Context;

import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.api.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the home content (wp-json/app/v1/update) and keeps its sections in
 * MainApplication.sections. load() only enqueues the request; the listener is called on the main
 * thread.
 */
public class ContentLoader {
    private final ApiService apiService;
    /**
     * Must be set before load() is called, because all three callback paths call it without a
     * check.
     */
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
        apiService.getUpdate().enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                if (response.isSuccessful()) {
                    // The sections are stored before onLoaded runs, so the listener can already
                    // read MainApplication.sections.
                    MainApplication.sections = response.body().getSections();
                    listener.onLoaded(response.body());
                } else {
                    // A non-2xx reply such as 404 with message "Not Found" reaches the listener as
                    // the text "404 Not Found".
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                // Network and parsing failures land here, and the listener gets the throwable's
                // own message.
                listener.onError(t.getMessage());
            }
        });
    }
}
