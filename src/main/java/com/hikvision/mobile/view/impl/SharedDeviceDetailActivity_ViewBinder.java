/*
 * Butter Knife view binder for SharedDeviceDetailActivity. Each bind call builds a new
 * SharedDeviceDetailActivityBinder over the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the shared device detail screen by handing the target, finder and source to SharedDeviceDetailActivityBinder.
 */
public final class SharedDeviceDetailActivity_ViewBinder implements ViewBinder<SharedDeviceDetailActivity> {
  @Override public Unbinder bind(Finder finder, SharedDeviceDetailActivity target, Object source) {
    return new SharedDeviceDetailActivityBinder<>(target, finder, source);
  }
}
