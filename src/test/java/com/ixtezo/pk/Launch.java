/*
 * Starts the app the way a launcher would, with the package's launch intent rather than a fixed
 * class. StandInServer is bound to the port of the site_url string, so the app's own configured
 * address is answered locally. Once the feed shows a row and two more seconds have passed, it
 * prints the visible texts and writes a screenshot; the finally block stops the server even when a
 * step throws.
 */
package com.ixtezo.pk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.pk.server.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app under Robolectric. Excluded from the normal run; start with
 *   mvn -q test -Dtest=Launch
 * Starts the stand-in server on the site setting's port, launches the manifest's LAUNCHER activity, waits
 * for the home feed, prints the visible texts and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The port comes from the configured URL; Uri.getPort returns -1 when the URL names none.
        StandInServer server = StandInServer.start(Uri.parse(ctx.getString(R.string.site_url)).getPort());
        try {
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // An unchecked cast, covered by the warning suppression: the class the launch intent
            // names is taken to be an Activity.
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            View root = activity.getWindow().getDecorView();
            ViewGroup feed = activity.findViewById(R.id.simpleHomeRecyclerView);
            TestSupport.idleUntil("the home feed", () -> feed.getChildCount() > 0);
            // A fixed two-second idle gives image loads and animations time to settle before the
            // screenshot.
            long end = System.currentTimeMillis() + 2000;
            TestSupport.idleUntil("images and animations", () -> System.currentTimeMillis() > end);

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            System.out.println("== launched " + cls.getName() + " (" + dm.widthPixels + "x" + dm.heightPixels + " px)");
            for (String text : Screens.visibleTexts(root)) {
                System.out.println("  | " + text);
            }
            Bitmap bmp = Screens.render(activity, dm.widthPixels, dm.heightPixels);
            // The launch.screenshot system property overrides the default output path.
            File png = Screens.writePng(bmp, new File(System.getProperty("launch.screenshot", "target/launch.png")));
            System.out.println("== screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        } finally {
            server.stop();
        }
    }
}
