/*
 * Butter Knife entry point for AlbumActivity: it returns a new AlbumActivityBinder built from the
 * target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumActivity_ViewBinder implements ViewBinder<AlbumActivity> {
    @Override
    public Unbinder bind(Finder finder, AlbumActivity target, Object source) {
        return new AlbumActivityBinder<>(target, finder, source);
    }
}
