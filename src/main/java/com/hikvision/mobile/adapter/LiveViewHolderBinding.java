/*
 * Binds a LiveAdapter.ViewHolder's title label and picture image from the row view, and clears
 * both on unbind.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * ViewHolder的注入
 */
public class LiveViewHolderBinding<T extends LiveAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on this to reject a second call with
   * IllegalStateException.
   */
  protected T target;

  public LiveViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvLiveTitle = finder.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    target.ivLivePic = finder.findRequiredViewAsType(source, R.id.ivLivePic, "field 'ivLivePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveTitle = null;
    target.ivLivePic = null;

    this.target = null;
  }
}
