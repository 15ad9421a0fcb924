/*
 * Binds PostFragment's annotated view fields. The constructor looks up each id in the inflated
 * view and casts it to the field's type, failing if a view is missing or of the wrong type. unbind
 * then clears every field once and refuses a second call.
 */
package com.ixtezo.pk.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class PostFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null to mark the bindings as cleared.
   */
  private PostFragment target;

  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.relatedPostsLayout = Utils.findRequiredViewAsType(source, R.id.relatedPostsLayout, "field 'relatedPostsLayout'", LinearLayout.class);
    target.relatedPostsFrame = Utils.findRequiredViewAsType(source, R.id.relatedPostsFrame, "field 'relatedPostsFrame'", FrameLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.fab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    target.fab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    target.fab3 = Utils.findRequiredViewAsType(source, R.id.fab3, "field 'fab3'", FloatingActionButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.commentCard, "field 'cardView'", CardView.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.commentCountTextView, "field 'commentCountTextView'", TextView.class);
    target.aboveWebview = Utils.findRequiredViewAsType(source, R.id.aboveWebview, "field 'aboveWebview'", ImageView.class);
    target.belowWebview = Utils.findRequiredViewAsType(source, R.id.belowWebview, "field 'belowWebview'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a destroyed layout.
    target.relatedPostsLayout = null;
    target.relatedPostsFrame = null;
    target.fab = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.cardView = null;
    target.commentCountTextView = null;
    target.aboveWebview = null;
    target.belowWebview = null;
  }
}
