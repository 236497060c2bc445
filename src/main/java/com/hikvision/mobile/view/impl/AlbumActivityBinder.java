/*
 * Finds the album screen's toolbar, photo list, empty-state and progress views by resource id and
 * stores each one on an AlbumActivity, attaching no listeners. The constructor fills every field
 * before it returns, and unbind sets them all back to null and detaches the target, so the
 * activity's view fields are only valid between those two calls.
 */
package com.hikvision.mobile.view.impl;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.videogo.widget.PinnedHeaderListView;

public class AlbumActivityBinder<T extends AlbumActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the eleven lookups is required and type-checked. A missing id, or a view of the wrong
   * class (for example lvPhotoList not being a PinnedHeaderListView), fails here with the field
   * name in the message.
   */
  public AlbumActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    target.lvPhotoList = finder.findRequiredViewAsType(source, R.id.lvPhotoList, "field 'lvPhotoList'", PinnedHeaderListView.class);
    target.ivNoPhotos = finder.findRequiredViewAsType(source, R.id.ivNoPhotos, "field 'ivNoPhotos'", ImageView.class);
    target.tvNoPhotos = finder.findRequiredViewAsType(source, R.id.tvNoPhotos, "field 'tvNoPhotos'", TextView.class);
    target.rlNoPhotos = finder.findRequiredViewAsType(source, R.id.rlNoPhotos, "field 'rlNoPhotos'", RelativeLayout.class);
    target.pbWaiting = finder.findRequiredViewAsType(source, R.id.pbWaiting, "field 'pbWaiting'", ProgressBar.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the eleven fields the constructor set, in the same order.
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.lvPhotoList = null;
    target.ivNoPhotos = null;
    target.tvNoPhotos = null;
    target.rlNoPhotos = null;
    target.pbWaiting = null;
    target.rlToolBarBackClickArea = null;

    // Detaches the binder from the activity, which makes any later unbind fail the check above.
    this.target = null;
  }
}
