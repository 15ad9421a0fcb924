// Stand-in for the support library's RecyclerView: a ViewGroup that creates, binds, lays out and scrolls one view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one holder per adapter position (no recycling pool) and places the rows as its layout
 * manager says: one after another, or in rows of spans. The content scrolls through the view's own
 * scroll offset, clamped to the content.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layout;
    /**
     * Every item gets a holder, so every item is created, bound and measured on each pass, unlike
     * the real list, which keeps only rows near the screen.
     */
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private OnItemTouchListener activeListener;
    private boolean dirty, dragging;
    private int extent, laidOutCount, pendingPosition = -1;
    private float downPos, lastPos;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Drops the rows of the old adapter (recycling them there) and lists the new one's items. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.observers.remove(this);
        drop(0);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(this);
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * The flag is ignored, so every adapter change triggers a full layout pass here.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Puts that row at the start on the next layout pass. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** The row under a point given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = holders.size() - 1; i >= 0; i--) {
            View c = holders.get(i).itemView;
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) return c;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h.position;
        return -1;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any bound position gives its holder here, whether on screen or not, while the real list
        // returns null for positions it has not laid out.
        sync();
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Scrolls the content, clamped to it, and reports the change to the scroll listeners. */
    @Override
    public void scrollTo(int x, int y) {
        // The real list does not support scrollTo and leaves the call without effect; here the
        // content moves through the view's own scroll offset, so getScrollX and getScrollY become
        // non-zero.
        boolean v = vertical();
        int max = Math.max(0, extent - (v ? getHeight() : getWidth()));
        int nx = v ? 0 : Math.max(0, Math.min(x, max)), ny = v ? Math.max(0, Math.min(y, max)) : 0;
        int dx = nx - getScrollX(), dy = ny - getScrollY();
        if (dx == 0 && dy == 0) return;
        super.scrollTo(nx, ny);
        dispatchScrolled(dx, dy);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? extent : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : extent;
    }

    void dataChanged() {
        dirty = true;
        requestLayout();
    }

    /**
     * Rebinds every position after a change. A holder stays where its position keeps its view
     * type; the others are recycled through the adapter and new ones created.
     */
    private void sync() {
        if (!dirty) return;
        dirty = false;
        int n = adapter == null ? 0 : adapter.getItemCount();
        drop(n);
        for (int i = 0; i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h != null && h.type != type) {
                recycle(h);
                h = null;
            }
            if (h == null) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                LayoutParams lp = h.itemView.getLayoutParams();
                addViewInLayout(h.itemView, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
            }
            if (i < holders.size()) holders.set(i, h);
            else holders.add(h);
            h.position = i;
            adapter.onBindViewHolder(h, i);
        }
    }

    private void drop(int from) {
        while (holders.size() > from) recycle(holders.remove(holders.size() - 1));
    }

    private void recycle(ViewHolder h) {
        removeViewInLayout(h.itemView);
        adapter.onViewRecycled(h);
    }

    private boolean vertical() {
        return layout == null || layout.vertical();
    }

    /**
     * Measures each row with its layout params (cross size = its share of the spans, less margins
     * and decoration offsets) and works out where it goes; the content extent follows.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        sync();
        boolean v = vertical();
        int span = layout == null ? 1 : layout.spans();
        int crossSpec = v ? widthSpec : heightSpec, mainSpec = v ? heightSpec : widthSpec;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int avail = MeasureSpec.getSize(crossSpec) - crossPad;
        boolean known = MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        int main = 0, used = 0, row = 0, cross = 0;
        Rect ins = new Rect(), t = new Rect();
        frames.clear();
        for (int i = 0; i < holders.size(); i++) {
            View c = holders.get(i).itemView;
            int s = Math.min(span, layout == null ? 1 : layout.spanSize(i));
            if (used + s > span) {
                main += row;
                used = 0;
                row = 0;
            }
            LayoutParams lp = c.getLayoutParams();
            ins.setEmpty();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                ins.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            for (ItemDecoration d : decorations) {
                t.setEmpty();
                d.getItemOffsets(t, c, this);
                ins.set(ins.left + t.left, ins.top + t.top, ins.right + t.right, ins.bottom + t.bottom);
            }
            int insCross = v ? ins.left + ins.right : ins.top + ins.bottom;
            int insMain = v ? ins.top + ins.bottom : ins.left + ins.right;
            int start = known ? avail * used / span : 0;
            int cell = known ? avail * (used + s) / span - start : 0;
            int cs = getChildMeasureSpec(known ? MeasureSpec.makeMeasureSpec(Math.max(0, cell - insCross), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, v ? lp.width : lp.height);
            int ms = mainChildSpec(v ? lp.height : lp.width, mainSpec);
            if (v) c.measure(cs, ms);
            else c.measure(ms, cs);
            int x = getPaddingLeft() + ins.left + (v ? start : main), y = getPaddingTop() + ins.top + (v ? main : start);
            frames.add(new Rect(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight()));
            row = Math.max(row, (v ? c.getMeasuredHeight() : c.getMeasuredWidth()) + insMain);
            cross = Math.max(cross, start + (v ? c.getMeasuredWidth() : c.getMeasuredHeight()) + insCross);
            used += s;
        }
        extent = main + row + (v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        int mainSize = resolveSize(extent, mainSpec), crossSize = resolveSize(cross + crossPad, crossSpec);
        setMeasuredDimension(v ? crossSize : mainSize, v ? mainSize : crossSize);
    }

    /** Along the scroll direction a row gets its own size, or the list's for match_parent. */
    private static int mainChildSpec(int size, int parentSpec) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(parentSpec);
        if (size == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec), mode);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * Places the rows, applies a pending scrollToPosition, keeps the offset inside the content and,
     * when the number of rows changed, reports onScrolled(0, 0) as the real list does.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < holders.size() && i < frames.size(); i++) {
            Rect f = frames.get(i);
            holders.get(i).itemView.layout(f.left, f.top, f.right, f.bottom);
        }
        if (pendingPosition >= 0 && pendingPosition < frames.size()) {
            Rect f = frames.get(pendingPosition);
            scrollTo(f.left - getPaddingLeft(), f.top - getPaddingTop());
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
        pendingPosition = -1;
        if (holders.size() != laidOutCount) {
            laidOutCount = holders.size();
            post(() -> dispatchScrolled(0, 0));
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    /** Touches go first to the item-touch listeners; otherwise a drag past the slop scrolls. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeListener = null;
        return listenerIntercepts(e) || drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeListener != null) {
            activeListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeListener = null;
            return true;
        }
        // The listeners saw ACTION_DOWN already in onInterceptTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && listenerIntercepts(e)) return true;
        drag(e);
        return true;
    }

    /** The first item-touch listener that intercepts gets the rest of the gesture. */
    private boolean listenerIntercepts(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                activeListener = l;
                return true;
            }
        }
        return false;
    }

    /** Scrolls along the list's direction once a move passes the touch slop; true while dragging. */
    private boolean drag(MotionEvent e) {
        boolean v = vertical();
        float pos = v ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(pos - downPos) > touchSlop && extent > (v ? getHeight() : getWidth())) {
                    dragging = true;
                    lastPos = pos;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int d = (int) (lastPos - pos);
                    scrollBy(v ? 0 : d, v ? d : 0);
                    lastPos -= d;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the finger just stops the scroll; there is no fling, unlike the real
                // list, which keeps scrolling with the release velocity.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        boolean v = vertical();
        // Rows without params here fill the list across the scroll direction; the real
        // LinearLayoutManager gives them wrap_content in both directions.
        return new MarginLayoutParams(v ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, v ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** Makes and binds the rows; every notify rebinds the list. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** The holder's row was dropped from the list. */
        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : observers) rv.dataChanged();
        }

        /**
         * These finer notifications rebind every row without item animations, while the real
         * adapter updates only the named range and animates it by default.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        int position = -1, type;
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Both positions are the same index, set at the last sync (-1 before the first bind); in
         * the real list the adapter position can differ from the layout position while updates are
         * pending.
         */
        public int getAdapterPosition() {
            return position;
        }

        public int getLayoutPosition() {
            return position;
        }

        public int getItemViewType() {
            return type;
        }
    }

    /** Orientation and spans of the rows; the subclasses say which. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        boolean vertical() {
            return true;
        }

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        public int getItemCount() {
            Adapter a = recyclerView == null ? null : recyclerView.adapter;
            return a == null ? 0 : a.getItemCount();
        }

        /** Rows on screen. */
        public int getChildCount() {
            int first = visible(true);
            return first < 0 ? 0 : visible(false) - first + 1;
        }

        /** First (or last) position whose row is on screen; -1 for none or before the first layout. */
        int visible(boolean first) {
            RecyclerView rv = recyclerView;
            if (rv == null || !rv.isLaidOut()) return -1;
            boolean v = vertical();
            int found = -1, size = v ? rv.getHeight() : rv.getWidth();
            for (int i = 0; i < rv.holders.size(); i++) {
                View c = rv.holders.get(i).itemView;
                int s = v ? c.getTop() - rv.getScrollY() : c.getLeft() - rv.getScrollX();
                int e = s + (v ? c.getHeight() : c.getWidth());
                if (e > 0 && s < size) {
                    if (first) return i;
                    found = i;
                }
            }
            return found;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /**
         * This stub never calls onScrollStateChanged; the real list reports its dragging, settling
         * and idle states through it.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        /**
         * This stub never calls it, while the real list passes requestDisallowInterceptTouchEvent
         * on to its item-touch listeners.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Adds spacing around rows. */
    public abstract static class ItemDecoration {
        /**
         * Only offsets are applied here; the stub has no onDraw or onDrawOver, which the real
         * decoration uses to paint around rows.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }
}
