/*
 * Binds the fragment's noPostsLayout field to the view with id noPostsFound and fails if that view
 * is missing or not a LinearLayout. unbind nulls the field and clears the fragment reference, so a
 * second unbind throws.
 */
package com.ixtezo.pk.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class MixedGridFragment_ViewBinding implements Unbinder {
  private MixedGridFragment target;

  public MixedGridFragment_ViewBinding(MixedGridFragment target, View source) {
    this.target = target;

    target.noPostsLayout = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixedGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.noPostsLayout = null;
  }
}
