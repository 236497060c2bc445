/*
 * Butter Knife binder entry for ShareDetailActivity: bind returns a ShareDetailActivityBinder that
 * wires target's annotated views from source through finder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDetailActivity_ViewBinder implements ViewBinder<ShareDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareDetailActivity target,
      Object source) {
    return new ShareDetailActivityBinder<>(target, finder, source);
  }
}
