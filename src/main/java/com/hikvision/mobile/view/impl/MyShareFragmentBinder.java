/*
 * Copies the share list, the empty-state image and its container from source onto a
 * MyShareFragmentImpl. No click listeners are set, so unbind only nulls these three fields and the
 * target.
 */
package com.hikvision.mobile.view.impl;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class MyShareFragmentBinder<T extends MyShareFragmentImpl> implements Unbinder {
  protected T target;

  public MyShareFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lvShareList = finder.findRequiredViewAsType(source, R.id.lvShareList, "field 'lvShareList'", PullToRefreshPinnedSectionListView.class);
    target.ivNoShare = finder.findRequiredViewAsType(source, R.id.ivNoShare, "field 'ivNoShare'", ImageView.class);
    target.llNoShare = finder.findRequiredViewAsType(source, R.id.llNoShare, "field 'llNoShare'", RelativeLayout.class);
  }

  /**
   * A second unbind throws, because the first call sets target to null and this check runs before
   * any field is touched.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvShareList = null;
    target.ivNoShare = null;
    target.llNoShare = null;

    this.target = null;
  }
}
