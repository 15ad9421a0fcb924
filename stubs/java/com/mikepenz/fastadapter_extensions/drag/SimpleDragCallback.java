// Stand-in for FastAdapter extensions' SimpleDragCallback: an ItemTouchHelper callback that hands moves to an ItemTouchCallback.
package com.mikepenz.fastadapter_extensions.drag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleDragCallback extends ItemTouchHelper.SimpleCallback {
    private final ItemTouchCallback callback;

    public SimpleDragCallback(ItemTouchCallback callback) {
        super(3 /* UP | DOWN */, 0);
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return callback.itemTouchOnMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
