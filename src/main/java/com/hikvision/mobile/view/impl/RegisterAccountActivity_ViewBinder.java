/*
 * ButterKnife entry point for RegisterAccountActivity: bind hands finder, target and source to
 * RegisterAccountActivityBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterAccountActivity_ViewBinder implements ViewBinder<RegisterAccountActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RegisterAccountActivity target, Object source) {
    return new RegisterAccountActivityBinder<>(target, finder, source);
  }
}
