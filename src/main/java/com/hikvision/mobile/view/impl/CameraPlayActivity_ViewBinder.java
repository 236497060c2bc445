/*
 * ButterKnife view binder for CameraPlayActivity: bind passes the target, finder and source to a
 * new CameraPlayBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraPlayActivity_ViewBinder implements ViewBinder<CameraPlayActivity> {
    @Override
    public Unbinder bind(Finder finder, CameraPlayActivity target, Object source) {
        return new CameraPlayBinding<>(target, finder, source);
    }

}
