// Stand-in for the support library's FragmentManager: wraps android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(fm.beginTransaction()); }
}
