/*
 * Hands ButterKnife binding of an AddFriendResultActivity to a new AddFriendResultBinding,
 * returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendResultActivity_ViewBinder implements ViewBinder<AddFriendResultActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFriendResultActivity target, Object source) {
    return new AddFriendResultBinding<>(target, finder, source);
  }
}
