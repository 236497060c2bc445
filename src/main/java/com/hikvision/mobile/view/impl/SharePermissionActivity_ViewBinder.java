/*
 * Connects ButterKnife to SharePermissionActivity: bind builds a SharePermissionActivityBinder
 * from the target activity, the finder and the source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SharePermissionActivity_ViewBinder implements ViewBinder<SharePermissionActivity> {
  @Override public Unbinder bind(Finder finder, SharePermissionActivity target, Object source) {
    return new SharePermissionActivityBinder<>(target, finder, source);
  }
}
