/*
 * Binds a HelpActivity's views by returning a HelpActivityUnbinder built from the target, finder
 * and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpActivity_ViewBinder implements ViewBinder<HelpActivity> {
  @Override public Unbinder bind(Finder finder, HelpActivity target,
      Object source) {
    return new HelpActivityUnbinder<>(target, finder, source);
  }
}
