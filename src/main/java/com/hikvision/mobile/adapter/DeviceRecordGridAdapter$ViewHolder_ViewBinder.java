/*
 * Connects ButterKnife's binding step for the record grid's tile holder to a binding object built
 * around that holder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the ViewHolder's annotated views to the matching binding class.
 */
public final class DeviceRecordGridAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DeviceRecordGridAdapter.ViewHolder>
{
  /**
   * Each call builds a new binding object from the holder, finder and source, so every bind gets
   * its own unbinder.
   */
  @Override
  public Unbinder bind(Finder finder, DeviceRecordGridAdapter.ViewHolder holder, Object source)
  {
    // The returned Unbinder releases the bound views.
    return new DeviceRecordGridViewHolderBinding<>(holder, finder, source);
  }
}
