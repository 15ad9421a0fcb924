/*
 * Shows the posts held in the shared MainApplication.pagerPosts list as swipeable pages, opening
 * at the position given by the "index" extra. The saved theme and locale are applied before the
 * views are created. On Back, the activity clears the shared MainApplication.pagerOpen flag before
 * leaving.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixtezo.pk.adapters.PostPagerAdapter;
import com.ixtezo.pk.others.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PostViewPagerActivity extends AppCompatActivity {
    private ViewPager pager;
    private int startIndex;

    private void setupPager() {
        PostPagerAdapter adapter = new PostPagerAdapter(getSupportFragmentManager(), MainApplication.pagerPosts);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        pager.addOnPageChangeListener(listener);
        // Keeps up to five pages on each side of the current one alive, instead of rebuilding them
        // while swiping.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(adapter);

        // An index past the end, such as 7 with 5 posts, shows a toast and leaves the pager on
        // page 0.
        if (startIndex < MainApplication.pagerPosts.size())
            pager.setCurrentItem(startIndex);
        else
            Toast.makeText(getApplicationContext(), "Invalid Index", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Only the Back path resets pagerOpen in this activity.
        MainApplication.pagerOpen = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        String lang;
        if (AppConfig.languageIndex != -1)
            lang = getResources().getStringArray(R.array.language_locale)[AppConfig.languageIndex];
        else
            lang = getResources().getStringArray(R.array.language_locale)[0];
        LocaleHelper.setLocale(this, LocaleHelper.parseLocale(lang));
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_view_pager);

        // Without the extra, the pager starts at index 0.
        if (getIntent() != null)
            startIndex = getIntent().getIntExtra("index", 0);

        pager = (ViewPager) findViewById(R.id.postViewPager);
        setupPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
