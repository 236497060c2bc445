/*
 * Gives ButterKnife its binder for WifiResetFragment; every bind call wraps the target, finder and
 * source in a new WifiResetFragmentBinding and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiResetFragment_ViewBinder implements ViewBinder<WifiResetFragment> {
  @Override public Unbinder bind(Finder finder, WifiResetFragment target, Object source) {
    return new WifiResetFragmentBinding<>(target, finder, source);
  }
}
