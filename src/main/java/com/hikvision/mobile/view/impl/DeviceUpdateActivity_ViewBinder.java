package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for the upgrade activity and returns a new unbinder, built
 * from the target, finder and source, on each bind.
 */
public final class DeviceUpdateActivity_ViewBinder implements ViewBinder<DeviceUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceUpdateActivity target, Object source) {
    return new DeviceUpdateActivityUnbinder<>(target, finder, source);
  }
}
