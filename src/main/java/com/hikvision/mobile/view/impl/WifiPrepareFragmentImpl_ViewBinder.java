/*
 * Gives ButterKnife its binder for WifiPrepareFragmentImpl; each bind call returns a new
 * WifiPrepareFragmentImplBinding built from the target, finder and source as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiPrepareFragmentImpl_ViewBinder implements ViewBinder<WifiPrepareFragmentImpl> {
  @Override public Unbinder bind(Finder finder, WifiPrepareFragmentImpl target, Object source) {
    return new WifiPrepareFragmentImplBinding<>(target, finder, source);
  }
}
