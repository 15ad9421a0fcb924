// Stand-in for the support library's FragmentStatePagerAdapter (shrunk name t): one fragment per page, added into the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class t extends PagerAdapter {
    private final p fm;
    /** The live pages and the visibility hint each was last given (null = none yet). */
    private final Map<k, Boolean> hints = new HashMap<>();

    public t(p fm) { this.fm = fm; }

    public abstract k a(int position); // getItem: the fragment for this position

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        k fragment = a(position);
        fm.fm.beginTransaction().add(container.getId(), fragment).commitNow();
        hints.put(fragment, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fm.fm.beginTransaction().remove((k) object).commitNow();
        hints.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((k) object).getView() == view;
    }

    /** The primary page's fragment gets g(true), the others g(false), each only when that changes. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        for (k fragment : hints.keySet()) {
            if (fragment != object) hint(fragment, false);
        }
        hint((k) object, true);
    }

    private void hint(k fragment, boolean visible) {
        if (!Boolean.valueOf(visible).equals(hints.put(fragment, visible))) fragment.g(visible);
    }
}
