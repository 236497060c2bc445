/*
 * ButterKnife ViewBinder for WaitDialog: bind creates a WaitDialogBinding from the target, finder
 * and source and returns it as the Unbinder.
 */
package com.hikvision.mobile.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitDialog_ViewBinder implements ViewBinder<WaitDialog> {
  @Override
  public Unbinder bind(Finder finder, WaitDialog target, Object source) {
    return new WaitDialogBinding<>(target, finder, source);
  }
}
