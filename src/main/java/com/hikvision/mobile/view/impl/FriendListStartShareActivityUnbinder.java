/*
 * Binds the start-share friend list screen by writing six views into the activity's fields. The
 * left and right toolbar text views also forward clicks to onClick(View). Only those two views are
 * held privately, because they are the only ones with listeners to remove. unbind clears the six
 * fields, removes the two listeners and nulls target, so a second call throws.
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

public class FriendListStartShareActivityUnbinder<T extends FriendListStartShareActivity> implements Unbinder {
  protected T target;

  private View viewTvCustomToolBarLeft;

  private View viewTvCustomToolBarRight;

  public FriendListStartShareActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back area is only stored; this binder wires no click handling for it.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    // One lookup serves both the field cast and the listener, and the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft' and method 'onClick'");
    target.tvCustomToolBarLeft = finder.castView(view, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    viewTvCustomToolBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // Same pattern as the left text view: cast for the field, raw View kept for unbind.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.prlvFriend = null;

    // Removing listeners before nulling the references releases the closures that capture target.
    viewTvCustomToolBarLeft.setOnClickListener(null);
    viewTvCustomToolBarLeft = null;
    viewTvCustomToolBarRight.setOnClickListener(null);
    viewTvCustomToolBarRight = null;

    this.target = null;
  }
}
