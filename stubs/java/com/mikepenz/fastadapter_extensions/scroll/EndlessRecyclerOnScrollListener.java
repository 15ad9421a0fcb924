// Stand-in for FastAdapter extensions' EndlessRecyclerOnScrollListener: asks for the next page when the last row shows.
package com.mikepenz.fastadapter_extensions.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages count from 1, the page already shown, so the first call is onLoadMore(2). The item count is
 * recorded right after onLoadMore returns (it may add a progress footer); the next call needs the list to
 * have grown past that count and its last row to show.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int currentPage = 1;
    private int loadedCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > loadedCount && layoutManager.findLastVisibleItemPosition() == count - 1) {
            currentPage++;
            onLoadMore(currentPage);
            loadedCount = layoutManager.getItemCount();
        }
    }

    public abstract void onLoadMore(int currentPage);

    public void resetPageCount() {
        currentPage = 1;
        loadedCount = 0;
    }
}
