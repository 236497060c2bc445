/*
 * Butter Knife view binder for CameraPlaybackActivity: bind passes the target, finder and source
 * to a new CameraPlaybackBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraPlaybackActivity_ViewBinder implements ViewBinder<CameraPlaybackActivity>{
    @Override
    public Unbinder bind(Finder finder, CameraPlaybackActivity target, Object source) {
      return new CameraPlaybackBinding<>(target, finder, source);
    }
}
