// Stand-in for FastAdapter's ClickEventHook (shrunk name com.mikepenz.a.d.a_2): clicks on one view of a row.
package com.mikepenz.a.d;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.a.b_2;
import com.mikepenz.a.l;

public abstract class a_2<Item extends l> {
    /** onBind: the view of this holder to listen on, or null. */
    public View a(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    /** onClick */
    public abstract void a(View v, int position, b_2<Item> fastAdapter, Item item);
}
