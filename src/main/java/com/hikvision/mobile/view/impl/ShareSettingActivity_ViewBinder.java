/*
 * Hooks ButterKnife to ShareSettingActivity by returning a binder built from the activity, a view
 * finder and the source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareSettingActivity_ViewBinder implements ViewBinder<ShareSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareSettingActivity target, Object source) {
    return new ShareSettingActivityBinder<>(target, finder, source);
  }
}
