// Stand-in for FastAdapter extensions' ProgressItem (shrunk name com.mikepenz.b.b.a_2): a footer row showing a ProgressBar.
package com.mikepenz.b.b;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class a_2 extends com.mikepenz.a.c.a_2 {
    private boolean enabled = true;

    /** withEnabled: a disabled row takes no clicks. */
    public a_2 b(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public RecyclerView.ViewHolder a(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public int g() {
        return android.R.id.progress;
    }

    /** No layout resource: createView builds the ProgressBar. */
    @Override
    public int h() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ProgressBar bar = new ProgressBar(ctx);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
