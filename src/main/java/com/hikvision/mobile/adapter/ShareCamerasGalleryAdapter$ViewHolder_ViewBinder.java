/*
 * Butter Knife ViewBinder for ShareCamerasGalleryAdapter.ViewHolder; bind passes target, finder
 * and source to a new ShareCamerasGalleryBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCamerasGalleryAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShareCamerasGalleryAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShareCamerasGalleryAdapter.ViewHolder target, Object source)
  {
    return new ShareCamerasGalleryBinding<>(target, finder, source);
  }
}
