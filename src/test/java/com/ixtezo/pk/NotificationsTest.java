/*
 * Feeds pushes into the app through OneSignal.deliver, then checks that they are stored in
 * NotificationsDatabase and listed, newest first, in the home's Notifications tab. push fills an
 * OSNotification payload; openNotifications builds a fresh SplashActivity, clicks the
 * Notifications tab and waits for the expected row count and a laid-out list. Rows are read
 * through view holders, stored records through the database's DAO, and launched activities through
 * the application's shadow. Gestures are synthesized as DOWN, MOVE and UP touch events, which the
 * tests use for swipe-to-delete on the RecyclerView and pull-to-refresh on its parent.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtezo.pk.database.NotificationsDatabase;
import com.ixtezo.pk.models.Category;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pushes are stored and listed in the Notifications tab of the home. */
public class NotificationsTest extends ServerTest {

    /**
     * data is parsed with JSONObject only when it is non-null, so malformed JSON throws a
     * JSONException before anything is delivered; a null data leaves additionalData null, which
     * these tests expect to be listed as a plain message.
     */
    private static void push(String title, String body, String picture, String data) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.title = title;
        notification.payload.body = body;
        notification.payload.bigPicture = picture;
        notification.payload.additionalData = data == null ? null : new JSONObject(data);
        OneSignal.deliver(notification);
    }

    private static RecyclerView openNotifications(int rows) {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabNotifications).performClick();
        RecyclerView list = home.findViewById(R.id.notificationRecycler);
        // Both a matching item count and a non-zero height are waited for, because view holders
        // exist only after the list has been laid out.
        TestSupport.idleUntil("the notifications", () -> list.getAdapter().getItemCount() == rows && list.getHeight() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in adapter order, so every position must already be laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(list, i), R.id.notificationTitle));
        return titles;
    }

    private static List<Category> stored() {
        // The stored records are read straight from the DAO, which shows what was persisted
        // independently of what the list shows.
        return NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).getNotificationDao().getAll();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drag(View target, float x, float y, float toX, float toY) {
        // Event times of 0, 10 and 20 ms keep the sequence ordered, and the UP event lands where
        // the MOVE ended so the gesture finishes at the target point.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void pushesAreListedAndOpenWhatTheyPointTo() throws Exception {
        // The three pushes cover the three data kinds: a post with an id and a picture, a link,
        // and no data.
        push("Solar farm opens", "Read the story", server.url() + "images/yellow.png", "{\"type\":\"post\",\"post_id\":13}");
        push("Solar report", "Open the report", null, "{\"type\":\"link\",\"url\":\"https://www.example.org/solar-report\"}");
        push("Welcome", "Thanks for installing", null, null);
        RecyclerView list = openNotifications(3);

        // Pushes are delivered in the order First-to-last here, so newest first puts the last one,
        // Welcome, on top.
        assertEquals(Arrays.asList("Welcome", "Solar report", "Solar farm opens"), titles(list)); // newest first
        assertEquals("Message", text(row(list, 0), R.id.notificationType));
        assertEquals("Link", text(row(list, 1), R.id.notificationType));
        View post = row(list, 2);
        assertEquals("Post", text(post, R.id.notificationType));
        // The time reads as a three-letter month, a two-digit day, a four-digit year, then a
        // 12-hour time with AM or PM.
        assertTrue(text(post, R.id.notificationTime).matches("[A-Z][a-z]{2} \\d\\d, \\d{4} \\d\\d:\\d\\d [AP]M"));
        ImageView image = post.findViewById(R.id.notificationImg);
        TestSupport.idleUntil("the image", () -> image.getDrawable() != null);

        post.performClick();
        Intent intent = started();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The post row opens DetailActivity with the post_id taken from the push's data.
        assertEquals(13, intent.getIntExtra("ARG_POSTID", 0));
        row(list, 1).performClick();
        intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The link row opens the in-app WebViewActivity with the url from the push's data.
        assertEquals("https://www.example.org/solar-report", intent.getStringExtra("URL"));
        row(list, 0).performClick();
        // A row without data opens a dialog showing the push's title and body.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome", shadowOf(dialog).getTitle().toString());
        assertEquals("Thanks for installing", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void swipeRemovesARowAndRefreshReloadsWithoutDuplicates() throws Exception {
        push("First", "one", null, null);
        push("Second", "two", server.url() + "images/yellow.png", null);
        RecyclerView list = openNotifications(2);

        View second = row(list, 0);
        ImageView image = second.findViewById(R.id.notificationImg);
        TestSupport.idleUntil("the image", () -> image.getDrawable() != null);
        // The drag runs right to left, from 90% to 20% of the row's width, at the vertical middle
        // of the top row, and is dispatched to the RecyclerView rather than to the row.
        float y = second.getTop() + second.getHeight() / 2f;
        drag(list, second.getWidth() * 0.9f, y, second.getWidth() * 0.2f, y);
        // The wait is on the database, because the row's removal is checked only after the stored
        // record is gone.
        TestSupport.idleUntil("the delete", () -> stored().size() == 1);
        assertEquals(Arrays.asList("First"), titles(list));
        // After the delete, the remaining row must not keep the picture of the removed Second.
        assertNull(((ImageView) row(list, 0).findViewById(R.id.notificationImg)).getDrawable()); // First has no picture
        assertEquals("First", stored().get(0).getTitle());

        push("Third", "three", null, null);
        // A downward drag from y 10 to 400 on the list's parent starts a pull-to-refresh.
        drag((View) list.getParent(), 100, 10, 100, 400);
        TestSupport.idleUntil("the reload", () -> list.getAdapter().getItemCount() == 2);
        // The reload shows Third and First only: the deleted Second does not come back and nothing
        // already listed is duplicated.
        assertEquals(Arrays.asList("Third", "First"), titles(list));
    }

    @Test
    public void noPushIsStoredWhileNotificationsAreSwitchedOff() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home.findViewById(R.id.tabSettings).performClick();
        TestSupport.idleUntil("the settings", () -> home.findViewById(R.id.switch_receive_notification).isShown());
        // One click switches receiving notifications off, since the test expects it to start
        // switched on.
        home.findViewById(R.id.switch_receive_notification).performClick();
        push("Muted", "not wanted", null, null);
        // The database is checked right after delivery with no idling, so the push must be dropped
        // by the time deliver returns.
        assertTrue(stored().isEmpty());
    }
}
