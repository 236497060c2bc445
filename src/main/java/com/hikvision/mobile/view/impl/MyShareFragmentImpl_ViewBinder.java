/*
 * Butter Knife binding entry for MyShareFragmentImpl: it wraps the target, finder and source in a
 * new MyShareFragmentBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter_knife生成，勿删除
 */
public final class MyShareFragmentImpl_ViewBinder implements ViewBinder<MyShareFragmentImpl> {
  @Override public Unbinder bind(Finder finder, MyShareFragmentImpl target, Object source) {
    return new MyShareFragmentBinder<>(target, finder, source);
  }
}
