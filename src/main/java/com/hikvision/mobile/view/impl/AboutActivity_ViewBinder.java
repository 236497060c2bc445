/*
 * Lets ButterKnife bind an AboutActivity by creating an AboutActivityUnbinder for the target,
 * finder and source and returning it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
    @Override
    public Unbinder bind(Finder finder, AboutActivity target, Object source) {
        return new AboutActivityUnbinder<>(target, finder, source);
    }
}
