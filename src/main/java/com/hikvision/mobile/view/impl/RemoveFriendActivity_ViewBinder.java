/*
 * ButterKnife entry point for RemoveFriendActivity: bind hands finder, target and source to
 * RemoveFriendActivityBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemoveFriendActivity_ViewBinder implements ViewBinder<RemoveFriendActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RemoveFriendActivity target, Object source) {
    return new RemoveFriendActivityBinder<>(target, finder, source);
  }
}
