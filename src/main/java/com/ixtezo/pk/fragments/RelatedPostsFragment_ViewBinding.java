/*
 * Links the recycler view, progress bar and reload button of a RelatedPostsFragment layout to that
 * fragment's fields, failing when any id is missing or has another type, and unbind nulls the same
 * three fields.
 */
package com.ixtezo.pk.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class RelatedPostsFragment_ViewBinding implements Unbinder {
  private RelatedPostsFragment target;

  public RelatedPostsFragment_ViewBinding(RelatedPostsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relatedPostFragmentRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.relatedProgressBar, "field 'progressBar'", ProgressBar.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reloadBtn, "field 'reloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RelatedPostsFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind throws
    // here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.reloadBtn = null;
  }
}
