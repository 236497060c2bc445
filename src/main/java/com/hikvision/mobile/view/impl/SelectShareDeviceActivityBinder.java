/*
 * Assigns a SelectShareDeviceActivity's whole custom toolbar (the back, left, title, menu, right
 * and special parts), the device list and the empty-state views from source. Only the menu click
 * area gets a listener, which forwards to onClick(View). The back area and the other toolbar parts
 * are assigned without one. unbind clears all thirteen fields, detaches the menu listener and
 * drops target.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class SelectShareDeviceActivityBinder<T extends SelectShareDeviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept because the menu click area is the only view with a listener that unbind must remove.
   */
  private View menuClickAreaView;

  public SelectShareDeviceActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    View view;
    // Bound in the middle of the toolbar lookups, so the fields before it are already set if this
    // lookup throws.
    view = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea' and method 'onClick'");
    target.rlToolBarMenuClickArea = finder.castView(view, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    menuClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
    target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    // Unlike the reset-password binders, llCustomToolBar is read here from the llCustomToolBar id,
    // still cast to RelativeLayout.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.lvDevice = finder.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshPinnedSectionListView.class);
    target.ivNoPhotos = finder.findRequiredViewAsType(source, R.id.ivNoPhotos, "field 'ivNoPhotos'", ImageView.class);
    // llNoDevices is cast to RelativeLayout, so the layout must declare that type at this id or
    // the lookup fails.
    target.llNoDevices = finder.findRequiredViewAsType(source, R.id.llNoDevices, "field 'llNoDevices'", RelativeLayout.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.ivCustomToolBarSpecial = null;
    target.rlToolBarSpecialClickArea = null;
    target.llCustomToolBar = null;
    target.lvDevice = null;
    target.ivNoPhotos = null;
    target.llNoDevices = null;

    // Detaching the listener releases the captured target from the view, and nulling the handle
    // releases the view from this binder.
    menuClickAreaView.setOnClickListener(null);
    menuClickAreaView = null;

    this.target = null;
  }
}
