/*
 * Butter Knife view binder for WifiConnectFragment; bind hands the target, finder and source to
 * WifiConnectFragmentBinding.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiConnectFragment_ViewBinder implements ViewBinder<WifiConnectFragment> {
  @Override
  public Unbinder bind(Finder finder, WifiConnectFragment target,
      Object source) {
    return new WifiConnectFragmentBinding<>(target, finder, source);
  }
}
