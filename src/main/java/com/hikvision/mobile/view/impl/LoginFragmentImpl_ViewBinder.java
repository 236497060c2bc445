/*
 * Passes LoginFragmentImpl, the finder and the source to a new LoginFragmentBinder, which is
 * returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragmentImpl_ViewBinder implements ViewBinder<LoginFragmentImpl> {
  @Override
  public Unbinder bind(Finder finder, LoginFragmentImpl target, Object source) {
    return new LoginFragmentBinder<>(target, finder, source);
  }
}
