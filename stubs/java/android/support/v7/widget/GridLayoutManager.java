// Stand-in for the support library's GridLayoutManager: rows of spanCount columns, each item taking its SpanSizeLookup's spans.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    /**
     * No check here, unlike the support library, which throws IllegalArgumentException for a span
     * count below 1.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
