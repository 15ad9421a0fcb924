// Stand-in for FastAdapter's ClickEventHook: clicks on one view of a row.
package com.mikepenz.fastadapter.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

public abstract class ClickEventHook<Item extends IItem> {
    /** The view of this holder to listen on, or null. */
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public abstract void onClick(View v, int position, FastAdapter<Item> fastAdapter, Item item);
}
