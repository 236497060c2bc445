/*
 * Butter Knife binder factory for MainActivity: each bind call builds a fresh MainActivityBinder
 * from the target, finder and source.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivityBinder<>(target, finder, source);
    }
}
