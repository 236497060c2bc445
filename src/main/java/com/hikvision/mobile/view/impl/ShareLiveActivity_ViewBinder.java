/*
 * Connects ButterKnife to ShareLiveActivity: bind builds a ShareLiveActivityBinder from the target
 * activity, the finder and the source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ShareLiveActivity_ViewBinder implements ViewBinder<ShareLiveActivity> {
  @Override public Unbinder bind(Finder finder, ShareLiveActivity target, Object source) {
    return new ShareLiveActivityBinder<>(target, finder, source);
  }
}
