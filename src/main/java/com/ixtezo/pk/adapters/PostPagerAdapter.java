/*
 * Pages through posts by id. Page i shows a PostFragment built for the id at index i, and the page
 * count is the size of the id list.
 */
package com.ixtezo.pk.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtezo.pk.fragments.PostFragment;

import java.util.List;

public class PostPagerAdapter extends FragmentStatePagerAdapter {

    private List<Integer> postIds;
    public PostPagerAdapter(FragmentManager fm, List<Integer> ids) {
        super(fm);
        this.postIds = ids;
    }

    @Override
    public Fragment getItem(int position) {
        new PostFragment();
        return PostFragment.newInstance(postIds.get(position).intValue());
    }

    @Override
    public int getCount() {
        return postIds.size();
    }

    /**
     * The default returns POSITION_UNCHANGED, so existing pages keep their fragments when the data
     * set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
