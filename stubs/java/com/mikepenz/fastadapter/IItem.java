// Stand-in for FastAdapter's IItem: what the FastAdapter asks of an item.
package com.mikepenz.fastadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IItem {
    /** For a view made by createView. */
    RecyclerView.ViewHolder getViewHolder(View v);

    /** The view type, a resource id. */
    int getType();

    int getLayoutRes();

    void bindView(RecyclerView.ViewHolder holder, List<Object> payloads);

    void unbindView(RecyclerView.ViewHolder holder);

    View createView(Context ctx, ViewGroup parent);

    boolean isEnabled();
}
