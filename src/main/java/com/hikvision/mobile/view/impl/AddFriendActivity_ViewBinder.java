/*
 * Hands ButterKnife binding of an AddFriendActivity to a new AddFriendBinding, returned as the
 * Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendActivity_ViewBinder implements ViewBinder<AddFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFriendActivity target, Object source) {
    return new AddFriendBinding<>(target, finder, source);
  }
}
