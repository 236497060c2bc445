/*
 * ButterKnife's view binder for AlarmBoxActivityImpl: each bind call returns a new AlarmBoxBinding
 * built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmBoxActivityImpl_ViewBinder implements ViewBinder<AlarmBoxActivityImpl> {
  @Override
  public Unbinder bind(Finder finder, final AlarmBoxActivityImpl target, Object source) {
    return new AlarmBoxBinding<>(target, finder, source);
  }
}
