/*
 * Drives the home screen's Media and Grid tabs in Robolectric against the test server held in the
 * inherited server field, checking layout, paging on scroll, taps and failure handling. Each test
 * builds a fresh SplashActivity through openTab, waits with TestSupport.idleUntil until the
 * expected number of image rows exists, and reads rows through their view holders. Paging is
 * triggered by scrolling far past the end, and refresh reuses PostListTest.pull on the
 * SwipeRefreshLayout that wraps each grid. Launched activities are read from the application's
 * shadow, and stopping the server mid-test makes the following requests fail.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Media and Grid tabs of the home. */
public class MediaGridTest extends ServerTest {

    /**
     * setup() creates, starts and resumes the activity; the tab argument is a view id that is
     * clicked, not a tab index.
     */
    private static SplashActivity openTab(int tab) {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(tab).performClick();
        return home;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has no laid-out holder, so
     * this throws a NullPointerException unless the caller has first waited for that row.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The image rows shown (the progress footer is not one). */
    private static int images(RecyclerView list) {
        // Every adapter position is visited, so all of them must be laid out; with 10 image rows
        // plus a footer the item count is 11 and the result is 10.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).findViewById(R.id.gridImage) != null) n++;
        }
        return n;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next launch in
     * order, or null when none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls to the end, then gives a request (if any) time to finish. */
    private static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is far more than any page is tall, so one call reaches the bottom and
        // reaches whatever load-more check the list runs.
        list.scrollBy(0, 100000);
        // A fixed second of wall time is waited out instead of a condition, because the caller
        // expects nothing to change and so has nothing to wait for.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil("a load", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void mediaThreePerRowMoreOnScrollAndTapOpensTheViewer() {
        RecyclerView grid = openTab(R.id.tabMedia).findViewById(R.id.mediaGrid);
        TestSupport.idleUntil("the media", () -> images(grid) == 10);
        // Positions 0 and 2 sharing a top while position 3 sits lower means exactly three images
        // per row.
        assertEquals(row(grid, 0).getTop(), row(grid, 2).getTop());
        assertTrue(row(grid, 3).getTop() > row(grid, 0).getTop());
        ImageView image = row(grid, 0).findViewById(R.id.gridImage);
        // Images are loaded asynchronously, so the drawable is only set after some idling.
        TestSupport.idleUntil("the image", () -> image.getDrawable() != null);

        grid.scrollBy(0, 100000);
        // The second page adds four images: 10 + 4 = 14.
        TestSupport.idleUntil("page 2", () -> images(grid) == 14);
        scrollToEnd(grid); // past the last page: nothing is requested
        assertEquals(14, images(grid));
        // A toast is shown when a page fails; the extra scroll must not produce one.
        assertNotEquals("Some error occured", ShadowToast.getTextOfLatestToast());

        row(grid, 12).performClick();
        Intent intent = started();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer receives the whole list: size is the 14 loaded images, index is the tapped
        // position, and each image's URL goes in an image_N extra with N from 0 to 13.
        assertEquals(14, intent.getIntExtra("size", 0));
        assertEquals(12, intent.getIntExtra("index", -1));
        assertEquals(server.url() + "images/blue.png", intent.getStringExtra("image_0"));
        assertTrue(intent.getStringExtra("image_13").startsWith(server.url() + "images/"));

        // The list is scrolled back to the top first, because the swipe layout only begins a
        // refresh when its child is at the top.
        grid.scrollBy(0, -100000);
        PostListTest.pull((SwipeRefreshLayout) grid.getParent()); // page 1 replaces what was shown
        TestSupport.idleUntil("the refresh", () -> !((SwipeRefreshLayout) grid.getParent()).isRefreshing());
        assertEquals(10, images(grid));
        row(grid, 0).performClick();
        // A size of 10 shows the viewer's list was rebuilt from page 1 alone rather than kept at
        // 14.
        assertEquals(10, started().getIntExtra("size", 0));
        grid.scrollBy(0, 100000); // and page 2 comes again
        TestSupport.idleUntil("page 2 again", () -> images(grid) == 14);
    }

    @Test
    public void mediaShowsTheNoPostsViewAndGridStopsLoadingWhenTheSiteFails() {
        // The server is stopped before the activity exists, so the very first page request fails.
        server.stop();
        SplashActivity home = openTab(R.id.tabMedia);
        RecyclerView grid = home.findViewById(R.id.mediaGrid);
        // The grid's parent is the SwipeRefreshLayout, and its parent is the page that holds
        // noPostsFound and loadingView.
        View page = (View) grid.getParent().getParent();
        TestSupport.idleUntil("the error", () -> page.findViewById(R.id.noPostsFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        home.findViewById(R.id.tabGrid).performClick(); // the grid stops its spinner too
        // On the Grid tab the page holding loadingView is the RecyclerView's direct parent, one
        // level closer than on the Media tab.
        View gridPage = (View) home.findViewById(R.id.mixedGridRecyclerView).getParent();
        TestSupport.idleUntil("the grid's error", () -> gridPage.findViewById(R.id.loadingView).getVisibility() == View.GONE);
    }

    @Test
    public void failingPageOrRefreshStopsItsSpinners() {
        SplashActivity home = openTab(R.id.tabGrid);
        RecyclerView posts = home.findViewById(R.id.mixedGridRecyclerView);
        TestSupport.idleUntil("the posts", () -> images(posts) == 10);
        home.findViewById(R.id.tabMedia).performClick();
        RecyclerView grid = home.findViewById(R.id.mediaGrid);
        TestSupport.idleUntil("the media", () -> images(grid) == 10);
        server.stop();
        posts.scrollBy(0, 100000); // page 2 fails: its progress footer goes
        // Page 1 shows 10 rows and page 2 never arrives, so a count back at 10 means the progress
        // footer was removed and nothing was added.
        TestSupport.idleUntil("the grid's error", () -> posts.getAdapter().getItemCount() == 10);
        grid.scrollBy(0, 100000); // page 2 fails
        TestSupport.idleUntil("the error", () -> "Some error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, grid.getAdapter().getItemCount()); // no progress footer left
        // A failing later page keeps the rows already shown instead of switching to the empty
        // view.
        assertFalse(((View) grid.getParent().getParent()).findViewById(R.id.noPostsFound).isShown());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) grid.getParent();
        grid.scrollBy(0, -100000);
        PostListTest.pull(refresh);
        // The test only needs the spinner to stop after a failed refresh; no rows are checked.
        TestSupport.idleUntil("the refresh to stop", () -> !refresh.isRefreshing());
    }

    @Test
    public void gridTwoPerRowEveryFifthWideMoreOnScrollAndTapOpensThePost() {
        RecyclerView grid = openTab(R.id.tabGrid).findViewById(R.id.mixedGridRecyclerView);
        TestSupport.idleUntil("the posts", () -> images(grid) == 10); // page 1: posts 15..6
        // The wide first cell is more than 1.5 times as wide as a normal cell, which a two-column
        // layout gives when the item spans both columns.
        assertTrue(row(grid, 0).getWidth() > 1.5 * row(grid, 1).getWidth());
        // Positions 1 and 2 share a row and position 3 starts the next one, so the normal cells
        // come two per row.
        assertEquals(row(grid, 1).getTop(), row(grid, 2).getTop());
        assertTrue(row(grid, 3).getTop() > row(grid, 1).getTop());
        // Position 5 is wide again, five after the first wide cell at position 0.
        assertTrue(row(grid, 5).getWidth() > 1.5 * row(grid, 4).getWidth());

        row(grid, 0).performClick();
        Intent intent = started();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 is the newest post, 15, and its featured image goes along as ARG_IMAGE.
        assertEquals(15, intent.getIntExtra("ARG_POSTID", 0));
        assertEquals(server.url() + "images/orange.png", intent.getStringExtra("ARG_IMAGE"));
        row(grid, 3).performClick(); // post 12 has no featured image
        intent = started();
        assertEquals(12, intent.getIntExtra("ARG_POSTID", 0));
        // A post without a featured image gets no ARG_IMAGE extra at all.
        assertFalse(intent.hasExtra("ARG_IMAGE"));

        grid.scrollBy(0, 100000);
        // Page 2 adds five posts: 10 + 5 = 15.
        TestSupport.idleUntil("page 2", () -> images(grid) == 15);
        scrollToEnd(grid);
        assertEquals(15, images(grid));
        // String.valueOf turns a missing toast into the text "null", so the check never throws
        // when no toast was shown.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed"));
    }
}
