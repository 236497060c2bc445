/*
 * Connects ButterKnife to SharePeriodActivity: bind builds a SharePeriodActivityBinder from the
 * target activity, the finder and the source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SharePeriodActivity_ViewBinder implements ViewBinder<SharePeriodActivity> {
  @Override public Unbinder bind(Finder finder, SharePeriodActivity target, Object source) {
    return new SharePeriodActivityBinder<>(target, finder, source);
  }
}
