/*
 * Saves three posts through their detail screens, stops the server, then checks that the
 * saved-posts screen reads them back locally. Each row's tap must open an offline detail intent
 * for the post whose title the row shows. The test then opens one saved post offline and checks
 * its stored body, and that its comments open without the allow extra. Next it swipes a row away
 * and checks both the database and the rows. Last, it drags the top row below the second after a
 * long hold and checks that every row still maps to its own id. The rows helper is reused after
 * each change, pairing each row's first visible text with the intent its click records.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixtezo.pk.database.PostsDatabase;
import com.ixtezo.pk.wordpress.WpPost;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The saved posts, read without the server, swiped away, dragged into a new order. */
public class SavedPostsTest extends ServerTest {
    /**
     * Post id to title, used both to choose the posts to save and to check which post each row
     * opens.
     */
    private static final Map<Integer, String> TITLES = Map.of(1, "City council approves new riverside park",
            6, "Hospital opens a children\u2019s wing", 15, "Food street guide: ten stalls to try");

    /** Row title -> the offline post its tap opens. */
    private static Map<String, Intent> rows(OfflinePosts a) {
        // Keyed by title, so rows with the same first text would collapse into one entry; the size
        // checks rely on the titles differing.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            View row = a.recyclerView.getChildAt(i);
            // The click's start is popped at once, so each intent pairs with the row just clicked.
            row.performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("ARG_OFFLINE", false));
            opened.put(Screens.visibleTexts(row).get(0), intent);
        }
        return opened;
    }

    @Test
    public void savedPosts() {
        for (int id : TITLES.keySet()) {
            DetailActivity post = PostDetailTest.open(id);
            // Cleared before each save so the wait sees this save's toast and not the previous
            // one.
            ShadowToast.reset();
            post.findViewById(R.id.fab2).performClick();
            idleUntil("saved", () -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        }
        // With the server down, everything that follows must come from the saved copies.
        server.stop();

        OfflinePosts a = Robolectric.buildActivity(OfflinePosts.class).setup().get();
        idleUntil("the saved posts", () -> a.recyclerView.getChildCount() == 3);
        Map<String, Intent> opened = rows(a);
        assertEquals(3, opened.size());
        for (Map.Entry<String, Intent> row : opened.entrySet()) {
            // ARG_POSTID falls back to 0, which has no title, so a missing extra fails here.
            assertEquals(row.getKey(), TITLES.get(row.getValue().getIntExtra("ARG_POSTID", 0)));
        }

        DetailActivity post = PostDetailTest.open(opened.get(TITLES.get(15)));
        assertEquals(TITLES.get(15), PostDetailTest.text(post, R.id.postTitleView));
        assertEquals("Posted on Nov 15, 2026 10:00:00 AM", PostDetailTest.text(post, R.id.autorDateView));
        assertTrue(PostDetailTest.html(post).contains("<p>Our guide to the food street picks ten stalls worth the queue.</p>"));
        post.findViewById(R.id.commentCard).performClick(); // offline the comments open read-only
        Intent comments = shadowOf(post).getNextStartedActivity();
        assertEquals(15, comments.getIntExtra("comment_post", 0));
        // Offline, the intent carries no allow_comments extra at all.
        assertFalse(comments.hasExtra("allow_comments"));

        // The middle row is swiped leftward across half its width at its vertical centre, from 0.9
        // to 0.4 of the width.
        View row = a.recyclerView.getChildAt(1);
        String gone = Screens.visibleTexts(row).get(0);
        PostPagerTest.drag(a.recyclerView, row.getWidth() * 0.9f, row.getWidth() * 0.4f, row.getTop() + row.getHeight() / 2f);
        // Waits for the database to drop to two posts and then, separately, for the list to lose a
        // row.
        idleUntil("the deleted post", () -> PostsDatabase.getInstance(a).getPostDao().getAll().size() == 2);
        idleUntil("the rows", () -> a.recyclerView.getChildCount() == 2);
        Map<String, Intent> left = rows(a);
        // Removing the swiped title from the first map leaves the titles expected to remain.
        opened.remove(gone);
        assertEquals(opened.keySet(), left.keySet());
        for (WpPost stored : PostsDatabase.getInstance(a).getPostDao().getAll()) {
            // Each stored post's id must match the id opened by the row that bears its title.
            assertEquals(stored.getId(), left.get(TITLES.get(stored.getId())).getIntExtra("ARG_POSTID", 0));
        }

        // Held past the long-press time, the first row is dragged below the second: each row still opens its own post.
        View top = a.recyclerView.getChildAt(0), below = a.recyclerView.getChildAt(1);
        String moved = Screens.visibleTexts(top).get(0);
        // x stays at the middle of the row; y aims at the centre of the second row.
        float x = top.getWidth() / 2f, y = below.getTop() + below.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top.getHeight() / 2f, 0));
        // A single move, a second after the down, carries the finger straight to the second row's
        // centre.
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y, 0));
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y, 0));
        // The drag counts as done once the moved title shows in the second row.
        idleUntil("the moved row", () -> moved.equals(Screens.visibleTexts(a.recyclerView.getChildAt(1)).get(0)));
        for (Map.Entry<String, Intent> opens : rows(a).entrySet()) {
            assertEquals(opens.getKey(), TITLES.get(opens.getValue().getIntExtra("ARG_POSTID", 0)));
        }
    }
}
