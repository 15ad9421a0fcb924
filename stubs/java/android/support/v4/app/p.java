// Stand-in for the support library's FragmentManager (shrunk name p): wraps android.app.FragmentManager.
package android.support.v4.app;

public class p {
    final android.app.FragmentManager fm;

    p(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction a() { return new FragmentTransaction(fm.beginTransaction()); } // beginTransaction
}
