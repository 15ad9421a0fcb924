// Stand-in for the support library's AppCompatActivity (shrunk name e): framework action bar, night mode from g.
package android.support.v7.app;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class e extends FragmentActivity {

    /** Applies g's default night mode (2 night, 1 day) through a configuration context. */
    @Override
    protected void attachBaseContext(Context base) {
        int mode = g.getDefaultNightMode();
        if (mode == 1 || mode == 2) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    public void a(Toolbar toolbar) { setActionBar(toolbar); } // setSupportActionBar
    public ActionBar i() { return new ActionBar(getActionBar()); } // getSupportActionBar
}
