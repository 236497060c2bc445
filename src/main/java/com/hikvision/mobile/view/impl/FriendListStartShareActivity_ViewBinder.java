/*
 * Binds a FriendListStartShareActivity's views by returning a FriendListStartShareActivityUnbinder
 * built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListStartShareActivity_ViewBinder implements ViewBinder<FriendListStartShareActivity> {
  @Override public Unbinder bind(Finder finder, FriendListStartShareActivity target,
      Object source) {
    return new FriendListStartShareActivityUnbinder<>(target, finder, source);
  }
}
