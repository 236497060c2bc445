/*
 * Butter Knife binder for LiveWebActivity: bind passes target, finder and source to a new
 * LiveWebActivityUnbinder and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWebActivity_ViewBinder implements ViewBinder<LiveWebActivity> {
  @Override public Unbinder bind(Finder finder, LiveWebActivity target, Object source) {
    return new LiveWebActivityUnbinder<>(target, finder, source);
  }
}
