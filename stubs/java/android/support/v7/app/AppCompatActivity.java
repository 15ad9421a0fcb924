// Stand-in for the support library's AppCompatActivity: framework action bar, night mode from AppCompatDelegate.
package android.support.v7.app;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    /** Applies AppCompatDelegate's default night mode through a configuration context. */
    @Override
    protected void attachBaseContext(Context base) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_NO || mode == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (mode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }
    /**
     * Makes a new wrapper on every call and never returns null, even without an action bar; the
     * support library returns null then.
     */
    public ActionBar getSupportActionBar() { return new ActionBar(getActionBar()); }
}
