/*
 * ButterKnife binder for DeviceListViewAdapter.ViewHolder: bind wraps the holder, finder and
 * source in a new DeviceListViewHolderBinding and returns it.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListViewAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DeviceListViewAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, DeviceListViewAdapter.ViewHolder holder, Object source)
  {
    return new DeviceListViewHolderBinding<>(holder, finder, source);
  }
}
