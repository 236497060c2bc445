/*
 * Lets a ButterKnife ViewBinder bind FriendRemoveListAdatper.ViewHolder by passing the holder,
 * finder and source on to FriendRemoveListViewHolderBinding; the class keeps no state of its own.
 */
package com.hikvision.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the ViewHolder's annotated views to the matching binding class.
 */
public final class FriendRemoveListAdatper$ViewHolder_ViewBinder
  implements ViewBinder<FriendRemoveListAdatper.ViewHolder>
{
  /**
   * Each call builds a new binding object, so no binding is shared between holders.
   */
  @Override
  public Unbinder bind(Finder finder, FriendRemoveListAdatper.ViewHolder holder, Object source)
  {
    // The returned Unbinder releases the bound views.
    return new FriendRemoveListViewHolderBinding<>(holder, finder, source);
  }
}
