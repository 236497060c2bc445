package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ValidationFragmentImpl_ViewBinder implements ViewBinder<ValidationFragmentImpl> {
  @Override public Unbinder bind(Finder finder, ValidationFragmentImpl target, Object source) {
    return new ValidationFragmentBinder<>(target, finder, source);
  }
}
