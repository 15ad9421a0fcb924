// Stand-in for the support library's FragmentTransaction: wraps android.app.FragmentTransaction.
package android.support.v4.app;

/**
 * Only add, replace, addToBackStack, commit and commitNow exist here; the support class is
 * abstract and has many more operations.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        t.replace(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        t.add(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        t.addToBackStack(name);
        return this;
    }

    public int commit() { return t.commit(); }
    public void commitNow() { t.commitNow(); }
}
