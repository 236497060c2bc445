/*
 * Butter Knife binder for LivePhotoDetailActivity: bind passes target, finder and source to a new
 * LivePhotoDetailActivityUnbinder and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivePhotoDetailActivity_ViewBinder implements ViewBinder<LivePhotoDetailActivity> {
  @Override public Unbinder bind(Finder finder, LivePhotoDetailActivity target,
      Object source) {
    return new LivePhotoDetailActivityUnbinder<>(target, finder, source);
  }
}
