/*
 * Binds the four views of a DeviceRecordListViewAdapter.ViewHolder row and releases them on
 * unbind: an ImageView, an hour TextView, a RelativeLayout and a NoScrollGridView. grvHour is
 * looked up as NoScrollGridView, so the layout must declare that class for the id or the typed
 * lookup fails.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.NoScrollGridView;

/**
 * ViewHolder的注入
 */
public class DeviceRecordListViewHolderBinding<T extends DeviceRecordListViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind tests.
   */
  protected T target;

  public DeviceRecordListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLine = finder.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    target.tvHourTime = finder.findRequiredViewAsType(source, R.id.tvHourTime, "field 'tvHourTime'", TextView.class);
    target.rlLeftAxis = finder.findRequiredViewAsType(source, R.id.rlLeftAxis, "field 'rlLeftAxis'", RelativeLayout.class);
    target.grvHour = finder.findRequiredViewAsType(source, R.id.grvHour, "field 'grvHour'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLine = null;
    target.tvHourTime = null;
    target.rlLeftAxis = null;
    target.grvHour = null;

    this.target = null;
  }
}
