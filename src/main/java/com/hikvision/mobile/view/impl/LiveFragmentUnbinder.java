/*
 * Binds seven views of the live fragment's layout into its fields and nulls them again on unbind.
 * This binder attaches no listeners, including to the views named as click areas.
 */
package com.hikvision.mobile.view.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class LiveFragmentUnbinder<T extends LiveFragment> implements Unbinder {
  protected T target;

  public LiveFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has a different class, so the
    // layout must contain all seven.
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.llClassify = finder.findRequiredViewAsType(source, R.id.llClassify, "field 'llClassify'", LinearLayout.class);
    target.llMoreClickArea = finder.findRequiredViewAsType(source, R.id.llMoreClickArea, "field 'llMoreClickArea'", LinearLayout.class);
    target.ivMoreTabs = finder.findRequiredViewAsType(source, R.id.ivMoreTabs, "field 'ivMoreTabs'", ImageView.class);
    target.wantLiveClickArea = finder.findRequiredViewAsType(source, R.id.wantLiveClickArea, "field 'wantLiveClickArea'", LinearLayout.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.llClassify = null;
    target.llMoreClickArea = null;
    target.ivMoreTabs = null;
    target.wantLiveClickArea = null;
    target.root = null;
    target.llEmpty = null;

    this.target = null;
  }
}
