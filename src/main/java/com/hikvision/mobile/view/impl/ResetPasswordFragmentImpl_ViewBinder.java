/*
 * Butter Knife entry point for the reset-password fragment: bind wraps target, finder and source
 * in a ResetPasswordFragmentBinder returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ResetPasswordFragmentImpl_ViewBinder implements ViewBinder<ResetPasswordFragmentImpl> {
  @Override public Unbinder bind(Finder finder, ResetPasswordFragmentImpl target, Object source) {
    return new ResetPasswordFragmentBinder<>(target, finder, source);
  }
}
