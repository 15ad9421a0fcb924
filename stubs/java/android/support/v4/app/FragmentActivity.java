// Stand-in for the support library's FragmentActivity: an android.app.Activity whose fragment manager is wrapped as FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() { return new FragmentManager(getFragmentManager()); }
}
