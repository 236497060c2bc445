/*
 * Butter Knife ViewBinder for WorkOrderFragmentImpl. bind returns a new WorkOrderFragmentBinding
 * as the Unbinder for target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderFragmentImpl_ViewBinder implements ViewBinder<WorkOrderFragmentImpl> {
  @Override public Unbinder bind(Finder finder, WorkOrderFragmentImpl target,
      Object source) {
    return new WorkOrderFragmentBinding<>(target, finder, source);
  }
}
