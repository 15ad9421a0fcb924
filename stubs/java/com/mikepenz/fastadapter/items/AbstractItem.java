// Stand-in for FastAdapter's AbstractItem: an item whose view is inflated from its layout.
package com.mikepenz.fastadapter.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public abstract class AbstractItem implements IItem {

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(getLayoutRes(), parent, false);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
