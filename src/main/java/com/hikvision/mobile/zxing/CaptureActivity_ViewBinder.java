/*
 * Binds a CaptureActivity by returning a new CaptureActivity_Unbinder built from the target,
 * finder and source.
 */
package com.hikvision.mobile.zxing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaptureActivity_ViewBinder implements ViewBinder<CaptureActivity> {
  @Override public Unbinder bind(Finder finder, CaptureActivity target, Object source) {
    return new CaptureActivity_Unbinder(target, finder, source);
  }

}
