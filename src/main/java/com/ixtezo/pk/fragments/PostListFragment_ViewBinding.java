/*
 * Attaches and releases the one Butter Knife-bound view of PostListFragment: the constructor, run
 * when ButterKnife.bind is called in onCreateView, assigns noPostsFound to errorView and fails if
 * the layout lacks it, and unbind clears that field again.
 */
package com.ixtezo.pk.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  public PostListFragment_ViewBinding(PostListFragment target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'errorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
  }
}
