// Stand-in for the support library's FragmentActivity: an android.app.Activity whose fragment manager is wrapped as p.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public p g() { return new p(getFragmentManager()); } // getSupportFragmentManager
}
