/*
 * Binds the carousel view of SimpleHomeWithSliderFragment by id in the ButterKnife style, failing
 * if the layout lacks it or it is not a CarouselView. unbind clears the field and throws if called
 * a second time.
 */
package com.ixtezo.pk.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;
import com.synnapps.carouselview.CarouselView;

public class SimpleHomeWithSliderFragment_ViewBinding implements Unbinder {
  private SimpleHomeWithSliderFragment target;

  public SimpleHomeWithSliderFragment_ViewBinding(SimpleHomeWithSliderFragment target, View source
  ) {
    this.target = target;

    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
  }

  @Override
  public void unbind() {
    SimpleHomeWithSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;
  }
}
