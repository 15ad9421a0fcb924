/*
 * Opens the home screen's sections tab against the test server and checks the five section rows by
 * kind: a category strip, a carousel, a vertical list, a horizontal list and an add card. Each tap
 * is checked through the intent recorded on the application. Further tests pull to refresh, and
 * switch Sports on the choose-content screen. They check that the choice holds in a new instance
 * and that it filters the home's category strip after the home resumes. Rows are looked up by
 * adapter position, so they must be bound.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Sections tab of the home and the choose-content screen, with its effect. */
public class SectionsHomeTest extends ServerTest {

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // throws for a row that is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The class of the activity the last click started, after checking one of its extras. */
    private static String started(String extra, Object value) {
        // Taken from the application's shadow; each call consumes the next recorded start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null extra skips the check, for screens started without extras.
        if (extra != null) assertEquals(value, intent.getExtras().get(extra));
        return intent.getComponent().getClassName();
    }

    @Test
    public void sectionsShowByKindAndOpenTheirTargets() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabSections).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Five rows: category strip, carousel, Sports, Technology and the add card.
        TestSupport.idleUntil("the sections", () -> list.getAdapter().getItemCount() == 5);

        RecyclerView categories = row(list, 0).findViewById(R.id.catListRecyclerView);
        assertEquals(11, categories.getAdapter().getItemCount());
        assertEquals("News", text(row(categories, 0), R.id.item_title));
        assertEquals("Local", text(row(categories, 10), R.id.item_title));

        ViewGroup carousel = row(list, 1).findViewById(R.id.carouselView); // "Top stories", type 1
        // The carousel holds its five slides as direct children.
        assertEquals(5, carousel.getChildCount());
        assertEquals("Hospital opens a children\u2019s wing", text(carousel.getChildAt(0), R.id.sliderTitleView));
        assertEquals("Top stories", text(carousel.getChildAt(0), R.id.sliderCategoryTitle));
        carousel.getChildAt(0).performClick();
        // The first slide opens post 6 by id.
        assertEquals(DetailActivity.class.getName(), started("ARG_POSTID", 6));

        View sports = row(list, 2); // type 2: vertical list
        assertEquals("Sports", text(sports, R.id.title));
        RecyclerView sportsPosts = sports.findViewById(R.id.recyclerViewCell);
        assertEquals(4, sportsPosts.getAdapter().getItemCount());
        assertEquals("Hockey team names a new coach", text(row(sportsPosts, 0), R.id.vl_title));
        // The second row's top lies below the first's, which shows the list runs vertically.
        assertTrue(row(sportsPosts, 1).getTop() > row(sportsPosts, 0).getTop());
        sports.findViewById(R.id.morePosts).performClick();
        // The category extra must be the string "2", not an int, because assertEquals compares
        // with equals.
        assertEquals(PostListActivity.class.getName(), started("category", "2"));

        View technology = row(list, 3); // type 3: horizontal list
        assertEquals("Technology", text(technology, R.id.title));
        RecyclerView techPosts = technology.findViewById(R.id.recyclerViewCell);
        assertEquals("Solar farm starts feeding the grid", text(row(techPosts, 0), R.id.horizontal_textview));
        // The second cell starts to the right of the first, which shows the list runs
        // horizontally.
        assertTrue(row(techPosts, 1).getLeft() > row(techPosts, 0).getLeft());
        row(techPosts, 1).performClick();
        assertEquals(DetailActivity.class.getName(), started("ARG_POSTID", 12));

        row(list, 4).findViewById(R.id.add_item_card).performClick();
        // No extra is checked for the add card.
        assertEquals(AddContentActivity.class.getName(), started(null, null));
    }

    @Test
    public void sectionsRefreshOnAPullAfterTheFirstLoad() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabSections).performClick();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        TestSupport.idleUntil("the sections", () -> list.getAdapter().getItemCount() == 5);
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeToRefresh);
        // Uses the pull gesture from PostListTest; refreshing must start at once and then end with
        // the same five rows.
        PostListTest.pull(refresh);
        assertTrue(refresh.isRefreshing());
        TestSupport.idleUntil("the sections again", () -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 5);
    }

    private static CompoundButton contentSwitch(RecyclerView list, String name) {
        // Walks every adapter position, so all rows must be bound for row() not to fail.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.category_text).equals(name)) {
                return row(list, i).findViewById(R.id.category_switch);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void sectionsShowOnlyTheCategoriesSwitchedOn() {
        // The controller is kept so the home can be paused and resumed around the choose screen.
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
        home.get().findViewById(R.id.tabSections).performClick();
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        TestSupport.idleUntil("the sections", () -> list.getAdapter().getItemCount() == 5);
        // The first pass turns Sports off, as it starts on, and the second turns it back on; on is
        // the expected state after each click.
        for (boolean on : new boolean[] {false, true}) {
            row(list, 4).findViewById(R.id.add_item_card).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Paused while the choose screen runs; the resume below is where the home must pick up
            // the new switch state.
            home.pause();
            ActivityController<AddContentActivity> choose = Robolectric.buildActivity(AddContentActivity.class, intent).setup();
            RecyclerView switches = choose.get().findViewById(R.id.contentRecyclerView);
            TestSupport.idleUntil("the switches", () -> switches.getAdapter().getItemCount() == 11);
            contentSwitch(switches, "Sports").performClick();
            // The choose screen is torn down fully before the home resumes, as leaving it would
            // do.
            choose.pause().stop().destroy();
            home.resume();
            RecyclerView categories = row(list, 0).findViewById(R.id.catListRecyclerView);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < categories.getAdapter().getItemCount(); i++) names.add(text(row(categories, i), R.id.item_title));
            assertEquals(on, names.contains("Sports"));
            // Ten categories with Sports hidden, eleven with it shown.
            assertEquals(on ? 11 : 10, names.size());
        }
    }

    @Test
    public void chooseContentSwitchesKeepEachCategorysState() {
        ActivityController<AddContentActivity> controller = Robolectric.buildActivity(AddContentActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.contentRecyclerView);
        TestSupport.idleUntil("the categories", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(contentSwitch(list, "Sports").isChecked());
        contentSwitch(list, "Sports").performClick();
        // Destroyed, so the next instance must read the switch state back rather than take it from
        // this one.
        controller.pause().stop().destroy();

        AddContentActivity again = Robolectric.buildActivity(AddContentActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.contentRecyclerView);
        TestSupport.idleUntil("the categories", () -> list2.getAdapter().getItemCount() == 11);
        assertFalse(contentSwitch(list2, "Sports").isChecked());
        // Only Sports was toggled; News stays on.
        assertTrue(contentSwitch(list2, "News").isChecked());
    }
}
