/*
 * Assigns the help screen's single WebView field from the layout by id and sets it back to null on
 * unbind; a repeated unbind throws because target is cleared after the first.
 */
package com.hikvision.mobile.view.impl;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class HelpActivityUnbinder<T extends HelpActivity> implements Unbinder {
  protected T target;

  public HelpActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
