/*
 * Butter Knife entry point for AlarmSettingsActivityImpl: it returns a new
 * AlarmSettingsActivityImplBinder that binds the target using the given finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmSettingsActivityImpl_ViewBinder implements ViewBinder<AlarmSettingsActivityImpl> {
    @Override
    public Unbinder bind(Finder finder, AlarmSettingsActivityImpl target, Object source) {
        return new AlarmSettingsActivityImplBinder<>(target, finder, source);
    }
}
