/*
 * Adapts ItemTouchHelper's swipe callback to a listener that also receives the row's adapter
 * position, read at the moment of the swipe.
 */
package com.ixtezo.pk.others;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Hands a swiped row to a SwipeListener, with its adapter position; rows are not moved by drag.
 */
public class SwipeItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private SwipeListener listener;

    public SwipeItemTouchCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag move, even when dragDirs is non-zero.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be NO_POSITION if the row's data changed before the swipe finished.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
