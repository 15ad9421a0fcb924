// Stand-in for FastAdapter extensions' SimpleDragCallback (shrunk name com.mikepenz.b.a.c_2): an ItemTouchHelper callback that hands moves to an ItemTouchCallback.
package com.mikepenz.b.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class c_2 extends ItemTouchHelper.SimpleCallback {
    private final b_2 callback;

    public c_2(b_2 callback) {
        super(3 /* UP | DOWN */, 0);
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return callback.a(viewHolder.e(), target.e());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
