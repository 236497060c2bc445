/*
 * Butter Knife binding entry for ModifyUserNameActivity: it wraps the target, finder and source in
 * a new ModifyUserNameActivityBinder and returns that as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter_knife生成，勿删除
 */
public final class ModifyUserNameActivity_ViewBinder implements ViewBinder<ModifyUserNameActivity> {
  @Override public Unbinder bind(Finder finder, ModifyUserNameActivity target, Object source) {
    return new ModifyUserNameActivityBinder<>(target, finder, source);
  }
}
