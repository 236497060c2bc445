/*
 * Butter Knife ViewBinder for ShareSetDeviceAdapter.ViewHolder; bind passes target, finder and
 * source to a new ShareSetDeviceBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareSetDeviceAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShareSetDeviceAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShareSetDeviceAdapter.ViewHolder target, Object source)
  {
    return new ShareSetDeviceBinding<>(target, finder, source);
  }
}
