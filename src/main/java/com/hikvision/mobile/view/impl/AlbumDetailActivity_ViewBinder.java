/*
 * ButterKnife view binder for AlbumDetailActivity: bind passes the target, finder and source to a
 * new AlbumDetailActivityBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumDetailActivity_ViewBinder implements ViewBinder<AlbumDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, AlbumDetailActivity target, Object source) {
        return new AlbumDetailActivityBinder<>(target, finder, source);
    }

}
