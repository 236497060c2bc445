package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for the storage activity. Each bind call returns a new
 * unbinder built from the target, finder and source.
 */
public final class DeviceStorageStateActivity_ViewBinder implements ViewBinder<DeviceStorageStateActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceStorageStateActivity target, Object source) {
    return new DeviceStorageStateActivityUnbinder<>(target, finder, source);
  }
}
