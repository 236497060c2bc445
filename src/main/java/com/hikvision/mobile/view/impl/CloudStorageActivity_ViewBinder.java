/*
 * Butter Knife view binder for CloudStorageActivity: bind passes the target, finder and source to
 * a new CloudStorageBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CloudStorageActivity_ViewBinder implements ViewBinder<CloudStorageActivity>{
    @Override
    public Unbinder bind(Finder finder, CloudStorageActivity target, Object source) {
      return new CloudStorageBinding<>(target, finder, source);
    }
}
