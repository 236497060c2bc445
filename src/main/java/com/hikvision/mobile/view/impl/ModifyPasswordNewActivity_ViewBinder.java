/*
 * ButterKnife view binder for ModifyPasswordNewActivity: bind wraps target, finder and source in a
 * ModifyPasswordNewBinder, returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPasswordNewActivity_ViewBinder implements ViewBinder<ModifyPasswordNewActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPasswordNewActivity target, Object source) {
    return new ModifyPasswordNewBinder<>(target, finder, source);
  }
}
