/*
 * These tests check the home tab of SplashActivity. The slider and feed fill from the local
 * server, the feed loads a second page of five and asks for nothing after it, and tapping a slider
 * item or feed row starts DetailActivity with the post's id, title, image and date extras. Another
 * test covers a first page that arrives while the screen is paused. A third checks which view
 * takes a sideways drag: the slider, the home pager, a carousel row or a horizontal section list.
 * tap, title and swipeLeft are package-private statics.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home tab's slider and paged feed, and opening a post from them. */
public class HomeFeedTest extends ServerTest {

    /** Taps row i of a list the way a finger does (RecyclerItemClickListener). */
    static void tap(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // The centre of the row in the list's own coordinates; subtracting getScrollY turns its
        // layout position into a touch position.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f - list.getScrollY();
        // Sent as real touch events because the feed's click handling listens to touches, which
        // performClick would skip; a down and an up at one point ten milliseconds apart make a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.vl_title)).getText().toString();
    }

    private static void assertOpens(SplashActivity a, int id, String title, String image) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getIntExtra("ARG_POSTID", 0));
        assertEquals(title, i.getStringExtra("ARG_TITLE"));
        assertEquals(image, i.getStringExtra("ARG_IMAGE"));
        // The expected date uses the post id as its zero-padded day, so id 5 gives day "05".
        assertEquals(String.format("2026-11-%02dT10:00:00", id), i.getStringExtra("ARG_DATESTRING"));
    }

    @Test
    public void homeFillsSliderListsPagesAndOpensPosts() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CarouselView slider = a.findViewById(R.id.carouselView);
        RecyclerView feed = a.findViewById(R.id.simpleHomeRecyclerView);
        // Page 1 holds five posts, and the slider shows five items.
        TestSupport.idleUntil("page 1", () -> feed.getChildCount() == 5);
        assertEquals(5, slider.getChildCount());
        assertEquals("Food street guide: ten stalls to try",
                ((TextView) slider.getChildAt(0).findViewById(R.id.sliderTitleView)).getText().toString());
        assertEquals("Hockey team names a new coach", title(feed, 0));

        feed.scrollBy(0, 100000);
        // Ten children after the scroll means page 2 added five more.
        TestSupport.idleUntil("page 2", () -> feed.getChildCount() == 10);
        assertEquals("City council approves new riverside park", title(feed, 9));
        feed.scrollBy(0, 100000); // past the last page: nothing more is asked for
        // A second scroll to the end after the last page must not show the load-more spinner.
        assertFalse(a.findViewById(R.id.loadingMoreView).isShown());

        slider.getChildAt(0).performClick();
        assertOpens(a, 15, "Food street guide: ten stalls to try", server.url() + "images/orange.png");
        slider.getChildAt(3).performClick(); // post 12 has no featured image
        assertOpens(a, 12, "Schools move lessons to tablets", null);
        // Scrolls back so that row 0 is child 0 again before tapping it.
        feed.scrollBy(0, -100000);
        tap(feed, 0);
        assertOpens(a, 10, "Hockey team names a new coach", server.url() + "images/purple.png");
    }

    @Test
    public void homeShowsPageOneThatArrivedWhileTheUserWasAway() {
        PausedExecutorService tasks = new PausedExecutorService(); // fetches start when the test says
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
        home.pause(); // the user leaves before page 1 arrives
        // The queued fetches run only after the pause, so their results land while the screen is
        // not resumed.
        tasks.runAll();
        // A real second of idling gives the delivered result time to be handled while the screen
        // is paused.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil("page 1 to arrive", () -> System.currentTimeMillis() > end);
        home.resume();
        RecyclerView feed = home.get().findViewById(R.id.simpleHomeRecyclerView);
        TestSupport.idleUntil("page 1", () -> feed.getChildCount() == 5);
        // Once resume shows the held-back page, the loading view must be gone.
        assertFalse(home.get().findViewById(R.id.loadingView).isShown());
    }

    /** A finger dragged through the window, right to left across the middle of v. */
    static void swipeLeft(SplashActivity a, View v) {
        // Window coordinates are used because the events go to the decor view, so the real touch
        // dispatch picks the view that takes the drag.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * 0.9f, y, 0));
        // Eight moves of a tenth of the width each go from 90% to 10% of v's width; at i = 3, for
        // example, x sits at 60%.
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, at[0] + v.getWidth() * 0.1f, y, 0));
    }

    @Test
    public void sidewaysDragMovesTheSliderUnderTheFingerElseTheHomePager() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CarouselView slider = a.findViewById(R.id.carouselView);
        RecyclerView feed = a.findViewById(R.id.simpleHomeRecyclerView);
        ViewPager pager = a.findViewById(R.id.homePager);
        TestSupport.idleUntil("page 1", () -> feed.getChildCount() == 5);
        swipeLeft(a, slider);
        // The slider takes the drag, so the pager stays on page 0.
        assertEquals(1, slider.getCurrentItem());
        assertEquals(0, pager.getCurrentItem());

        swipeLeft(a, feed); // the feed scrolls only up and down
        // The vertical feed passes the sideways drag on to the pager, which moves to page 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView sections = a.findViewById(R.id.recycler_view);
        // Five section rows must be bound before their holders are looked up by position.
        TestSupport.idleUntil("the sections", () -> sections.getAdapter().getItemCount() == 5);
        CarouselView top = sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.carouselView);
        // Puts the carousel row at the top so the swipe lands on it.
        sections.scrollTo(0, sections.getChildAt(1).getTop()); // the carousel row at the top
        swipeLeft(a, top);
        assertEquals(1, top.getCurrentItem());
        RecyclerView technology = sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerViewCell);
        sections.scrollTo(0, sections.getChildAt(3).getTop());
        swipeLeft(a, technology);
        // The horizontal list scrolls and the pager stays on page 1, so the inner list took the
        // drag.
        assertTrue(technology.getScrollX() > 0);
        assertEquals(1, pager.getCurrentItem());
    }
}
