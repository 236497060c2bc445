/*
 * Each bind call builds a new ManualSerialNoActivityBinder over the given target, finder and
 * source, and returns that object as the Unbinder for this binding.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the manual serial-number screen by handing the target, finder and source to ManualSerialNoActivityBinder.
 */
public final class ManualSerialNoActivity_ViewBinder implements ViewBinder<ManualSerialNoActivity> {
  @Override public Unbinder bind(Finder finder, ManualSerialNoActivity target, Object source) {
    return new ManualSerialNoActivityBinder<>(target, finder, source);
  }
}
