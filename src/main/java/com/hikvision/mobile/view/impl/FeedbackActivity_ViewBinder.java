/*
 * ButterKnife entry point that binds a FeedbackActivity by delegating to
 * FeedbackActivityViewBinding, returned as its Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivityViewBinding<>(target, finder, source);
  }
}
