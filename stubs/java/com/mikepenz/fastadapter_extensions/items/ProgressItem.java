// Stand-in for FastAdapter extensions' ProgressItem: a footer row showing a ProgressBar.
package com.mikepenz.fastadapter_extensions.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mikepenz.fastadapter.items.AbstractItem;

public class ProgressItem extends AbstractItem {
    private boolean enabled = true;

    /** A disabled row takes no clicks. */
    public ProgressItem withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public int getType() {
        return android.R.id.progress;
    }

    /** No layout resource: createView builds the ProgressBar. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ProgressBar bar = new ProgressBar(ctx);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
