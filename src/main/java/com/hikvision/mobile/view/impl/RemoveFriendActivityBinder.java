/*
 * Binds a RemoveFriendActivity's toolbar areas, its left and right toolbar texts and the friend
 * list from source. The left and right texts both forward clicks to onClick(View), and everything
 * else is only assigned. unbind clears all six fields, detaches the two listeners and drops the
 * target, after which any further unbind throws.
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

public class RemoveFriendActivityBinder<T extends RemoveFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Filled after toolBarLeftView in the constructor. Each handle exists only so unbind can remove
   * its listener.
   */
  private View toolBarRightView;

  private View toolBarLeftView;

  public RemoveFriendActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    View view;
    // The description string names both the field and the handler, and findRequiredView puts it in
    // the exception message when the id is missing.
    view = finder.findRequiredView(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft' and method 'onClick'");
    target.tvCustomToolBarLeft = finder.castView(view, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    toolBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    toolBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The friend list is looked up last. If an earlier required view is missing, construction
    // stops before this field is set.
    target.prlvFriend = finder.findRequiredViewAsType(source, R.id.prlvFriend, "field 'prlvFriend'", PullToRefreshPinnedSectionListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.prlvFriend = null;

    // Both handles were set by the constructor. Nulling them here lets the binder drop its
    // references to the views along with the target.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
    toolBarRightView.setOnClickListener(null);
    toolBarRightView = null;

    this.target = null;
  }
}
