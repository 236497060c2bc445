/*
 * Binds seven views of a CloudStorageActivity's layout to its fields by resource id, with no click
 * handling, and unbind nulls those same seven fields and then the target. Each lookup is required
 * and typed, so a missing id or a view of another class makes the constructor throw
 * IllegalStateException; a second unbind also throws, because target is already null.
 */
package com.hikvision.mobile.view.impl;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class CloudStorageBinding<T extends CloudStorageActivity> implements Unbinder {
  protected T target;

  public CloudStorageBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    // The back area is only stored as a field here; this binding gives it no listener, unlike
    // CameraPlaybackBinding.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released, so unbind works at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;

    this.target = null;
  }
}
