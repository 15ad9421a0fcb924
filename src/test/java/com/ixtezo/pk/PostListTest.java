/*
 * Checks PostListActivity opened for a category, and SearchActivity, against the test server:
 * which posts are listed, paging on scroll, pull-to-refresh, rotation and failures. category
 * passes the category id, display name and post count as string extras. search types a word,
 * submits it with the keyboard's search action and waits until the results' view hierarchy has
 * been replaced and the loading view is hidden, then returns the container holding the list, its
 * refresh layout and the noPostsFound view. pull synthesizes a downward drag, and MediaGridTest
 * reuses it for its own grids.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.HomeFeedTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A category's posts in PostListActivity, and search in SearchActivity. */
public class PostListTest extends ServerTest {

    private static PostListActivity category(String id, String name, String count) {
        // All three extras are strings, the post count included.
        Intent intent = new Intent().putExtra("category", id).putExtra("category_name", name).putExtra("posts_count", count);
        return Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListShowsItsNameAndOnlyItsPosts() {
        PostListActivity a = category("2", "Sports", "4");
        assertEquals("Sports", ((TextView) a.findViewById(R.id.toolbarTitle)).getText().toString());
        RecyclerView list = a.findViewById(R.id.simpleHomeRecyclerView);
        // The wait is for any row at all; the exact count of 4 is asserted afterwards.
        TestSupport.idleUntil("Sports posts", () -> list.getChildCount() > 0);
        String[] titles = {"Hockey team names a new coach", "Football academy signs ten young players",
                "Marathon draws record crowd", "Local club wins the cricket final"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], title(list, i));
        assertEquals(4, list.getChildCount());
        assertFalse(a.findViewById(R.id.carouselView).isShown()); // four posts: too few for the slider
    }

    @Test
    public void categoryListWithServerDownSaysFailed() {
        server.stop();
        PostListActivity a = category("1", "News", "6");
        // The server is stopped before the activity is built, so the first request fails and the
        // loading view is hidden.
        TestSupport.idleUntil("error", () -> !a.findViewById(R.id.loadingView).isShown());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed"));
        // A failed category load leaves the list empty.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.simpleHomeRecyclerView)).getChildCount());
    }

    /** Types the word, presses the keyboard's search key and waits for the new results; returns their root. */
    private static View search(SearchActivity a, String word) {
        // The old refresh layout is kept so the wait can tell, by identity, when a new result view
        // has replaced it.
        View old = a.findViewById(R.id.listSwipeToRefresh);
        EditText box = a.findViewById(R.id.searchEditText);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil("results for " + word, () -> a.findViewById(R.id.listSwipeToRefresh) != old
                && !a.findViewById(R.id.loadingView).isShown());
        // The refresh layout's parent is the results root that holds the list and the noPostsFound
        // view.
        return (View) a.findViewById(R.id.listSwipeToRefresh).getParent();
    }

    @Test
    public void searchListsOnlyMatchingPostsAlsoAfterARotation() {
        // The controller is kept so that recreate can rebuild the activity as a rotation would.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView list = search(c.get(), "cricket").findViewById(R.id.postListRecyclerView);
        TestSupport.idleUntil("rows", () -> list.getChildCount() == 2);
        assertEquals("Marathon draws record crowd", title(list, 0));
        assertEquals("Local club wins the cricket final", title(list, 1));

        // recreate gives a new activity, so every view after this is looked up again through
        // c.get().
        c.recreate();
        TestSupport.idleUntil("rows again", () -> c.get().findViewById(R.id.postListRecyclerView) != null
                && ((RecyclerView) c.get().findViewById(R.id.postListRecyclerView)).getChildCount() == 2);
        assertEquals("Local club wins the cricket final", title(c.get().findViewById(R.id.postListRecyclerView), 1));
    }

    @Test
    public void searchPagesAgainAfterARefresh() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View results = search(a, "the"); // 13 posts
        RecyclerView list = results.findViewById(R.id.postListRecyclerView);
        // Pages hold 10 posts, so the 13 matches arrive as 10 and then 3.
        TestSupport.idleUntil("page 1", () -> list.getChildCount() == 10);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil("page 2", () -> list.getChildCount() == 13);
        list.scrollBy(0, -100000);
        SwipeRefreshLayout refresh = results.findViewById(R.id.listSwipeToRefresh);
        pull(refresh);
        // After the refresh only page 1 is shown again, 10 rows.
        TestSupport.idleUntil("refreshed", () -> !refresh.isRefreshing() && list.getChildCount() == 10);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil("page 2 again", () -> list.getChildCount() == 13);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 13; i++) titles.add(title(list, i));
        // Thirteen distinct titles show page 2 came again after the refresh without repeating page
        // 1.
        assertEquals(13, titles.size());
    }

    static void pull(SwipeRefreshLayout v) {
        // The drag goes from y 10 down to y 200 at x 100, with event times 0, 10 and 20 ms so the
        // sequence stays ordered.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void searchRefreshesPageOneShowsNoPostsAndSaysOffline() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View results = search(a, "solar");
        RecyclerView list = results.findViewById(R.id.postListRecyclerView);
        TestSupport.idleUntil("rows", () -> list.getChildCount() == 2);
        list.scrollBy(0, 100000); // the end of the only page: no page 2 is asked for
        list.scrollBy(0, -100000);
        SwipeRefreshLayout refresh = results.findViewById(R.id.listSwipeToRefresh);
        pull(refresh);
        // The spinner is on at once, before any idling.
        assertTrue(refresh.isRefreshing());
        TestSupport.idleUntil("refreshed", () -> !refresh.isRefreshing());
        assertEquals(2, list.getChildCount());
        assertEquals("Solar farm starts feeding the grid", title(list, 0));
        // A refresh that still finds posts keeps the empty view hidden.
        assertFalse(results.findViewById(R.id.noPostsFound).isShown());

        results = search(a, "nothingmatchesthis");
        // A search with no matches shows noPostsFound and no rows.
        assertTrue(results.findViewById(R.id.noPostsFound).isShown());
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.postListRecyclerView)).getChildCount());

        server.stop();
        // With no active network the connectivity check fails before any request, so the stopped
        // server is never reached.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(results.findViewById(R.id.listSwipeToRefresh));
        // The spinner does not stay on; the pull is answered only with the offline toast.
        assertFalse(((SwipeRefreshLayout) results.findViewById(R.id.listSwipeToRefresh)).isRefreshing());
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
    }
}
