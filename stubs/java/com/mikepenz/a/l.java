// Stand-in for FastAdapter's IItem (shrunk name com.mikepenz.a.l): what the FastAdapter asks of an item.
package com.mikepenz.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface l {
    /** getViewHolder for a view made by createView */
    RecyclerView.ViewHolder a(View v);

    /** getType: the view type, a resource id */
    int g();

    /** getLayoutRes */
    int h();

    /** bindView */
    void a(RecyclerView.ViewHolder holder, List<Object> payloads);

    /** unbindView */
    void a(RecyclerView.ViewHolder holder);

    View createView(Context ctx, ViewGroup parent);

    boolean isEnabled();
}
