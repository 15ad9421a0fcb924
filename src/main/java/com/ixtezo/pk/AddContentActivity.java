/*
 * Lets the user choose which content categories to keep, with one switch per category name
 * returned by the update endpoint. ContentLoader fetches the list asynchronously. Each name
 * becomes a FieldOptions holding the stored choice; it is kept in options and shown through an
 * OfflineCategoryAdapter item. onPause writes every entry of options back to the preferences, so
 * changes made with the switches persist when the user leaves.
 */
package com.ixtezo.pk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ixtezo.pk.adapters.OfflineCategoryAdapter;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.ContentLoader;
import com.ixtezo.pk.api.model.UpdateResponse;
import com.ixtezo.pk.category.FieldOptions;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One switch per content category of the update endpoint; the choices are kept in the preferences
 * as "content_" + name.
 */
public class AddContentActivity extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * Filled by the load callback and read by onPause, so categories the load has not yet
     * delivered are not saved.
     */
    List<FieldOptions> options = new ArrayList<>();
    FastItemAdapter<OfflineCategoryAdapter> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content);
        prefs = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.contentRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FastItemAdapter<>();
        recyclerView.setAdapter(adapter);

        ContentLoader loader = new ContentLoader(ApiClient.getClient().create(ApiService.class), this);
        loader.setListener(new ContentLoader.LoadCallback() {
            @Override
            public void onLoaded(UpdateResponse response) {
                for (String name : response.getCategories()) {
                    // A category that was never saved before defaults to enabled.
                    FieldOptions option = new FieldOptions(name, prefs.getBoolean("content_" + name, true));
                    options.add(option);
                    adapter.add(new OfflineCategoryAdapter(option, AddContentActivity.this));
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(AddContentActivity.this, "Error: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
        loader.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, even if nothing changed, and apply writes asynchronously. If the
        // load failed, options is empty and nothing is written.
        SharedPreferences.Editor editor = prefs.edit();
        for (FieldOptions option : options)
            editor.putBoolean("content_" + option.getKey(), option.isRequired());
        editor.apply();
    }
}
