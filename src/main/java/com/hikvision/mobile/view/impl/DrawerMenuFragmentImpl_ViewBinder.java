/*
 * ButterKnife entry point that binds a DrawerMenuFragmentImpl by delegating to
 * DrawerMenuFragmentUnbinder, returned as the Unbinder for releasing its views.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawerMenuFragmentImpl_ViewBinder implements ViewBinder<DrawerMenuFragmentImpl> {
  @Override
  public Unbinder bind(Finder finder, DrawerMenuFragmentImpl target, Object source) {
    return new DrawerMenuFragmentUnbinder<>(target, finder, source);
  }
}
