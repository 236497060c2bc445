/*
 * ButterKnife binder for ServiceTermsActivity: bind returns a ServiceTermsActivityBinder built
 * from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceTermsActivity_ViewBinder implements ViewBinder<ServiceTermsActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceTermsActivity target, Object source) {
    return new ServiceTermsActivityBinder<>(target, finder, source);
  }
}
