/*
 * Binds an AlbumDetailGalleryAdapter.ViewHolder by passing the target, finder and source to
 * AlbumDetailGalleryViewHolderBinder and returning that object as the Unbinder for those bindings.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * [Butter Knife 自动生成]
 */
public final class AlbumDetailGalleryAdapter$ViewHolder_ViewBinder implements ViewBinder<AlbumDetailGalleryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlbumDetailGalleryAdapter.ViewHolder target,
      Object source) {
    return new AlbumDetailGalleryViewHolderBinder<AlbumDetailGalleryAdapter.ViewHolder>(target,
        finder, source);
  }
}
