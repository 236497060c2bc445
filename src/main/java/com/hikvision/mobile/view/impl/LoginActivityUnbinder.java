/*
 * Assigns the login screen's container FrameLayout to the activity field and clears it on unbind,
 * which may run only once because target is nulled afterwards.
 */
package com.hikvision.mobile.view.impl;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout has no flLoginContainer or it is not a FrameLayout.
    target.flLoginContainer = finder.findRequiredViewAsType(source, R.id.flLoginContainer, "field 'flLoginContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flLoginContainer = null;

    this.target = null;
  }
}
