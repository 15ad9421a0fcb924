// Stand-in for the support library's FragmentStatePagerAdapter: one fragment per page, added into the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    /** The live pages and the visibility hint each was last given (null = none yet). */
    private final Map<Fragment, Boolean> hints = new HashMap<>();

    public FragmentStatePagerAdapter(FragmentManager fm) { this.fm = fm; }

    /** The fragment for this position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fm.fm.beginTransaction().add(container.getId(), fragment).commitNow();
        hints.put(fragment, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fm.fm.beginTransaction().remove((Fragment) object).commitNow();
        hints.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** The primary page's fragment gets setUserVisibleHint(true), the others false, each only when that changes. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        for (Fragment fragment : hints.keySet()) {
            if (fragment != object) hint(fragment, false);
        }
        hint((Fragment) object, true);
    }

    private void hint(Fragment fragment, boolean visible) {
        if (!Boolean.valueOf(visible).equals(hints.put(fragment, visible))) fragment.setUserVisibleHint(visible);
    }
}
