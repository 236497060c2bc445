/*
 * Butter Knife binding entry for NoticeDetailActivity: it wraps the target, finder and source in a
 * new NoticeDetailActivityBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter_knife生成，勿删除
 */
public final class NoticeDetailActivity_ViewBinder implements ViewBinder<NoticeDetailActivity> {
  @Override public Unbinder bind(Finder finder, NoticeDetailActivity target, Object source) {
    return new NoticeDetailActivityBinder<>(target, finder, source);
  }
}
