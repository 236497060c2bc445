/*
 * Connects ButterKnife's binding step for the friend list's row holder to a binding object built
 * around that holder.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the ViewHolder's annotated views to the matching binding class.
 */
public final class FriendListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<FriendListAdapter.ViewHolder>
{
  /**
   * Each call builds a new binding object from the holder, finder and source and returns it.
   */
  @Override
  public Unbinder bind(Finder finder, FriendListAdapter.ViewHolder holder, Object source)
  {
    // The returned Unbinder releases the bound views.
    return new FriendListViewHolderBinding<>(holder, finder, source);
  }
}
