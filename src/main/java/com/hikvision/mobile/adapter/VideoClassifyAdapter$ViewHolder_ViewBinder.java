/*
 * Butter Knife ViewBinder for VideoClassifyAdapter.ViewHolder; bind passes target, finder and
 * source to a new VideoClassifyViewHolderBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoClassifyAdapter$ViewHolder_ViewBinder
  implements ViewBinder<VideoClassifyAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, VideoClassifyAdapter.ViewHolder target, Object source)
  {
    return new VideoClassifyViewHolderBinder<>(target, finder, source);
  }
}
