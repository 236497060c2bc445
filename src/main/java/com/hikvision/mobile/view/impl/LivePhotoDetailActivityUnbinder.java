/*
 * Binds the live photo detail screen by filling four view fields and wiring the menu and back
 * click areas to the activity's onClick(View). The menu area is stored and clickable. The back
 * area is clickable only, so this binder keeps the only reference to it. unbind clears the fields,
 * detaches both listeners and nulls target, after which another call throws.
 */
package com.hikvision.mobile.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class LivePhotoDetailActivityUnbinder<T extends LivePhotoDetailActivity> implements Unbinder {
  protected T target;

  private View viewRlToolBarMenuClickArea;

  private View viewRlToolBarBackClickArea;

  public LivePhotoDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    // A single lookup feeds both the typed field and the listener; castView throws if the view is
    // not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea' and method 'onClick'");
    target.rlToolBarMenuClickArea = finder.castView(view, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    viewRlToolBarMenuClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.vpLivePhoto = finder.findRequiredViewAsType(source, R.id.vpLivePhoto, "field 'vpLivePhoto'", ViewPager.class);
    // The back area has no field on the target, which is why its View is kept here for unbind.
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    viewRlToolBarBackClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against double unbind, which would otherwise dereference nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.ivCustomToolBarMenu = null;
    target.vpLivePhoto = null;

    // Clearing listeners first lets the views drop the closures that capture target.
    viewRlToolBarMenuClickArea.setOnClickListener(null);
    viewRlToolBarMenuClickArea = null;
    viewRlToolBarBackClickArea.setOnClickListener(null);
    viewRlToolBarBackClickArea = null;

    this.target = null;
  }
}
