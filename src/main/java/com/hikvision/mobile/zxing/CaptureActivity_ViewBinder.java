package com.hikvision.mobile.zxing;

import butterknife.Unbinder;

/**
 * Binding is done by creating CaptureActivity_Unbinder from these three arguments.
 */
public final class CaptureActivity_ViewBinder implements butterknife.a.c<CaptureActivity> {
  @Override public Unbinder a(butterknife.a.b finder, CaptureActivity target, Object source) {
    return new CaptureActivity_Unbinder(target, finder, source);
  }

}
