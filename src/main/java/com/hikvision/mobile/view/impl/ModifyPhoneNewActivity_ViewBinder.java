/*
 * ButterKnife view binder for ModifyPhoneNewActivity: bind wraps target, finder and source in a
 * ModifyPhoneNewBinder, returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPhoneNewActivity_ViewBinder implements ViewBinder<ModifyPhoneNewActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPhoneNewActivity target, Object source) {
    return new ModifyPhoneNewBinder<>(target, finder, source);
  }
}
