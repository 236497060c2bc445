/*
 * Hands ButterKnife binding of an AdActivity to a new AdActivityBinder, returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdActivity_ViewBinder implements ViewBinder<AdActivity> {
    @Override public Unbinder bind(Finder finder, AdActivity target, Object source) {
        return new AdActivityBinder<>(target, finder, source);
    }
}
