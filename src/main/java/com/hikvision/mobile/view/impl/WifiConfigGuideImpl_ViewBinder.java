/*
 * Hands ButterKnife binding of WifiConfigGuideImpl's views to WifiConfigGuideImplBinding, passing
 * the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiConfigGuideImpl_ViewBinder implements ViewBinder<WifiConfigGuideImpl> {
    @Override
    public Unbinder bind(Finder finder, WifiConfigGuideImpl target, Object source) {
        return new WifiConfigGuideImplBinding<>(target, finder, source);
    }
}
