/*
 * These tests drive the home screen's Categories tab under Robolectric against ServerTest's
 * server. They check the two-column grid, paging to a second page and the intent a tapped category
 * starts. They also check that spinners stop when the server is down, and that the tab falls back
 * to categories saved in CategoryDatabase when offline. Each test reaches the tab through
 * openCategories, which returns only once the first page's ten titles are bound.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtezo.pk.database.CategoryDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Categories tab of the home. */
public class CategoriesTest extends ServerTest {
    /**
     * The first page's titles in server order; tests compare them with the list's order exactly.
     */
    private static final List<String> PAGE_1 = Arrays.asList("News", "Sports", "Technology", "Culture", "Travel",
            "Health", "Science", "Business", "Opinion", "Weather");

    /**
     * Builds a fresh SplashActivity on each call, so a second call in the same test starts a
     * separate screen that loads on its own.
     */
    private static RecyclerView openCategories() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabCategories).performClick();
        RecyclerView list = home.findViewById(R.id.categoryRecyclerView);
        // Waiting for ten titles rather than any child keeps later assertions from seeing a
        // half-bound page.
        TestSupport.idleUntil("the categories", () -> titles(list).size() >= 10);
        return list;
    }

    /** The category titles shown, in adapter order (the progress footer has none). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Walks adapter positions, not child views; findViewHolderForAdapterPosition returns null
        // for a position with no laid-out holder, so row would then throw.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.categoryTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsCategoriesTwoPerRowPagesOnAndOpensOne() {
        RecyclerView list = openCategories();
        assertEquals(PAGE_1, titles(list));
        // Rows 0 and 1 share a top and row 2 sits lower, which is what two items per row looks
        // like.
        assertEquals(row(list, 0).getTop(), row(list, 1).getTop());
        assertTrue(row(list, 2).getTop() > row(list, 0).getTop());
        ImageView image = row(list, 0).findViewById(R.id.categoryImage);
        TestSupport.idleUntil("the category image", () -> image.getDrawable() != null);

        // A scroll far past the end brings the list to its bottom, which asks for page 2.
        list.scrollBy(0, 100000);
        TestSupport.idleUntil("page 2", () -> titles(list).size() > 10);
        assertEquals("Local", titles(list).get(10)); // 11 "Drafts" is hidden
        // Exactly one title follows the first ten, so page 2 adds one visible category.
        assertEquals(11, titles(list).size());

        row(list, 10).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), intent.getComponent().getClassName());
        // The category id travels as a string extra, not an int.
        assertEquals("12", intent.getStringExtra("category"));
        assertEquals("Local", intent.getStringExtra("category_name"));
        assertEquals(server.url() + "images/green.png", intent.getStringExtra("img_url"));
    }

    @Test
    public void failedPagesStopTheirSpinners() {
        RecyclerView list = openCategories();
        // Stopping the server after page 1 makes the next request fail.
        server.stop();
        list.scrollBy(0, 100000); // page 2 fails: its progress footer goes
        // Ten items means the progress footer row was removed and only page 1's categories remain.
        TestSupport.idleUntil("page 2's error", () -> list.getAdapter().getItemCount() == 10);

        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabCategories).performClick();
        // The loading view is searched from the list's grandparent, where it lives beside the
        // list's container; a screen opened with the server down must hide it.
        View page = (View) home.findViewById(R.id.categoryRecyclerView).getParent().getParent();
        TestSupport.idleUntil("the error", () -> page.findViewById(R.id.loadingView).getVisibility() == View.GONE);
    }

    @Test
    public void offlineShowsTheCategoriesCachedFromTheLastLoadHiddenLeftOut() {
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView online = openCategories();
        online.scrollBy(0, 100000);
        TestSupport.idleUntil("page 2", () -> titles(online).size() > 10);
        // Waits until the database holds at least 11 rows, so the offline run has the whole last
        // load to read.
        TestSupport.idleUntil("the cache", () -> CategoryDatabase.getInstance(app).getCategoryDao().getAll().size() >= 11);
        server.stop();
        // With the active network info cleared and the server stopped, the second screen can only
        // show what was cached.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        RecyclerView list = openCategories();
        assertEquals(titles(online), titles(list)); // "Drafts" stays hidden
    }
}
