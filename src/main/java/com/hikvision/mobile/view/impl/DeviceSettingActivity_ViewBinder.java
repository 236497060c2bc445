/*
 * Lets ButterKnife bind DeviceSettingActivity: bind creates a DeviceSettingActivityUnbinder from
 * the target activity, the finder and the source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceSettingActivity_ViewBinder implements ViewBinder<DeviceSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceSettingActivity target, Object source) {
    return new DeviceSettingActivityUnbinder<>(target, finder, source);
  }
}
