/*
 * Opens PostListActivity in its YouTube modes through intent extras and checks a channel's
 * playlist list, searching it, a playlist's paged videos and the hand-off to YouTubePlayActivity,
 * all against the test server. youtube builds the intent with youtubeFrag plus either yt_playlist
 * with a channel id or yt_videos with a playlist id; rows waits until the RecyclerView has a given
 * number of child views. Taps and titles reuse HomeFeedTest.tap and HomeFeedTest.title, and each
 * launched intent is read once from the activity's shadow and checked for its target class.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.HomeFeedTest.tap;
import static com.ixtezo.pk.HomeFeedTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A channel's playlists, a playlist's videos and playing one. */
public class PlaylistsTest extends ServerTest {

    /**
     * kind names the mode flag and key the id extra; a null value still puts the key, which the
     * missing-playlist test uses.
     */
    private static PostListActivity youtube(String kind, String key, String value) {
        Intent intent = new Intent().putExtra("youtubeFrag", true).putExtra(kind, true).putExtra(key, value);
        return Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(PostListActivity a, int count) {
        // Child views, that is laid-out rows, are counted rather than adapter items, and the null
        // check covers the time before the list has been inflated.
        TestSupport.idleUntil(count + " rows", () -> a.findViewById(R.id.playlistVideosRecyclerview) != null
                && ((ViewGroup) a.findViewById(R.id.playlistVideosRecyclerview)).getChildCount() == count);
        return a.findViewById(R.id.playlistVideosRecyclerview);
    }

    private static Intent started(PostListActivity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity yields null when nothing was launched, so this fails with a
        // NullPointerException in that case.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void channelPlaylistsListSearchAndOpen() {
        PostListActivity a = youtube("yt_playlist", "chanelId", "UCixtezoDemoChannel01");
        RecyclerView list = rows(a, 3);
        String[] titles = {"Match Highlights", "Interviews", "Tech Explainers"}, counts = {"25", "4", "6"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], title(list, i));
            // Each playlist's video count is shown with the word Videos after it, for example 25
            // Videos.
            assertEquals(counts[i] + " Videos", ((TextView) list.getChildAt(i).findViewById(R.id.vl_category)).getText().toString());
        }
        TestSupport.idleUntil("thumbnail", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.featImg)).getDrawable() != null);
        tap(list, 1);
        Intent open = started(a, PostListActivity.class);
        assertEquals("PLixtezoInterviews", open.getStringExtra("playlistId"));
        assertTrue(open.getBooleanExtra("youtubeFrag", false) && open.getBooleanExtra("yt_videos", false));

        ((Toolbar) a.findViewById(R.id.toolbarPostList)).getMenu().performIdentifierAction(R.id.action_search_material, 0);
        EditText query = (EditText) ((ViewGroup) a.findViewById(R.id.search_view)).getChildAt(0);
        query.setText("highlights");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching filters the same list down to the one matching playlist, so the row count
        // drops to 1.
        RecyclerView found = rows(a, 1);
        assertEquals("Match Highlights", title(found, 0));
        tap(found, 0);
        assertEquals("PLixtezoHighlights", started(a, PostListActivity.class).getStringExtra("playlistId"));
    }

    @Test
    public void playlistVideosPageByTokenAndPlay() {
        PostListActivity a = youtube("yt_videos", "playlistId", "PLixtezoHighlights");
        // The first page of a playlist holds 20 videos, and the second, fetched by its page token,
        // adds 5 for 25.
        RecyclerView list = rows(a, 20);
        assertEquals("Highlights: round 1", title(list, 0));
        list.scrollBy(0, 100000);
        rows(a, 25);
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, 100000); // no next-page token: nothing more is asked for
        // An unchanged toast count shows the extra scroll neither fetched nor failed anything.
        assertEquals(toasts, ShadowToast.shownToastCount());

        list.scrollBy(0, -100000);
        tap(list, 2);
        Intent play = started(a, YouTubePlayActivity.class);
        YouTubePlayActivity player = Robolectric.buildActivity(YouTubePlayActivity.class, play).setup().get();
        // The player loads the embed URL string resource with the tapped video's id appended.
        assertEquals(player.getString(R.string.youtube_embed_url) + "hlVideo03",
                shadowOf((WebView) player.findViewById(R.id.youtubeWebView)).getLastLoadedUrl());
    }

    @Test
    public void playlistVideosSayWhyTheNextPageFailed() {
        PostListActivity a = youtube("yt_videos", "playlistId", "PLixtezoHighlights");
        RecyclerView list = rows(a, 20);
        server.stop();
        list.scrollBy(0, 100000);
        // A failed page shows a toast starting with Error: followed by what went wrong.
        TestSupport.idleUntil("error", () -> ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void missingPlaylistIdOrServerDownSaysWhy() {
        PostListActivity a = youtube("yt_videos", "playlistId", null);
        // The toast comes straight from setup, before any request is made.
        assertEquals("Invalid playlist", ShadowToast.getTextOfLatestToast());
        // No log entry under the Making Request tag shows no request was sent for the missing id.
        assertTrue(ShadowLog.getLogsForTag("Making Request").isEmpty());
        rows(a, 0);

        server.stop();
        // The channel playlist request fails the same way when the server is down.
        youtube("yt_playlist", "chanelId", "UCixtezoDemoChannel01");
        TestSupport.idleUntil("error", () -> ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }
}
