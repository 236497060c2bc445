/*
 * ButterKnife view binder for ModifyPhoneValidateActivity: bind wraps target, finder and source in
 * a ModifyPhoneValidateBinder, returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPhoneValidateActivity_ViewBinder
    implements ViewBinder<ModifyPhoneValidateActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPhoneValidateActivity target, Object source) {
    return new ModifyPhoneValidateBinder<>(target, finder, source);
  }
}
