// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout that turns a pull-down into a refresh.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A pull of at least 100px down, starting while the content is at its top, sets refreshing (a
 * ProgressBar shows at the top) and calls the refresh listener.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private ProgressBar indicator;
    private int[] colors;
    private float downY;
    private final int touchSlop;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && indicator == null) {
            indicator = new ProgressBar(getContext());
            // Only the first colour tints the spinner here, while the real layout cycles its
            // spinner through every colour given.
            if (colors != null && colors.length > 0) indicator.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        if (indicator != null) indicator.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return isEnabled() && !refreshing && !canChildScrollUp();
    }

    /** Follows a pull-down; true once the gesture is a pull this layout takes over. */
    private boolean pull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            return false;
        }
        if (!isEnabled() || refreshing || canChildScrollUp()) return false;
        float dy = e.getY() - downY;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) return dy > touchSlop;
        // The trigger distance is a fixed 100 pixels here, unlike the real layout, whose trigger
        // distance scales with screen density.
        if (e.getActionMasked() != MotionEvent.ACTION_UP || dy < 100) return false;
        setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh();
        return true;
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) return child.canScrollVertically(-1);
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
