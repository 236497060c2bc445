/*
 * Implements ButterKnife's ViewBinder for DetectorNameModifyActivity by returning a new
 * DetectorNameModifyBinding built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectorNameModifyActivity_ViewBinder
    implements ViewBinder<DetectorNameModifyActivity> {
  @Override public Unbinder bind(final Finder finder,
      final DetectorNameModifyActivity target, Object source) {
    return new DetectorNameModifyBinding<>(target, finder, source);
  }
}
