/*
 * Connects the friend list screen's views to the activity by placing six typed views into fields
 * and having three views send clicks to onClick(View). The right toolbar text and the add-friend
 * area are both stored and clickable. The back area is clickable only and is held solely by this
 * binder. unbind reverses the wiring in one pass and leaves target null, so it may run only once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class FriendListActivityUnbinder<T extends FriendListActivity> implements Unbinder {
  protected T target;

  private View viewTvCustomToolBarRight;

  private View viewRlAddNewFriendClickArea;

  private View viewRlToolBarBackClickArea;

  public FriendListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or has the wrong class, so
    // all of these views must exist.
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    viewTvCustomToolBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prlvFriend = finder.findRequiredViewAsType(source, R.id.prlvFriend, "field 'prlvFriend'", PullToRefreshPinnedSectionListView.class);
    view = finder.findRequiredView(source, R.id.rlAddNewFriendClickArea, "field 'rlAddNewFriendClickArea' and method 'onClick'");
    target.rlAddNewFriendClickArea = finder.castView(view, R.id.rlAddNewFriendClickArea, "field 'rlAddNewFriendClickArea'", RelativeLayout.class);
    viewRlAddNewFriendClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id llNoFriend must resolve to a RelativeLayout or a subclass, otherwise the type check
    // throws.
    target.llNoFriend = finder.findRequiredViewAsType(source, R.id.llNoFriend, "field 'llNoFriend'", RelativeLayout.class);
    // The back area gets only a listener; its View is remembered in viewRlToolBarBackClickArea
    // because nothing else keeps it for unbind.
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    viewRlToolBarBackClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind, which would otherwise call setOnClickListener on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.prlvFriend = null;
    target.rlAddNewFriendClickArea = null;
    target.llNoFriend = null;

    // Listeners come off before the references are dropped, so no view keeps a closure that holds
    // target.
    viewTvCustomToolBarRight.setOnClickListener(null);
    viewTvCustomToolBarRight = null;
    viewRlAddNewFriendClickArea.setOnClickListener(null);
    viewRlAddNewFriendClickArea = null;
    viewRlToolBarBackClickArea.setOnClickListener(null);
    viewRlToolBarBackClickArea = null;

    this.target = null;
  }
}
