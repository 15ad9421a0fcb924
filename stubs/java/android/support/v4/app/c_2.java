// Stand-in for the support library's ActivityOptionsCompat under its shrunk name c_2.
package android.support.v4.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.view.View;

public class c_2 extends ActivityOptionsCompat {

    c_2(ActivityOptions options) {
        super(options);
    }

    /** makeSceneTransitionAnimation. */
    public static c_2 a(Activity activity, View sharedElement, String name) {
        return new c_2(ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, name));
    }
}
