/*
 * Lets the user pick an app theme from a three-column grid of colour swatches, one per entry of
 * AppConfig.themeColors. A click saves the swatch position as theme_index and updates
 * AppConfig.themeIndex at once. It then relaunches SplashActivity in a cleared task, so every
 * screen is rebuilt with the new theme.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtezo.pk.adapters.ColorChangerAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

/**
 * One colour per theme; picking one stores "theme_index" and restarts the app with it.
 */
public class ThemeChangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_change);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.themeRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        FastItemAdapter<ColorChangerAdapter> adapter = new FastItemAdapter<>();
        for (int color : AppConfig.themeColors)
            adapter.add(new ColorChangerAdapter(this, color));
        adapter.withOnClickListener(new OnClickListener<ColorChangerAdapter>() {
            @Override
            public boolean onClick(View v, IAdapter<ColorChangerAdapter> adapter, ColorChangerAdapter item, int position) {
                // The grid position is used directly as the theme index, so the third swatch
                // (position 2) selects themes[2]. This holds because swatches are added in
                // themeColors order, which matches themes.
                getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit().putInt("theme_index", position).apply();
                AppConfig.themeIndex = position;
                // Like SettingsFragment.restartApp; the old home screen goes as well.
                finish();
                // Disabling the animations around finish and the relaunch makes the restart look
                // like an in-place switch.
                overridePendingTransition(0, 0);
                Intent intent = new Intent(ThemeChangeActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Returning true consumes the click.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
