/*
 * Looks up by id the four views named by the fragment's @BindView fields and assigns them to those
 * fields. unbind sets them back to null and drops the fragment reference, so it can run only once
 * for each binding.
 */
package com.ixtezo.pk.fragments;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class MediaGridFragment_ViewBinding implements Unbinder {
  private MediaGridFragment target;

  public MediaGridFragment_ViewBinding(MediaGridFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mediaGrid, "field 'recyclerView'", RecyclerView.class);
    target.noPostsLayout = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mediaSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaGridFragment target = this.target;
    // The target reference also records whether the binding is still active, so a second unbind
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.noPostsLayout = null;
    target.swipeRefreshLayout = null;
  target.loadingView = null;
  target.recyclerView = null;
  }
}
