// Stand-in for the support library's LinearLayoutManager: the list's rows one after another, vertical or horizontal.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; the real manager lays the rows out from the end when it is
        // true.
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int findFirstVisibleItemPosition() {
        return visible(true);
    }

    public int findLastVisibleItemPosition() {
        return visible(false);
    }

    @Override
    boolean vertical() {
        return orientation == VERTICAL;
    }
}
