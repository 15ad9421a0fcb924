/*
 * Tests the settings tab of the home screen; each test starts the home, idles the main looper and
 * taps the tab. Taps go through one helper that idles after the click and returns the next
 * recorded start, which callers check for the target screen and its extras. The tests cover the
 * language dialog and its restart, the notifications switch gating delivery into the notifications
 * database, night mode with its restart, the link rows, the rate row's fallback to a web page, and
 * signing out. A teardown signs out and restores the night mode settings and the default locale
 * the tests change.
 */
package com.ixtezo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.ixtezo.pk.database.NotificationsDatabase;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab of the home screen. */
public class SettingsTest extends ServerTest {
    /**
     * JUnit makes a new instance per test, so this captures the locale before each test changes
     * it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppConfig.nightModeEnabled = false;
        Locale.setDefault(locale);
    }

    /** Starts the home screen from intent and opens its settings tab. */
    private SplashActivity settings(Intent intent) {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Idles the main looper so setup work posted by the activity finishes before the tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.tabSettings);
        return home;
    }

    /** Taps a view and idles (a bound row ignores further taps until then); answers the screen started. */
    private Intent tap(SplashActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing, as with logging out.
        return shadowOf(home).getNextStartedActivity();
    }

    private SharedPreferences prefs() {
        // The same preferences file named by the app's config, where the settings are checked.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void languageIsSavedAndTheAppRestartsInIt() {
        SplashActivity home = settings(null);
        tap(home, R.id.changeAppLanguage);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("اردو", dialog.getListView().getAdapter().getItem(1).toString());
        // Nothing is checked before a language is first chosen, hence -1.
        assertEquals(-1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        Intent restart = shadowOf(home).getNextStartedActivity();
        // Choosing item 1 stores 1 under site_url_index, finishes this home and starts a fresh
        // one.
        assertEquals(1, prefs().getInt("site_url_index", -1));
        assertTrue(home.isFinishing());
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        SplashActivity again = settings(restart);
        // The restarted home shows the tab label in the chosen language.
        assertEquals("ترتیبات", ((TextView) again.findViewById(R.id.tabSettings)).getText().toString());
        tap(again, R.id.changeAppLanguage);
        // The dialog now marks the saved choice.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void notificationsSwitchTurnsPushDeliveryOffAndOn() {
        SplashActivity home = settings(null);
        // A bare notification with only a title, delivered by a direct call after each switch tap.
        OSNotification push = new OSNotification();
        push.payload = new OSNotificationPayload();
        push.payload.title = "Hello";
        // The first tap turns delivery off: the flag reads false and nothing is stored.
        tap(home, R.id.switch_receive_notification);
        OneSignal.deliver(push);
        assertFalse(prefs().getBoolean("rec_notification", true));
        assertTrue(NotificationsDatabase.getInstance(home).getNotificationDao().getAll().isEmpty());

        tap(home, R.id.switch_receive_notification);
        OneSignal.deliver(push);
        assertTrue(prefs().getBoolean("rec_notification", false));
        // The second tap turns delivery back on, and the same push is now stored once.
        assertEquals(1, NotificationsDatabase.getInstance(home).getNotificationDao().getAll().size());
    }

    @Test
    public void nightModeSwitchIsSavedAndTheAppRestartsAtNight() {
        SplashActivity home = settings(null);
        // The switch tap itself restarts the home, so the start it records is the restart intent.
        Intent restart = tap(home, R.id.switch_night_mode);
        assertTrue(prefs().getBoolean("night_mode", false));
        assertTrue(home.isFinishing());
        SplashActivity again = settings(restart);
        // The restarted home's configuration has the night bit set within the UI mode mask.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_night_mode)).isChecked());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SplashActivity home = settings(null);
        Intent about = tap(home, R.id.about_us_item);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // Checks the exact URL and title extras of both web rows.
        assertEquals("http://localhost:8089/about/", about.getStringExtra("URL"));
        assertEquals("About us", about.getStringExtra("title"));
        Intent terms = tap(home, R.id.license_item);
        assertEquals("http://localhost:8089/terms/", terms.getStringExtra("URL"));
        assertEquals("Terms and conditions", terms.getStringExtra("title"));
        assertEquals(ThemeChangeActivity.class.getName(), tap(home, R.id.chnageThemeItem).getComponent().getClassName());
        assertEquals(DisableAdsActivity.class.getName(), tap(home, R.id.disable_ads_item).getComponent().getClassName());
        assertEquals(Authentication.class.getName(), tap(home, R.id.loginBtn).getComponent().getClassName());
        // None of these rows finishes the home.
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        SplashActivity home = settings(null);
        // Activity checking is still off here, so any start is recorded and the store URI shows up
        // as it is.
        assertEquals(Uri.parse("market://details?id=com.ixtezo.pk"), tap(home, R.id.check_for_update).getData());

        String web = "https://play.google.com/store/apps/details?id=com.ixtezo.pk";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a resolver; with checkActivities(true) an unresolved start
        // fails, so the recorded start must be the web URI the app falls back to.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Uri.parse(web), tap(home, R.id.check_for_update).getData());
    }

    @Test
    public void signedInProfileShowsTheNameAndLogsOut() {
        // Signed in before the home starts, so the tab shows the account from the first frame.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ayesha@example.com", "secret");
        SplashActivity home = settings(null);
        TextView name = home.findViewById(R.id.profileName);
        TextView button = home.findViewById(R.id.loginBtn);
        assertEquals("ayesha@example.com", name.getText().toString());
        assertEquals("Logout", button.getText().toString());

        // Logging out starts nothing; the same button then reads SignIn/SignUp, and its next tap
        // opens the authentication screen and finishes the home.
        assertNull(tap(home, R.id.loginBtn));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Not Logged In", name.getText().toString());
        assertEquals("SignIn/SignUp", button.getText().toString());
        assertEquals("Logged Out Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Authentication.class.getName(), tap(home, R.id.loginBtn).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
