/*
 * Puts the WebView found under the webView id into a ServiceTermsActivity. unbind clears that
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class ServiceTermsActivityBinder<T extends ServiceTermsActivity> implements Unbinder {
  protected T target;

  public ServiceTermsActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
