/*
 * Starts the app. It loads AppConfig and applies the theme and language before the layout
 * inflates, then hosts seven top-level pages in a ViewPager with a row of tab buttons. Tabs and
 * pages stay in step both ways: tapping tab i moves the pager to page i, and each page change
 * marks only the matching tab as selected. The options menu opens search, the saved posts, or a
 * video list built from the configured YouTube channel.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtezo.pk.fragments.CategoryFragment;
import com.ixtezo.pk.fragments.MediaGridFragment;
import com.ixtezo.pk.fragments.MixedContentFragment;
import com.ixtezo.pk.fragments.MixedGridFragment;
import com.ixtezo.pk.fragments.NotificationFragment;
import com.ixtezo.pk.fragments.SettingsFragment;
import com.ixtezo.pk.fragments.SimpleHomeWithSliderFragment;
import com.ixtezo.pk.others.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher and home screen: the top-level fragments in homePager, one tab button per page.
 */
public class SplashActivity extends AppCompatActivity {

    ViewPager homePager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setTheme so that themeIndex and languageIndex come from the preferences
        // rather than from stale static values.
        AppConfig.load(getApplicationContext());
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        String[] locales = getResources().getStringArray(R.array.language_locale);
        // With no language picked (-1), the first entry of language_locale is used. The locale is
        // set before super.onCreate so the inflated views use it.
        LocaleHelper.setLocale(this, LocaleHelper.parseLocale(locales[AppConfig.languageIndex != -1 ? AppConfig.languageIndex : 0]));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarHome));

        homePager = (ViewPager) findViewById(R.id.homePager);
        // With a limit of 6 and 7 pages, every page stays within range of any other, so built
        // pages are kept alive while the user switches tabs.
        homePager.setOffscreenPageLimit(6);
        homePager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SimpleHomeWithSliderFragment.newInstance(null, null, null, false);
                    case 1:
                        return MixedContentFragment.newInstance(false);
                    case 2:
                        return CategoryFragment.newInstance();
                    case 3:
                        return new MixedGridFragment();
                    case 4:
                        return MediaGridFragment.newInstance(false);
                    case 5:
                        return NotificationFragment.newInstance();
                    // Position 6, the last of the 7 pages, falls through to here and shows
                    // Settings.
                    default:
                        return SettingsFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // Must match the length of the tabs array and the cases of the switch above.
                return 7;
            }
        });

        // Tab buttons in page order; the current page's tab shows selected.
        int[] tabs = {R.id.tabHome, R.id.tabSections, R.id.tabCategories, R.id.tabGrid, R.id.tabMedia,
                R.id.tabNotifications, R.id.tabSettings};
        final View[] tabButtons = new View[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so that each listener keeps its own page number.
            final int page = i;
            tabButtons[i] = findViewById(tabs[i]);
            tabButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homePager.setCurrentItem(page);
                }
            });
        }
        // The listener below is added after the adapter and does not fire for the starting page 0,
        // so the first tab is selected by hand.
        tabButtons[0].setSelected(true);
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabButtons.length; i++) tabButtons[i].setSelected(i == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_saved_posts:
                startActivity(new Intent(this, OfflinePosts.class));
                return true;
            case R.id.action_videos:
                // Opens PostListActivity with the YouTube playlist extras and the configured
                // channel id, titled by the videos menu string.
                Intent intent = new Intent(this, PostListActivity.class);
                intent.putExtra("youtubeFrag", true);
                intent.putExtra("yt_playlist", true);
                intent.putExtra("chanelId", AppConfig.youtubeChannelId);
                intent.putExtra("category_name", getString(R.string.menu_videos));
                startActivity(intent);
                return true;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
