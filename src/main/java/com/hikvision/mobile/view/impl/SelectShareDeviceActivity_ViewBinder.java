/*
 * ButterKnife binder for SelectShareDeviceActivity: bind hands the target, finder and source to a
 * SelectShareDeviceActivityBinder, which it returns as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectShareDeviceActivity_ViewBinder implements ViewBinder<SelectShareDeviceActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectShareDeviceActivity target, Object source) {
    return new SelectShareDeviceActivityBinder<>(target, finder, source);
  }
}
