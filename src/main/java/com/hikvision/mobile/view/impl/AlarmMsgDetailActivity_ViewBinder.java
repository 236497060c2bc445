/*
 * Meets Butter Knife's ViewBinder contract for AlarmMsgDetailActivity: bind passes the target,
 * finder and source to a new AlarmMsgDetailBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AlarmMsgDetailActivity_ViewBinder implements ViewBinder<AlarmMsgDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final AlarmMsgDetailActivity target,
      Object source) {
    return new AlarmMsgDetailBinding<>(target, finder, source);
  }
}
