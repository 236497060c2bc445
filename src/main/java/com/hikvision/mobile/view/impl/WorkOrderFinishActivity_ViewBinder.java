/*
 * Butter Knife ViewBinder for WorkOrderFinishActivity. bind passes target, finder and source to a
 * new WorkOrderFinishActivityBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderFinishActivity_ViewBinder implements ViewBinder<WorkOrderFinishActivity> {
  @Override public Unbinder bind(Finder finder, WorkOrderFinishActivity target,
      Object source) {
    return new WorkOrderFinishActivityBinding<>(target, finder, source);
  }
}
