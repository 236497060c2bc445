/*
 * Butter Knife entry point for the search activity: bind wraps target, finder and source in a
 * SearchActivityBinder returned as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchActivityImpl_ViewBinder implements ViewBinder<SearchActivityImpl> {
  @Override public Unbinder bind(Finder finder, SearchActivityImpl target, Object source) {
    return new SearchActivityBinder<>(target, finder, source);
  }
}
