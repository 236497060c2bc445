/*
 * ButterKnife entry point that binds a ForgetPasswordFragmentImpl by delegating to
 * ForgetPasswordFragmentViewBinding, returned as its Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPasswordFragmentImpl_ViewBinder implements ViewBinder<ForgetPasswordFragmentImpl> {
  @Override
  public Unbinder bind(Finder finder, ForgetPasswordFragmentImpl target, Object source) {
    return new ForgetPasswordFragmentViewBinding<>(target, finder, source);
  }
}
