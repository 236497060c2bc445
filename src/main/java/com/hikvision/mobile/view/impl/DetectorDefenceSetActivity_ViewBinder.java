/*
 * Implements ButterKnife's ViewBinder for DetectorDefenceSetActivity by returning a new
 * DetectorDefenceSetBinding built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectorDefenceSetActivity_ViewBinder implements ViewBinder<DetectorDefenceSetActivity> {
  @Override public Unbinder bind(final Finder finder, final DetectorDefenceSetActivity target,
      Object source) {
    return new DetectorDefenceSetBinding<>(target, finder, source);
  }
}
