package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

/**
 * Binds RemoveFriendActivity. Both the left and right toolbar texts forward clicks to
 * target.onClick(v).
 */
public class RemoveFriendActivityBinder<T extends RemoveFriendActivity> implements Unbinder {
  protected T target;

  private View toolBarRightView;

  private View toolBarLeftView;

  public RemoveFriendActivityBinder(final T target, butterknife.a.b finder, Object source) {
    this.target = target;

    target.rlToolBarBackClickArea = finder.a(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    View view;
    // The left text is bound before the right, but unbind() clears both regardless of order.
    view = finder.a(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft' and method 'onClick'");
    target.tvCustomToolBarLeft = finder.a(view, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    toolBarLeftView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        // The left and right listeners share one handler, so onClick must use v to tell the two
        // sides apart.
        target.onClick(v);
      }
    });
    target.tvCustomToolBarTitle = finder.a(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.a(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    view = finder.a(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.a(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    toolBarRightView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.prlvFriend = finder.a(source, R.id.prlvFriend, "field 'prlvFriend'", PullToRefreshPinnedSectionListView.class);
  }

  /**
   * Throws on a second call. Otherwise it nulls six fields and detaches two listeners.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.prlvFriend = null;

    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
    toolBarRightView.setOnClickListener(null);
    toolBarRightView = null;

    this.target = null;
  }
}
