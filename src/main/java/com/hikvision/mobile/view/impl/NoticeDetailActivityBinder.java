/*
 * Binds a NoticeDetailActivity's toolbar back area, title, menu area and notice WebView from
 * source. Only the back area gets a click listener. It calls the activity's no-argument onClick(),
 * so the clicked view is not passed on. unbind nulls the four fields and detaches that one
 * listener.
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

public class NoticeDetailActivityBinder<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  private View backClickAreaView;

  public NoticeDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
    target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    backClickAreaView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so quick repeated taps do not each reach onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.webViewNotice = finder.findRequiredViewAsType(source, R.id.webViewNotice, "field 'webViewNotice'", WebView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.webViewNotice = null;

    // backClickAreaView is the only view kept, because it is the only one with a listener to
    // detach. The WebView and the other views need only their fields cleared.
    backClickAreaView.setOnClickListener(null);
    backClickAreaView = null;

    this.target = null;
  }
}
