/*
 * Connects ButterKnife to ShareNameModifyActivity: bind builds a ShareNameModifyActivityBinder
 * from the target activity, the finder and the source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ShareNameModifyActivity_ViewBinder implements ViewBinder<ShareNameModifyActivity> {
  @Override public Unbinder bind(Finder finder, ShareNameModifyActivity target, Object source) {
    return new ShareNameModifyActivityBinder<>(target, finder, source);
  }
}
