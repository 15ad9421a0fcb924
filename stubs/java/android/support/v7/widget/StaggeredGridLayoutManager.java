// Stand-in for the support library's StaggeredGridLayoutManager: laid out like a grid of spanCount columns (or rows).
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int GAP_HANDLING_NONE = 0;
    private final int spanCount;
    private final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    /** Rows line up as in a grid, so there are no gaps to handle. */
    public void setGapStrategy(int gapStrategy) {
    }

    @Override
    boolean vertical() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    int spans() {
        return spanCount;
    }
}
