/*
 * Creates the binding object for WorkOrderPhotoDetailActivity from the finder, the activity and
 * the view source, and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkOrderPhotoDetailActivity_ViewBinder implements ViewBinder<WorkOrderPhotoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkOrderPhotoDetailActivity target, Object source) {
    return new WorkOrderPhotoDetailBinding<WorkOrderPhotoDetailActivity>(target, finder, source);
  }
}
