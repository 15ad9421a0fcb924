// Stand-in for FastAdapter's AbstractItem (shrunk name com.mikepenz.a.c.a_2): an item whose view is inflated from its layout h().
package com.mikepenz.a.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.a.l;

import java.util.List;

public abstract class a_2 implements l {

    /** bindView */
    @Override
    public void a(RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    /** unbindView */
    @Override
    public void a(RecyclerView.ViewHolder holder) {
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(h(), parent, false);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
