/*
 * Butter Knife binder entry for ShareListActivity; bind returns a ShareListActivityBinder that
 * attaches target's annotated views through finder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareListActivity_ViewBinder implements ViewBinder<ShareListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareListActivity target,
      Object source) {
    return new ShareListActivityBinder<>(target, finder, source);
  }
}
