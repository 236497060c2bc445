/*
 * Butter Knife binder for LiveFragment: bind passes target, finder and source to a new
 * LiveFragmentUnbinder and returns it.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment_ViewBinder implements ViewBinder<LiveFragment> {
  @Override public Unbinder bind(Finder finder, LiveFragment target, Object source) {
    return new LiveFragmentUnbinder<>(target, finder, source);
  }
}
