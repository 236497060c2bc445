/*
 * Butter Knife ViewBinder for ShareListAdapter.ViewHolder; bind hands target, finder and source to
 * a new ShareListBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShareListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShareListAdapter.ViewHolder target, Object source)
  {
    return new ShareListBinding<>(target, finder, source);
  }
}
