/*
 * Opens DetailActivity for posts served by the test server and checks what the post screen does:
 * rendering the body into a WebView, related posts, sharing, listening, saving and the toolbar
 * menu. open builds and starts the activity, then idles until the WebView has received HTML
 * through loadDataWithBaseURL or a toast starting with Error has appeared, so found and missing
 * posts both return. The floating action button opens a menu whose sub-buttons are pressed through
 * press: fab1 shares, fab2 saves and fab3 reads the post aloud. Native graphics mode makes decoded
 * bitmaps hold real pixels for the colour checks, and the SpeakingTts shadow makes isSpeaking
 * follow speak and stop so the listen button's toggle can be tested.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtezo.pk.database.PostsDatabase;
import com.ixtezo.pk.webview.JavaScriptBridge;
import com.ixtezo.pk.wordpress.WpPost;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Jobs in a post: read, related posts, share, listen, save, the toolbar's actions. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest extends ServerTest {

    /** Stand-in for the speech engine: speaking from speak() until stop(). */
    @Implements(TextToSpeech.class)
    public static class SpeakingTts extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // A fresh engine that has spoken nothing reports not speaking, and so does one whose
            // stop has been called.
            return getLastSpokenText() != null && !isStopped();
        }
    }

    /**
     * Only ARG_POSTID is put, so the activity has to fetch everything else about the post.
     */
    static DetailActivity open(int postId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("ARG_POSTID", postId));
    }

    static DetailActivity open(Intent intent) {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // String.valueOf keeps the check from throwing while no toast has been shown yet.
        idleUntil("the post", () -> html(a) != null || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error"));
        return a;
    }

    static String html(Activity a) {
        WebView web = a.findViewById(R.id.postWebView);
        // The shadow records the last loadDataWithBaseURL call, which stays null until the post
        // has been rendered.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JavaScriptBridge bridge(Activity a) {
        // This is the object the activity registered under the name Android, the name the page's
        // script calls.
        return (JavaScriptBridge) shadowOf((WebView) a.findViewById(R.id.postWebView)).getJavascriptInterface("Android");
    }

    private static void press(Activity a, int fab) {
        // The main button is clicked first because it opens the menu holding the sub-button.
        a.findViewById(R.id.fab).performClick();
        a.findViewById(fab).performClick();
    }

    @Test
    public void readPost() throws Exception {
        DetailActivity a = open(6);
        assertEquals("Hospital opens a children\u2019s wing", text(a, R.id.postTitleView));
        assertEquals("Posted on Nov 06, 2026 10:00:00 AM", text(a, R.id.autorDateView));
        assertEquals("0 Comments", text(a, R.id.commentCountTextView));
        ImageView featured = a.findViewById(R.id.postFeatImageView);
        idleUntil("the featured image", () -> featured.getDrawable() instanceof BitmapDrawable);
        // Reading a pixel needs the native graphics mode set on the class.
        assertEquals(0xff00897b, ((BitmapDrawable) featured.getDrawable()).getBitmap().getPixel(8, 8));

        String html = html(a), red = server.url() + "images/red.png", site = server.url() + "2026/11/01/riverside-park/";
        // The body is wrapped in a page that pulls in the bundled stylesheet and script.js from
        // the assets.
        assertTrue(html.contains("<link rel=\"stylesheet\" href=\"defaultstyles.css\">") && html.contains("<script src=\"script.js\">"));
        String js = new String(a.getAssets().open("script.js").readAllBytes());
        // The script forwards image clicks to Android.openImage and site link clicks to
        // Android.openUrl.
        assertTrue(js.contains("imageClicked(i) {\n    Android.openImage(i)") && js.contains("siteUrlClicked(url) {\n    Android.openUrl(url)"));
        // Each image gets an onclick that passes its index, and links to the site itself are
        // rewritten to call siteUrlClicked instead of navigating.
        assertTrue(html.contains("<img src=\"" + red + "\" alt=\"\" width=\"16\" height=\"16\" onclick=\"imageClicked(0)\">"));
        assertTrue(html.contains("<a href=\"#\" onclick=\"siteUrlClicked('" + site + "')\">"));
        bridge(a).openImage(0);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's index extra must point at the image_N extra holding the clicked image's
        // URL.
        assertEquals(red, viewer.getStringExtra("image_" + viewer.getIntExtra("index", -1)));
        bridge(a).openUrl(site);
        Intent inApp = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(site, inApp.getStringExtra("URL"));

        View related = a.findViewById(R.id.relatedPostsLayout);
        RecyclerView rows = a.findViewById(R.id.relatedPostFragmentRecyclerView);
        // Related posts stay hidden until they have loaded, then show five rows.
        assertEquals(View.GONE, related.getVisibility());
        idleUntil("related posts", () -> related.getVisibility() == View.VISIBLE && rows.getChildCount() == 5);
        assertEquals(List.of("New data centre brings jobs to the valley", "Library reopens after two-year renovation",
                "Heavy rain closes mountain roads", "Rail strike ends after overnight talks",
                "City council approves new riverside park"), Screens.visibleTexts(rows));
    }

    @Test
    public void postRules() {
        // The featured image's copy leaves the body; the other images keep their indexes.
        DetailActivity a = open(15);
        assertEquals("5 Comments", text(a, R.id.commentCountTextView));
        String red = server.url() + "images/red.png";
        assertFalse(html(a).contains("orange.png"));
        // The red image is numbered 1 although the featured image's copy no longer appears in the
        // body.
        assertTrue(html(a).contains("<img src=\"" + red + "\" alt=\"\" width=\"16\" height=\"16\" onclick=\"imageClicked(1)\">"));

        // A link off the site stays a link, and opens outside the app.
        DetailActivity b = open(13);
        String report = "https://www.example.org/solar-report";
        // A link off the site keeps its href and gets no onclick rewrite.
        assertTrue(html(b).contains("<a href=\"" + report + "\">"));
        WebView web = b.findViewById(R.id.postWebView);
        // The WebViewClient is called directly, as the WebView would call it when the link is
        // followed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, report);
        Intent out = shadowOf(b).getNextStartedActivity();
        // Leaving the app means an ACTION_VIEW intent carrying the link as its data.
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(report, out.getDataString());

        // One comment takes the singular word, unlike 0 Comments and 5 Comments above.
        assertEquals("1 Comment", text(open(1), R.id.commentCountTextView));
    }

    @Test
    public void missingPost() {
        DetailActivity a = open(99);
        // A missing post shows the HTTP status in an Error toast.
        assertEquals("Error: 404 Not Found", ShadowToast.getTextOfLatestToast());
        press(a, R.id.fab1);
        // Share and save both refuse with the same toast while no post has loaded.
        assertEquals("Post not loaded", ShadowToast.getTextOfLatestToast());
        press(a, R.id.fab2);
        assertEquals("Post not loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePost() throws Exception {
        DetailActivity a = open(15);
        press(a, R.id.fab1);
        // The chooser is started only after asynchronous work, so the test idles until it appears.
        idleUntil("the chooser", () -> shadowOf(a).peekNextStartedActivity() != null);
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        String title = "Food street guide: ten stalls to try";
        assertEquals(title, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a newline, then the post's link.
        assertEquals(title + "\n" + server.url() + "2026/11/15/food-street-guide/", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed over as a content URI from the app's own provider authority, not as
        // a file path.
        assertTrue(image.toString().startsWith("content://com.ixtezo.pk.provider/"));
        // Reading the shared image back checks that the featured image itself was shared.
        assertEquals(0xfffb8c00, BitmapFactory.decodeStream(a.getContentResolver().openInputStream(image)).getPixel(1, 1));
    }

    @Test
    public void shareWithoutImageSharesTitleAndLink() {
        DetailActivity a = open(12);
        press(a, R.id.fab1);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Without a featured image the share falls back to plain text.
        assertEquals("text/plain", share.getType());
        assertEquals("Schools move lessons to tablets\n" + server.url() + "2026/11/12/schools-tablets/", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(shadows = SpeakingTts.class)
    public void toolbarShareSaveAndSpeak() {
        DetailActivity a = open(12);
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The toolbar's share item starts a chooser right away, with no wait needed for post 12,
        // which has no image.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(a).clickMenuItem(R.id.action_save);
        // Saving is asynchronous, so the test waits for the success toast before reading the
        // database.
        idleUntil("saved", () -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, PostsDatabase.getInstance(a).getPostDao().getAll().get(0).getId());
        shadowOf(a).clickMenuItem(R.id.action_speak);
        // The spoken text begins with the post body.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().startsWith("Twenty schools"));
    }

    @Test
    @Config(shadows = SpeakingTts.class)
    public void listenToPost() {
        DetailActivity a = open(6);
        press(a, R.id.fab3);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The spoken text is the body and related post titles as plain sentences, without markup.
        assertEquals("The city hospital opened a wing for children with forty beds. Visiting hours are longer than in"
                + " the main building. Read also: City council approves new riverside park.", tts.getLastSpokenText());
        assertFalse(tts.isStopped());
        // A second press of the same button stops the speech instead of starting it again.
        press(a, R.id.fab3);
        assertTrue(tts.isStopped());
    }

    @Test
    public void savePost() {
        DetailActivity a = open(6);
        for (int i = 0; i < 2; i++) {
            // Toasts are reset each round so the wait sees this round's toast, not the previous
            // one.
            ShadowToast.reset();
            press(a, R.id.fab2);
            idleUntil("saved", () -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        }
        List<WpPost> stored = PostsDatabase.getInstance(a).getPostDao().getAll();
        // Saving the same post twice still leaves one stored record.
        assertEquals(1, stored.size());
        assertEquals(6, stored.get(0).getId());
    }
}
