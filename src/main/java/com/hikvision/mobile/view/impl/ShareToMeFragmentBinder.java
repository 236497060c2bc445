/*
 * Looks up the fragment's pull-to-refresh share list, its empty-state image and its empty-state
 * layout by id, and stores them on the target. unbind nulls those three fields and the target. No
 * click listeners are attached, so there is nothing else to detach.
 */
package com.hikvision.mobile.view.impl;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class ShareToMeFragmentBinder<T extends ShareToMeFragmentImpl> implements Unbinder {
  protected T target;

  public ShareToMeFragmentBinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.lvShareList = finder.findRequiredViewAsType(source, R.id.lvShareList, "field 'lvShareList'", PullToRefreshPinnedSectionListView.class);
    target.ivNoShare = finder.findRequiredViewAsType(source, R.id.ivNoShare, "field 'ivNoShare'", ImageView.class);
    target.llNoShare = finder.findRequiredViewAsType(source, R.id.llNoShare, "field 'llNoShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvShareList = null;
    target.ivNoShare = null;
    target.llNoShare = null;

    this.target = null;
  }
}
