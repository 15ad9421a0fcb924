/*
 * This test checks that saved preferences take effect at launch: theme index 1 gives the red
 * primary colour and site index 1 a translated home tab label. It then checks that each bottom tab
 * selects itself and shows only its own fragment, and that each list tab starts empty and loads
 * after it is shown. Finally it checks that three menu items start search, saved posts and the
 * videos list. The default Locale is restored after the test because Locale.setDefault is
 * JVM-wide.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.Button;

import com.ixtezo.pk.fragments.*;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The launcher applies theme and language, shows the tabs' fragments and opens the menu's screens. */
public class LaunchTest extends ServerTest {
    /**
     * Captured when the test instance is created, before the launch can change it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void launchAppliesSettingsShowsTabsAndOpensMenuScreens() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, 0).edit()
                .putInt("theme_index", 1).putInt("site_url_index", 1).commit();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        a.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        assertEquals(a.getColor(R.color.theme_red), primary.data);
        assertEquals("ہوم", ((Button) a.findViewById(R.id.tabHome)).getText().toString());
        RecyclerView feed = a.findViewById(R.id.simpleHomeRecyclerView);
        TestSupport.idleUntil("home feed", () -> feed.getChildCount() == 5);
        assertTrue(feed.isShown());

        // Every other tab's content loads only once its page is shown.
        int[] tabs = {R.id.tabHome, R.id.tabSections, R.id.tabCategories, R.id.tabGrid, R.id.tabMedia,
                R.id.tabNotifications, R.id.tabSettings};
        // Runs parallel to tabs: entry 0 is home, which is checked above, and tabs past the fifth
        // have no list, which the i < lists.length test covers.
        int[] lists = {0, R.id.recycler_view, R.id.categoryRecyclerView, R.id.mixedGridRecyclerView, R.id.mediaGrid};
        Class<?>[] pages = {SimpleHomeWithSliderFragment.class, MixedContentFragment.class, CategoryFragment.class,
                MixedGridFragment.class, MediaGridFragment.class, NotificationFragment.class, SettingsFragment.class};
        // Walks the tabs backwards from Settings to Home, so each list tab is checked empty before
        // its first click.
        for (int i = tabs.length - 1; i >= 0; i--) {
            RecyclerView list = i > 0 && i < lists.length ? a.findViewById(lists[i]) : null;
            if (list != null) assertEquals(0, list.getChildCount());
            a.findViewById(tabs[i]).performClick();
            assertTrue(a.findViewById(tabs[i]).isSelected());
            // The next tab, wrapping from the last index to 0, must not stay selected.
            assertFalse(a.findViewById(tabs[(i + 1) % tabs.length]).isSelected());
            for (Fragment f : a.getFragmentManager().getFragments()) {
                // Each attached fragment's view is shown exactly when it belongs to the clicked
                // tab, and the message names the fragment that fails.
                assertEquals(f.getClass().getSimpleName(), f.getClass() == pages[i], f.getView().isShown());
            }
            if (list != null) TestSupport.idleUntil("tab " + i, () -> list.getChildCount() > 0);
        }

        ShadowActivity shadow = shadowOf(a);
        shadow.clickMenuItem(R.id.action_home_search);
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_saved_posts);
        assertEquals(OfflinePosts.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_videos);
        Intent videos = shadow.getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), videos.getComponent().getClassName());
        // The videos item opens the list screen in channel playlist mode through two boolean
        // extras.
        assertTrue(videos.getBooleanExtra("youtubeFrag", false) && videos.getBooleanExtra("yt_playlist", false));
        assertEquals("UCixtezoDemoChannel01", videos.getStringExtra("chanelId"));
    }
}
