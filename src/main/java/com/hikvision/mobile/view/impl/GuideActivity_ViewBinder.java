/*
 * Binds a GuideActivity's views by returning a GuideActivityUnbinder built from the target, finder
 * and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override public Unbinder bind(Finder finder, GuideActivity target, Object source
      ) {
    return new GuideActivityUnbinder<>(target, finder, source);
  }
}
