package com.hikvision.mobile.view.impl;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;
import com.videogo.widget.PinnedHeaderListView;

/**
 * Binds the album screen's toolbar, photo list, empty-state views and progress bar; unlike the
 * other binders here it attaches no listeners, so it keeps no view fields.
 */
public class AlbumActivityBinder<T extends AlbumActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup takes its id from the same source, so all ids must belong to the one layout that
   * source holds.
   */
  public AlbumActivityBinder(T target, butterknife.a.b finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.a(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.a(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.a(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.a(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.a(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    // The list is the videogo PinnedHeaderListView type, and the target field must be declared
    // with a type it can be assigned to.
    target.lvPhotoList = finder.a(source, R.id.lvPhotoList, "field 'lvPhotoList'", PinnedHeaderListView.class);
    target.ivNoPhotos = finder.a(source, R.id.ivNoPhotos, "field 'ivNoPhotos'", ImageView.class);
    target.tvNoPhotos = finder.a(source, R.id.tvNoPhotos, "field 'tvNoPhotos'", TextView.class);
    target.rlNoPhotos = finder.a(source, R.id.rlNoPhotos, "field 'rlNoPhotos'", RelativeLayout.class);
    target.pbWaiting = finder.a(source, R.id.pbWaiting, "field 'pbWaiting'", ProgressBar.class);
    target.rlToolBarBackClickArea = finder.a(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
  }
}
