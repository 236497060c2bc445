/*
 * Butter Knife ViewBinder for ShareDetailFriendGridAdapter.ViewHolder; bind passes target, finder
 * and source to a new ShareDetailFriendBinding and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDetailFriendGridAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShareDetailFriendGridAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShareDetailFriendGridAdapter.ViewHolder target, Object source)
  {
    return new ShareDetailFriendBinding<>(target, finder, source);
  }
}
