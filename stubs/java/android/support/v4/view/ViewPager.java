// Stand-in for the support library's ViewPager: shows one page of its adapter at a time, keeps the pages within the offscreen limit.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewPager extends ViewGroup {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final Map<Integer, Object> items = new HashMap<>(); // Position -> the adapter's object for each live page
    private PagerAdapter adapter;
    private int current;
    private int limit = 1;
    private boolean populated;
    private float downX, downY;

    public ViewPager(Context context) { this(context, null); }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fragment pages are added into the pager by its id.
        if (getId() == NO_ID) setId(generateViewId());
    }

    /** The pages are created on the next layout. */
    public void setAdapter(PagerAdapter newAdapter) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            adapter.destroyItem(this, item.getKey(), item.getValue());
        }
        items.clear();
        adapter = newAdapter;
        current = 0;
        populated = false;
        requestLayout();
    }

    public PagerAdapter getAdapter() { return adapter; }
    public int getCurrentItem() { return current; }
    public void addOnPageChangeListener(OnPageChangeListener listener) { listeners.add(listener); }

    public void setOffscreenPageLimit(int pages) {
        limit = Math.max(1, pages);
        if (populated) populate();
    }

    public void setCurrentItem(int item) {
        if (adapter == null) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        if (populated) populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    /** Creates the pages within the limit around the current one, destroys the others. */
    private void populate() {
        populated = true;
        int count = adapter.getCount();
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (Math.abs(item.getKey() - current) > limit || item.getKey() >= count) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                it.remove();
            }
        }
        for (int i = Math.max(0, current - limit); i <= Math.min(count - 1, current + limit); i++) {
            if (!items.containsKey(i)) items.put(i, adapter.instantiateItem(this, i));
        }
        if (items.containsKey(current)) adapter.setPrimaryItem(this, current, items.get(current));
        showCurrent();
    }

    /** Only the current page's view is shown; the others stay as GONE children. */
    private void showCurrent() {
        Object page = items.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    /** Every shown page gets the pager's full size. */
    private void measurePages() {
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measurePages();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter != null) {
            if (!populated) populate();
            showCurrent();
        }
        measurePages(); // pages added during this layout are not measured yet
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = ev.getX() - downX;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(ev.getY() - downY) && !canScroll(this, false, (int) dx, (int) ev.getX(), (int) ev.getY());
    }

    /** A view under the finger (x, y in v) that can scroll the way of the drag takes it, as in the real pager. */
    private static boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + v.getScrollX() - child.getLeft(), cy = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()
                        && canScroll(child, true, dx, cx, cy)) return true;
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    /** A horizontal drag or fling of at least a third of the width moves one page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) >= getWidth() / 3f) {
            setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
        }
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
}
