/*
 * Drives each screen through Robolectric and checks what it shows or saves: a picked theme is
 * stored and reapplied after the splash screen restarts, the web screen loads the URL from its
 * extras, ads go off only after a paid purchase, and sign-in accepts filled fields and refuses
 * empty ones. The tests change process-wide state (the Firebase user, the billing paid flag,
 * AppConfig fields, the night mode), and tearDown puts all of it back so one test cannot change
 * what the next sees.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Theme choice, the in-app web page, removing ads and signing in. */
public class ThemeAdsSignInTest extends ServerTest {

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        // If the flag were left true, the first click in removeAdsStaysOnUnlessThePurchaseIsPaid
        // would already count as a paid purchase.
        BillingClient.setPaidForTest(false);
        AppConfig.adsEnabled = true;
        AppConfig.themeIndex = 0;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Resolves colorPrimary against the activity's current theme, with 0 as the fallback if the
     * theme does not define it; recycle hands the TypedArray back to the framework's pool.
     */
    private static int primaryColor(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    @Test
    public void chosenThemeIsSavedAndUsedByScreensOpenedAfterwards() {
        ThemeChangeActivity activity = Robolectric.buildActivity(ThemeChangeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.themeRecyclerView);
        // The swatches exist only once the main looper has run, so it is pumped until there is one
        // child per entry of AppConfig.themes; themeColors is then matched to the children by
        // index.
        TestSupport.idleUntil("the colours", () -> grid.getChildCount() == AppConfig.themes.length);
        for (int i = 0; i < AppConfig.themeColors.length; i++) {
            assertEquals(activity.getColor(AppConfig.themeColors[i]),
                    ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor());
        }
        // Picking index 2 must save 2 under theme_index, finish this screen and start
        // SplashActivity so the app comes back in the new theme.
        grid.getChildAt(2).performClick();
        assertEquals(2, activity.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).getInt("theme_index", 0));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        AppConfig.themeIndex = 0; // a new process: the saved choice is read again
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // Index 2 is expected to be theme_green, so the splash screen must have reloaded 2 from
        // preferences rather than kept the 0 set just above.
        assertEquals(activity.getColor(R.color.theme_green), primaryColor(home));
        // A screen opened later must use the same theme too.
        Intent list = new Intent(home, PostListActivity.class).putExtra("category_name", "Sports").putExtra("category", "2");
        assertEquals(activity.getColor(R.color.theme_green),
                primaryColor(Robolectric.buildActivity(PostListActivity.class, list).setup().get()));
    }

    @Test
    public void webPageLoadsTheUrlAndShowsTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", "http://localhost:8089/about/").putExtra("title", "About us");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("About us", ((TextView) activity.findViewById(R.id.webViewTitle)).getText().toString());
        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching it, so
        // this only checks that the extra reached loadUrl unchanged.
        assertEquals("http://localhost:8089/about/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void removeAdsStaysOnUnlessThePurchaseIsPaid() {
        DisableAdsActivity activity = Robolectric.buildActivity(DisableAdsActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.adsStatusText);
        assertEquals("Ads are on", status.getText().toString());
        // The paid flag is false, so the purchase counts as not completed: the status text changes
        // but adsEnabled must stay true.
        activity.findViewById(R.id.buyRemoveAdsBtn).performClick();
        assertEquals("Purchase not completed: ads stay on", status.getText().toString());
        assertTrue(AppConfig.adsEnabled);

        // Only once the purchase is marked as paid may the same button turn ads off.
        BillingClient.setPaidForTest(true);
        activity.findViewById(R.id.buyRemoveAdsBtn).performClick();
        assertEquals("Ads removed", status.getText().toString());
        assertFalse(AppConfig.adsEnabled);
    }

    @Test
    public void signInWithTheEnteredDetailsAndReturnHome() {
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        ((EditText) activity.findViewById(R.id.authEmail)).setText(" hina@example.com ");
        ((EditText) activity.findViewById(R.id.authPassword)).setText("secret");
        // The email was typed with surrounding spaces and must later appear trimmed, so the screen
        // is expected to trim it before signing in.
        activity.findViewById(R.id.authSignInBtn).performClick();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, home).setup().get();
        // Runs the tasks queued on the main looper before the profile views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hina@example.com", ((TextView) splash.findViewById(R.id.profileName)).getText().toString());
        assertEquals("Logout", ((TextView) splash.findViewById(R.id.loginBtn)).getText().toString());
    }

    @Test
    public void signInWithEmptyDetailsIsRefused() {
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        ((EditText) activity.findViewById(R.id.authEmail)).setText("hina@example.com");
        // Only the email is filled, so a toast refuses the sign-in.
        activity.findViewById(R.id.authSignInBtn).performClick();
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.authEmail)).setText("  ");
        ((EditText) activity.findViewById(R.id.authPassword)).setText("secret");
        // An email of spaces only counts as empty: no user is signed in and the screen stays open.
        activity.findViewById(R.id.authSignInBtn).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }
}
