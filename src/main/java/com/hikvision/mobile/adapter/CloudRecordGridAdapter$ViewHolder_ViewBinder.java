/*
 * Binds a CloudRecordGridAdapter.ViewHolder by passing the target, finder and source to
 * CloudRecordGridViewHolderBinder and returning that object as the Unbinder for those bindings.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * [Butter Knife 自动生成]
 */
public final class CloudRecordGridAdapter$ViewHolder_ViewBinder implements ViewBinder<CloudRecordGridAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CloudRecordGridAdapter.ViewHolder target,
      Object source) {
    return new CloudRecordGridViewHolderBinder<CloudRecordGridAdapter.ViewHolder>(target, finder, source);
  }
}
