/*
 * Fills a DeviceRecordGridAdapter.ViewHolder with its cover image, start-time label and selection
 * view, and nulls the same three fields on unbind. vSelected is fetched with findRequiredView, so
 * unlike the other two it is not checked against a view class.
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
public class DeviceRecordGridViewHolderBinding<T extends DeviceRecordGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DeviceRecordGridViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.vSelected = finder.findRequiredView(source, R.id.vSelected, "field 'vSelected'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvStartTime = null;
    target.vSelected = null;

    this.target = null;
  }
}
