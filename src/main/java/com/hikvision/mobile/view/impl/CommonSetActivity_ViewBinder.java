/*
 * Butter Knife view binder for CommonSetActivity: bind passes the target, finder and source to a
 * new CommonSetBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonSetActivity_ViewBinder
  implements ViewBinder<CommonSetActivity>
{
  @Override
  public Unbinder bind(Finder finder, CommonSetActivity target, Object source)
  {
    return new CommonSetBinding<>(target, finder, source);
  }
}
