/*
 * Connects OfflinePosts to its layout. The constructor finds the list, the refresh layout and the
 * toolbar in source by id and stores them in the activity's fields, and unbind sets those fields
 * back to null. ButterKnife's required lookup throws if a view is missing or has another type.
 */
package com.ixtezo.pk;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfflinePosts_ViewBinding implements Unbinder {
    private OfflinePosts target;

    public OfflinePosts_ViewBinding(OfflinePosts target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offlineRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.offlineSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarOffline, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OfflinePosts target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;
    }
}
