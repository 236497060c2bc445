/*
 * Implements ButterKnife's ViewBinder for DetectorSettingActivity by returning a new
 * DetectorSettingActivityUnbinder built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectorSettingActivity_ViewBinder implements ViewBinder<DetectorSettingActivity> {
  @Override public Unbinder bind(final Finder finder, final DetectorSettingActivity target,
      Object source) {
    return new DetectorSettingActivityUnbinder<>(target, finder, source);
  }
}
