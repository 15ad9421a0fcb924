/*
 * Binds the two views of a ColorChangerAdapter.ViewHolder by id when constructed and clears them
 * on unbind. A second unbind throws IllegalStateException, because the first one drops the target.
 */
package com.ixtezo.pk.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class ColorChangerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorChangerAdapter.ViewHolder target;

  public ColorChangerAdapter$ViewHolder_ViewBinding(ColorChangerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type. The quoted
    // field name appears in that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.colorItem, "field 'cardView'", CardView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.colorCheckImage, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorChangerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.check = null;
  }
}
