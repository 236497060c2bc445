/*
 * Gives ButterKnife a binding for UserCenterFragment: every bind call returns a new
 * UserCenterFragmentBinder over the target, finder and source, which the caller keeps as the
 * Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the user center fragment by handing the target, finder and source to UserCenterFragmentBinder.
 */
public final class UserCenterFragment_ViewBinder implements ViewBinder<UserCenterFragment> {
  @Override public Unbinder bind(Finder finder, UserCenterFragment target, Object source) {
    return new UserCenterFragmentBinder<>(target, finder, source);
  }
}
