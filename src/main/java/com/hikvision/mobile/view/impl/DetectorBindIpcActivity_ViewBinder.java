/*
 * Butter Knife view binder for DetectorBindIpcActivity: bind passes the target, finder and source
 * to a new DetectorBindIpcBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectorBindIpcActivity_ViewBinder implements ViewBinder<DetectorBindIpcActivity>{
    @Override
    public Unbinder bind(Finder finder, DetectorBindIpcActivity target, Object source) {
      return new DetectorBindIpcBinding<>(target, finder, source);
    }
}
