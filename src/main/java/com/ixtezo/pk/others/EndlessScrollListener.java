package com.ixtezo.pk.others;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * EndlessScrollListener2 whose onLoadMore does not take the RecyclerView.
 */
public abstract class EndlessScrollListener extends EndlessScrollListener2 {

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    // Layout of the loading row.
    public abstract int getItemLayout(int totalItemsCount);
}
