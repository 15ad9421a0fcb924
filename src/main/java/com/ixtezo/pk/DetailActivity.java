package com.ixtezo.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtezo.pk.fragments.PostFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one post (extra "ARG_POSTID") in a PostFragment; "ARG_OFFLINE" reads it from PostsDatabase.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        showPost(getIntent());
    }

    // SINGLE_TOP starts reach this screen again here.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPost(intent);
    }

    private void showPost(Intent intent) {
        // PostFragment loads by itself only while no post was loaded yet.
        MainApplication.postsLoaded = false;
        PostFragment fragment = PostFragment.newInstance(intent.getIntExtra("ARG_POSTID", 0));
        fragment.l().putBoolean("ARG_OFFLINE", intent.getBooleanExtra("ARG_OFFLINE", false));
        // Not added to the back stack, so back closes the screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.detailFrame, fragment, "post").commit();
    }
}
