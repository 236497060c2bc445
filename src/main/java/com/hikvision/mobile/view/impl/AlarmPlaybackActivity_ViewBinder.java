/*
 * Butter Knife entry point for AlarmPlaybackActivity: it hands binding to a new
 * AlarmPlaybackBinding built from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmPlaybackActivity_ViewBinder implements ViewBinder<AlarmPlaybackActivity> {
    @Override
    public Unbinder bind(Finder finder, AlarmPlaybackActivity target, Object source) {
        return new AlarmPlaybackBinding<>(target, finder, source);
    }
}
