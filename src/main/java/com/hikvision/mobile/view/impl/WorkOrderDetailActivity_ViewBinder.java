/*
 * Gives ButterKnife its binder for WorkOrderDetailActivity; each bind call returns a new
 * WorkOrderDetailActivityBinding made from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderDetailActivity_ViewBinder implements ViewBinder<WorkOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, WorkOrderDetailActivity target, Object source) {
    return new WorkOrderDetailActivityBinding<>(target, finder, source);
  }
}
