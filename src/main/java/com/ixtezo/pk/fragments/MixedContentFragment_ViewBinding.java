/*
 * Binds the fragment's swipeRefreshLayout field to the view with id swipeToRefresh and fails if
 * that view is missing or of another type. unbind nulls the field and drops the fragment
 * reference, so a second unbind throws.
 */
package com.ixtezo.pk.fragments;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class MixedContentFragment_ViewBinding implements Unbinder {
  private MixedContentFragment target;

  public MixedContentFragment_ViewBinding(MixedContentFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixedContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.swipeRefreshLayout = null;
  }
}
