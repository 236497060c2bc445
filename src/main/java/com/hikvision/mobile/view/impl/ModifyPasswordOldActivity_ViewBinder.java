/*
 * ButterKnife view binder for ModifyPasswordOldActivity: bind wraps target, finder and source in a
 * ModifyPasswordOldBinder, returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPasswordOldActivity_ViewBinder implements ViewBinder<ModifyPasswordOldActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPasswordOldActivity target, Object source) {
    return new ModifyPasswordOldBinder<>(target, finder, source);
  }
}
