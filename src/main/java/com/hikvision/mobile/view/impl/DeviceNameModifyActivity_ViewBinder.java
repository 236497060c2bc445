/*
 * Hooks the activity into the view-binding library: bind wraps the target, finder and source in a
 * DeviceNameModifyActivityUnbinder and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceNameModifyActivity_ViewBinder implements ViewBinder<DeviceNameModifyActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceNameModifyActivity target, Object source) {
    return new DeviceNameModifyActivityUnbinder<>(target, finder, source);
  }
}
