/*
 * Connects ButterKnife's binding step for the thumbnail adapter's row holder to a binding object
 * built around that holder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the ViewHolder's annotated views to the matching binding class.
 */
public final class DeviceListViewThumbnailAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DeviceListViewThumbnailAdapter.ViewHolder>
{
  /**
   * Each call builds a new binding object from the holder, finder and source, so binding a holder
   * twice gives two separate unbinders.
   */
  @Override
  public Unbinder bind(Finder finder, DeviceListViewThumbnailAdapter.ViewHolder holder, Object source)
  {
    // The returned Unbinder releases the bound views.
    return new DeviceListThumbnailViewHolderBinding<>(holder, finder, source);
  }
}
