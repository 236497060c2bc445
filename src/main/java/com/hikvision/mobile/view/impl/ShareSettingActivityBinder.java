/*
 * Binds the share settings screen's toolbar, friend grid, device list, share-name row and action
 * buttons to the target's fields by resource id, and sends clicks on five of them to the target's
 * OnCLick method. The constructor fetches each view through the Finder and stores it on the
 * target. For clickable views it also keeps a private reference so that unbind can detach the
 * listener later. unbind works only after construction and only once: it nulls every target field,
 * clears the five listeners and then drops the target, so a second call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.NoScrollGridView;
import com.hikvision.mobile.widget.ScrollListView;

public class ShareSettingActivityBinder<T extends ShareSettingActivity> implements Unbinder {
  /**
   * The screen being bound. It is non-null from construction until unbind, which sets it to null
   * and uses that null as its already-cleared marker.
   */
  protected T target;

  /**
   * This and the four View fields below keep the clickable views apart from the target's typed
   * fields. unbind nulls the target's fields first, yet can still reach each view here to remove
   * its listener.
   */
  private View customToolBarRightView;

  private View shareNameView;

  private View addDeviceView;

  private View delDeviceView;

  private View cancelShareView;

  /**
   * source is the object the Finder searches for views. Each required lookup fails when the id is
   * missing or the view has another type, and the quoted description names the field, plus the
   * method for clickable views, in that error.
   */
  public ShareSettingActivityBinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // Clickable views are fetched untyped first and then cast for the field. This lets one
    // reference both fill the field and carry the listener.
    view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'OnCLick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    customToolBarRightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls OnCLick once. All five listeners pass the clicked view,
    // so the target tells them apart by its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
    target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.gvFriendList = finder.findRequiredViewAsType(source, R.id.gvFriendList, "field 'gvFriendList'", NoScrollGridView.class);
    target.ivShareNameArrow = finder.findRequiredViewAsType(source, R.id.ivShareNameArrow, "field 'ivShareNameArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlShareName, "field 'rlShareName' and method 'OnCLick'");
    target.rlShareName = finder.castView(view, R.id.rlShareName, "field 'rlShareName'", RelativeLayout.class);
    shareNameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    // The device list is bound without a listener, so any item handling has to be set up by the
    // target itself.
    target.lvDevice = finder.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ScrollListView.class);
    view = finder.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'OnCLick'");
    target.tvAddDevice = finder.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
    addDeviceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDelDevice, "field 'tvDelDevice' and method 'OnCLick'");
    target.tvDelDevice = finder.castView(view, R.id.tvDelDevice, "field 'tvDelDevice'", TextView.class);
    delDeviceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancelShare, "field 'btnCancelShare' and method 'OnCLick'");
    target.btnCancelShare = finder.castView(view, R.id.btnCancelShare, "field 'btnCancelShare'", Button.class);
    cancelShareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    // The share-name text comes last. Lookup order only decides which missing view is reported
    // first.
    target.tvShareName = finder.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
  }

  /**
   * The null check turns a second call into IllegalStateException instead of a
   * NullPointerException on the view fields below.
   */
  @Override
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
    target.gvFriendList = null;
    target.ivShareNameArrow = null;
    target.rlShareName = null;
    target.lvDevice = null;
    target.tvAddDevice = null;
    target.tvDelDevice = null;
    target.btnCancelShare = null;
    target.tvShareName = null;

    // The anonymous listeners hold the target. Removing them stops the views from keeping the
    // screen reachable after unbind.
    customToolBarRightView.setOnClickListener(null);
    customToolBarRightView = null;
    shareNameView.setOnClickListener(null);
    shareNameView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    delDeviceView.setOnClickListener(null);
    delDeviceView = null;
    cancelShareView.setOnClickListener(null);
    cancelShareView = null;

    // Clearing target last marks this binder as used up.
    this.target = null;
  }
}
