/*
 * Hooks the fragment into the view-binding library: bind wraps the target, finder and source in a
 * DeviceListFragmentUnbinder and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListFragmentImpl_ViewBinder implements ViewBinder<DeviceListFragmentImpl> {
  @Override
  public Unbinder bind(Finder finder, DeviceListFragmentImpl target, Object source) {
    return new DeviceListFragmentUnbinder<>(target, finder, source);
  }
}
