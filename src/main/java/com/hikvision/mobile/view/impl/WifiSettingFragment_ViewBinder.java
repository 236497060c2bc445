/*
 * Gives ButterKnife its binder for WifiSettingFragment; each bind call returns a new
 * WifiSettingFragmentBinding built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiSettingFragment_ViewBinder implements ViewBinder<WifiSettingFragment> {
  @Override public Unbinder bind(Finder finder, WifiSettingFragment target, Object source) {
    return new WifiSettingFragmentBinding<>(target, finder, source);
  }
}
