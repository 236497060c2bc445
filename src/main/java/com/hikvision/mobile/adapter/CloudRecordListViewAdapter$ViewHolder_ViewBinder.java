/*
 * Binds a CloudRecordListViewAdapter.ViewHolder by passing the target, finder and source to
 * CloudRecordListViewHolderBinder and returning that object as the Unbinder for those bindings.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * [Butter Knife 自动生成]
 */
public final class CloudRecordListViewAdapter$ViewHolder_ViewBinder implements ViewBinder<CloudRecordListViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CloudRecordListViewAdapter.ViewHolder target,
      Object source) {
    return new CloudRecordListViewHolderBinder<CloudRecordListViewAdapter.ViewHolder>(target, finder, source);
  }
}
