/*
 * Binds an AlarmMessageAdapter.ViewHolder by passing the target, finder and source to
 * AlarmMessageViewHolderUnbinder and returning that object as the Unbinder for those bindings.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * [Butter Knife 自动生成]
 */
public final class AlarmMessageAdapter$ViewHolder_ViewBinder implements ViewBinder<AlarmMessageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlarmMessageAdapter.ViewHolder target,
      Object source) {
    return new com.hikvision.mobile.adapter.AlarmMessageViewHolderUnbinder<AlarmMessageAdapter.ViewHolder>(target,
        finder, source);
  }
}
