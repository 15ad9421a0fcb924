// Stand-in for the support library's Fragment: an android.app.Fragment, with the support library's
// getArguments, getContext, getActivity and getResources under their shrunk names l, n, p and q.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    /** The pager adapter calls it when the page becomes (in)visible; the framework's deferred start is left out. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { }

    public Bundle l() { return getArguments(); }
    public Context n() { return getContext(); }
    public FragmentActivity p() { return (FragmentActivity) getActivity(); }
    public Resources q() { return getResources(); }
}
