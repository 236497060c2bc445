/*
 * Looks up the sixteen views of a full-size device-list row and stores them on a
 * DeviceListViewAdapter.ViewHolder. They are the name and share labels, the more-options button,
 * the cover group with its overlay images, and a separate alarm cover group with its own offline
 * label and background. The constructor binds everything in one pass, and unbind nulls exactly the
 * same sixteen fields. Adding or removing a view therefore means editing both lists, or a stale
 * reference outlives the binding.
 */
package com.hikvision.mobile.adapter;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * ViewHolder的注入
 */
public class DeviceListViewHolderBinding<T extends DeviceListViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept until unbind so the holder's view references can be released. Being null doubles as the
   * already-unbound marker.
   */
  protected T target;

  /**
   * Each required, typed lookup fails at once if its id is missing from source or the view is not
   * the given class. The row layout must therefore contain all sixteen ids with matching types.
   */
  public DeviceListViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.btnMoreOptions = finder.findRequiredViewAsType(source, R.id.btnMoreOptions, "field 'btnMoreOptions'", ImageButton.class);
    target.tvShareFrom = finder.findRequiredViewAsType(source, R.id.tvShareFrom, "field 'tvShareFrom'", TextView.class);
    target.rlDeviceMore = finder.findRequiredViewAsType(source, R.id.rlDeviceMore, "field 'rlDeviceMore'", RelativeLayout.class);
    target.ivDeviceCover = finder.findRequiredViewAsType(source, R.id.ivDeviceCover, "field 'ivDeviceCover'", ImageView.class);
    target.tvOffline = finder.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.ivOfflineBg = finder.findRequiredViewAsType(source, R.id.ivOfflineBg, "field 'ivOfflineBg'", ImageView.class);
    target.ivActDetect = finder.findRequiredViewAsType(source, R.id.ivActDetect, "field 'ivActDetect'", ImageView.class);
    target.rlDeviceCover = finder.findRequiredViewAsType(source, R.id.rlDeviceCover, "field 'rlDeviceCover'", RelativeLayout.class);
    target.ivDisable = finder.findRequiredViewAsType(source, R.id.ivDisable, "field 'ivDisable'", ImageView.class);
    target.rlAlarmContent = finder.findRequiredViewAsType(source, R.id.rlAlarmContent, "field 'rlAlarmContent'", RelativeLayout.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivAlarmCover = finder.findRequiredViewAsType(source, R.id.ivAlarmCover, "field 'ivAlarmCover'", ImageView.class);
    target.tvAlarmOffline = finder.findRequiredViewAsType(source, R.id.tvAlarmOffline, "field 'tvAlarmOffline'", TextView.class);
    target.ivAlarmOfflineBg = finder.findRequiredViewAsType(source, R.id.ivAlarmOfflineBg, "field 'ivAlarmOfflineBg'", ImageView.class);
    target.flCover = finder.findRequiredViewAsType(source, R.id.flCover, "field 'flCover'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the first one set the field below to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeviceName = null;
    target.btnMoreOptions = null;
    target.tvShareFrom = null;
    target.rlDeviceMore = null;
    target.ivDeviceCover = null;
    target.tvOffline = null;
    target.ivOfflineBg = null;
    target.ivActDetect = null;
    target.rlDeviceCover = null;
    target.ivDisable = null;
    target.rlAlarmContent = null;
    target.rlTitle = null;
    target.ivAlarmCover = null;
    target.tvAlarmOffline = null;
    target.ivAlarmOfflineBg = null;
    target.flCover = null;

    // Cleared last, so any repeated unbind call is rejected by the guard above.
    this.target = null;
  }
}
