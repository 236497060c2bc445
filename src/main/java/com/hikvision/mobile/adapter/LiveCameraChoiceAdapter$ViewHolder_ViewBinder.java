/*
 * Lets a ButterKnife ViewBinder bind LiveCameraChoiceAdapter.ViewHolder through
 * LiveCameraChoiceViewHolderBinding; it passes holder, finder and source on unchanged and holds no
 * state.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the ViewHolder's annotated views to the matching binding class.
 */
public final class LiveCameraChoiceAdapter$ViewHolder_ViewBinder
  implements ViewBinder<LiveCameraChoiceAdapter.ViewHolder>
{
  /**
   * Every call creates its own binding object, so holders never share one.
   */
  @Override
  public Unbinder bind(Finder finder, LiveCameraChoiceAdapter.ViewHolder holder, Object source)
  {
    // The returned Unbinder releases the bound views.
    return new LiveCameraChoiceViewHolderBinding<>(holder, finder, source);
  }
}
