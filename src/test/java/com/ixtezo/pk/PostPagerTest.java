/*
 * Drives the post pager and the image viewer by simulated touch. A related-post tap on a detail
 * screen yields an intent that builds the pager activity. Swipes, each made of three motion
 * events, move between pages, and a polling wait checks the visible page's title after each one.
 * The pager test also checks two more cases: a related tap made inside the pager opens a lone
 * detail screen and leaves the shared pager list as it was, and an out-of-range index shows a
 * toast but still shows a post. The image viewer test reads one pixel of each loaded image and one
 * of the bitmap handed to the wallpaper manager, which the nested shadow keeps in a static field.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Paging through related posts, and the image viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostPagerTest extends ServerTest {

    /** Robolectric's wallpaper shadow needs an SDK 36 class; this one keeps the bitmap set. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static, so the test can read it without a handle on the shadow instance; it holds the
         * last bitmap passed to setBitmap.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap b) {
            bitmap = b;
        }
    }

    /** A finger drawn across v (its own coordinates) from x0 to x1 at height y. */
    static void drag(View v, float x0, float x1, float y) {
        // All three events share down time t and their event times step 50 ms apart, so the view
        // sees a 100 ms gesture rather than an instant one.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // A single midway move, so the view sees movement between the down and the up.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /**
     * Drags across 80% of the pager's width at mid-height; toward the next page the finger goes
     * right to left, e.g. on a 1000 px pager from x 900 to x 100, and the reverse for the previous
     * page.
     */
    private static void swipe(ViewPager pager, boolean toNext) {
        int w = pager.getWidth();
        drag(pager, toNext ? w * 0.9f : w * 0.1f, toNext ? w * 0.1f : w * 0.9f, pager.getHeight() / 2f);
    }

    /**
     * Returns the first child whose visibility is VISIBLE, or null when there is none, e.g. before
     * any page is added.
     */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
        }
        return null;
    }

    /**
     * Looks the page up again on every poll, so the wait follows the pager as a swipe settles; it
     * fails if the title never matches.
     */
    private static void showsPost(ViewPager pager, String title) {
        idleUntil(title, () -> page(pager) != null
                && title.equals(((TextView) page(pager).findViewById(R.id.postTitleView)).getText().toString()));
    }

    /**
     * Runs the pager activity through its full setup from the given intent and returns its pager
     * view.
     */
    private static ViewPager pager(Intent intent) {
        return Robolectric.buildActivity(PostViewPagerActivity.class, intent).setup().get().findViewById(R.id.postViewPager);
    }

    /** Taps related post i under a post and returns what the tap started. */
    private static Intent tapRelated(Activity a, int i) {
        // Waits only until one row is laid out before tapping row i.
        RecyclerView rows = a.findViewById(R.id.relatedPostFragmentRecyclerView);
        idleUntil("related posts", () -> rows.getChildCount() > 0);
        rows.getChildAt(i).performClick();
        // Pops the next start recorded on this activity's shadow, so each call consumes one
        // intent.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pageThroughRelatedPosts() {
        // Related row 1 under post 6 must open the pager, not a lone detail screen.
        Intent intent = tapRelated(PostDetailTest.open(6), 1);
        assertEquals(PostViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = pager(intent);
        showsPost(pager, "Library reopens after two-year renovation");
        swipe(pager, true);
        showsPost(pager, "Heavy rain closes mountain roads");
        swipe(pager, false);
        swipe(pager, false);
        // Back twice from the rain post passes the library post and lands on the page before it.
        showsPost(pager, "New data centre brings jobs to the valley");

        // With the pager open, a related tap opens the post alone and leaves the pager's list.
        Activity open = (Activity) pager.getContext();
        intent = tapRelated(open, 0);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The static pager list keeps its five ids in this order after the lone-post tap.
        assertEquals(List.of(5, 4, 3, 2, 1), MainApplication.pagerPosts);
        open.onBackPressed();
        // Backing out of the pager clears the static open flag.
        assertFalse(MainApplication.pagerOpen);

        // Index 5 is one past the last of the five listed posts, so the activity toasts and still
        // shows a post.
        ViewPager past = pager(new Intent(open, PostViewPagerActivity.class).putExtra("index", 5));
        assertTrue(ShadowToast.showedToast("Invalid Index"));
        showsPost(past, "New data centre brings jobs to the valley");
    }

    /**
     * Waits until the loaded image is set as a BitmapDrawable, then reads the ARGB int at (1, 1).
     */
    private static int pixel(View page) {
        ImageView image = page.findViewById(R.id.imageView);
        idleUntil("the image", () -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void imageViewer() {
        // Two image URLs on the test server; index 1 makes the viewer start on the second one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("size", 2).putExtra("index", 1)
                .putExtra("image_0", server.url() + "images/orange.png").putExtra("image_1", server.url() + "images/red.png");
        Activity a = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.imageViewPager);
        idleUntil("the pages", () -> page(pager) != null);
        assertEquals(0xffe53935, pixel(page(pager)));
        // Swiping back reaches image_0, whose pixel must differ from the one just read.
        swipe(pager, false);
        View first = page(pager);
        assertEquals(0xfffb8c00, pixel(first));

        // The wallpaper goes through the shadow, which stores the bitmap; once the success toast
        // appears, the stored pixel must match the page shown.
        first.findViewById(R.id.wallpaperBtn).performClick();
        idleUntil("the wallpaper", () -> "Wallpaper set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0xfffb8c00, Wallpaper.bitmap.getPixel(1, 1));
    }
}
