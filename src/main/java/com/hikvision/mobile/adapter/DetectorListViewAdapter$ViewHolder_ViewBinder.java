/*
 * ButterKnife binder for DetectorListViewAdapter.ViewHolder: bind passes the holder, finder and
 * source to a new DetectorListViewHolderBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectorListViewAdapter$ViewHolder_ViewBinder
  implements ViewBinder<DetectorListViewAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, DetectorListViewAdapter.ViewHolder holder, Object source)
  {
    return new DetectorListViewHolderBinder<>(holder, finder, source);
  }
}
