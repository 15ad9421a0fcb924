package com.ixtezo.pk.others;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the last item shows after the list grew. Pages count from 1,
 * the page already shown, so the first call gets page 2.
 */
public abstract class EndlessScrollListener2 extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private int page = 1;
    // Item count at the last onLoadMore call.
    private int previousTotal;
    // Item count at the last scroll.
    private int shownTotal;

    public EndlessScrollListener2(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // A list made shorter (a refresh) pages again from its first page.
        if (total < shownTotal) {
            page = 1;
            previousTotal = 0;
        }
        shownTotal = total;
        if (total > previousTotal && layoutManager.findLastVisibleItemPosition() == total - 1) {
            previousTotal = total;
            onLoadMore(++page, total, recyclerView);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
