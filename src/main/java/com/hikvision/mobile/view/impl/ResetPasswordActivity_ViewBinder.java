/*
 * ButterKnife entry point for ResetPasswordActivity: bind hands finder, target and source to
 * ResetPasswordActivityBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordActivity_ViewBinder implements ViewBinder<ResetPasswordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ResetPasswordActivity target, Object source) {
    return new ResetPasswordActivityBinder<>(target, finder, source);
  }
}
