// Stand-in for FastAdapter extensions' EndlessRecyclerOnScrollListener (shrunk name com.mikepenz.b.c.a_2): asks for the next page when the last row shows.
package com.mikepenz.b.c;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages count from 1, the page already shown, so the first call is b(2). The item count is
 * recorded right after b() returns (b may add a progress footer); the next call needs the list to
 * have grown past that count and its last row to show.
 */
public abstract class a_2 extends RecyclerView.OnScrollListener {
    private int currentPage = 1;
    private int loadedCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > loadedCount && layoutManager.findLastVisibleItemPosition() == count - 1) {
            currentPage++;
            b(currentPage);
            loadedCount = layoutManager.getItemCount();
        }
    }

    /** onLoadMore */
    public abstract void b(int currentPage);

    /** resetPageCount */
    public void a() {
        currentPage = 1;
        loadedCount = 0;
    }
}
