/*
 * Binds four views of the live web screen into the activity's fields. Clicks on the back area go
 * to the activity's no-argument onClick(). unbind nulls the fields, removes that one listener and
 * clears target, so it can run only once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class LiveWebActivityUnbinder<T extends LiveWebActivity> implements Unbinder {
  protected T target;

  private View viewRlToolBarBackClickArea;

  public LiveWebActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class.
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.webViewLive = finder.findRequiredViewAsType(source, R.id.webViewLive, "field 'webViewLive'", WebView.class);
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    viewRlToolBarBackClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, so the activity's handler serves only this single
        // click source wired by the binder.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.llCustomToolBar = null;
    target.webViewLive = null;

    // Removing the listener releases the closure that holds target.
    viewRlToolBarBackClickArea.setOnClickListener(null);
    viewRlToolBarBackClickArea = null;

    this.target = null;
  }
}
