/*
 * Butter Knife view binder for ShareToMeFragmentImpl. Each bind call builds a new
 * ShareToMeFragmentBinder over the target, finder and source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the shared-to-me list fragment by handing the target, finder and source to ShareToMeFragmentBinder.
 */
public final class ShareToMeFragmentImpl_ViewBinder implements ViewBinder<ShareToMeFragmentImpl> {
  @Override public Unbinder bind(Finder finder, ShareToMeFragmentImpl target, Object source) {
    return new ShareToMeFragmentBinder<>(target, finder, source);
  }
}
