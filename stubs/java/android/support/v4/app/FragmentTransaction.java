// Stand-in for the support library's FragmentTransaction: wraps android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    /** replace. */
    public FragmentTransaction b(int containerId, k fragment, String tag) {
        t.replace(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction add(int containerId, k fragment, String tag) {
        t.add(containerId, fragment, tag);
        return this;
    }

    /** addToBackStack(null). */
    public FragmentTransaction a() {
        t.addToBackStack(null);
        return this;
    }

    public int d() { return t.commit(); } // commit
    public void commitNow() { t.commitNow(); }
}
