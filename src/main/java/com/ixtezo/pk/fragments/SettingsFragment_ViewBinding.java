/*
 * Connects six rows of the settings layout to SettingsFragment handler methods, in the ButterKnife
 * binding style. The constructor looks up each view by id, failing if it is missing, and gives it
 * a DebouncingOnClickListener that forwards the click to the target. The views are kept in fields
 * so unbind can detach those listeners later.
 */
package com.ixtezo.pk.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtezo.pk.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;
  private View aboutUsItemView;
  private View licenseItemView;
  private View disableAdsItemView;
  private View changeAppLanguageView;
  private View changeThemeItemView;
  private View checkForUpdateView;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.about_us_item, "method 'aboutUsClicked'");
    aboutUsItemView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.license_item, "method 'openLicensePage'");
    licenseItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLicensePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_ads_item, "method 'disableAdsClicked'");
    disableAdsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableAdsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeAppLanguage, "method 'changeLanguage'");
    changeAppLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.chnageThemeItem, "method 'changeThemeClicked'");
    changeThemeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeThemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_for_update, "method 'onViewClicked'");
    checkForUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Must be called only once: a second call throws because target is already null. Removing the
   * listeners drops the anonymous classes that still refer to the fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboutUsItemView.setOnClickListener(null);
    aboutUsItemView = null;
    licenseItemView.setOnClickListener(null);
    licenseItemView = null;
    disableAdsItemView.setOnClickListener(null);
    disableAdsItemView = null;
    changeAppLanguageView.setOnClickListener(null);
    changeAppLanguageView = null;
    changeThemeItemView.setOnClickListener(null);
    changeThemeItemView = null;
    checkForUpdateView.setOnClickListener(null);
    checkForUpdateView = null;
  }
}
