// Stand-in for the support library's ItemTouchHelper: turns a horizontal swipe on a row into its callback's onSwiped, and a long-press drag into its onMove.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Watches the list's touches: a row moved sideways follows the finger, and on release at least a
 * third of its width away, in a direction the callback allows, the callback gets onSwiped. A row held
 * for the long-press time and then moved is dragged: over each other row, the callback gets onMove.
 */
public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder holder;
    private float downX, downY;
    private boolean swiping, dragging;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return track(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        track(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Follows one gesture; true once it is a swipe this helper takes over. */
    private boolean track(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            holder = row == null ? null : recyclerView.findViewHolderForAdapterPosition(recyclerView.getChildAdapterPosition(row));
            downX = e.getX();
            downY = e.getY();
            swiping = dragging = false;
            return false;
        }
        if (holder == null) return false;
        float dx = e.getX() - downX;
        if (action == MotionEvent.ACTION_MOVE && !swiping && (dragging || e.getEventTime() - e.getDownTime()
                >= ViewConfiguration.getLongPressTimeout() && callback instanceof SimpleCallback && ((SimpleCallback) callback).dragDirs != 0)) {
            dragging = true;
            View over = recyclerView.findChildViewUnder(e.getX(), e.getY());
            int to = over == null ? -1 : recyclerView.getChildAdapterPosition(over);
            if (to != -1 && to != holder.getAdapterPosition() && callback.onMove(recyclerView, holder, recyclerView.findViewHolderForAdapterPosition(to))) {
                holder = recyclerView.findViewHolderForAdapterPosition(to);
            }
            return true;
        }
        if (dragging) {
            holder = null;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!swiping && allowed(dx) && Math.abs(dx) > ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(e.getY() - downY)) swiping = true;
            if (swiping) holder.itemView.setTranslationX(dx);
            return swiping;
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return swiping;
        RecyclerView.ViewHolder swiped = holder;
        boolean done = action == MotionEvent.ACTION_UP && allowed(dx) && Math.abs(dx) >= swiped.itemView.getWidth() / 3f;
        holder = null;
        swiped.itemView.setTranslationX(0);
        if (done) callback.onSwiped(swiped, dx < 0 ? LEFT : RIGHT);
        return done || swiping;
    }

    private boolean allowed(float dx) {
        int dirs = callback instanceof SimpleCallback ? ((SimpleCallback) callback).getSwipeDirs(recyclerView, holder) : 0;
        return dx != 0 && (dirs & (dx < 0 ? LEFT : RIGHT)) != 0;
    }

    public abstract static class Callback {
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    /** A callback with fixed drag (UP, DOWN) and swipe (LEFT, RIGHT) directions. */
    public abstract static class SimpleCallback extends Callback {
        private final int dragDirs;
        private int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        public void setDefaultSwipeDirs(int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return swipeDirs;
        }
    }
}
