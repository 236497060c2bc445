/*
 * Butter Knife ViewBinder for ShareSetFriendGridAdapter.ViewHolder; bind passes target, finder and
 * source to a new ShareSetFriendViewHolderBinder and returns it as the Unbinder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareSetFriendGridAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ShareSetFriendGridAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShareSetFriendGridAdapter.ViewHolder target, Object source)
  {
    return new ShareSetFriendViewHolderBinder<>(target, finder, source);
  }
}
