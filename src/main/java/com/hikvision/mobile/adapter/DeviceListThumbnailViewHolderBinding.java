/*
 * Binds the seven views of a thumbnail device-list row onto the fields of a
 * DeviceListViewThumbnailAdapter.ViewHolder through ButterKnife's Finder, and clears them again in
 * unbind. The constructor does every lookup in one pass, so each id must exist in source with the
 * stated view class or the required lookup throws. unbind nulls the same seven fields, so a field
 * added to one list must be added to the other. It can run only once, because a second call finds
 * target already null and throws.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * ViewHolder的注入
 */
public class DeviceListThumbnailViewHolderBinding<T extends DeviceListViewThumbnailAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept only so unbind can reach the same holder. It is null once unbind has run, and the guard
   * there relies on that.
   */
  protected T target;

  public DeviceListThumbnailViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivDeviceCover = finder.findRequiredViewAsType(source, R.id.ivDeviceCover, "field 'ivDeviceCover'", ImageView.class);
    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceSerialNum = finder.findRequiredViewAsType(source, R.id.tvDeviceSerialNum, "field 'tvDeviceSerialNum'", TextView.class);
    target.tvShareFrom = finder.findRequiredViewAsType(source, R.id.tvShareFrom, "field 'tvShareFrom'", TextView.class);
    target.tvOffline = finder.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.ivDisable = finder.findRequiredViewAsType(source, R.id.ivDisable, "field 'ivDisable'", ImageView.class);
    target.rlRoot = finder.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDeviceCover = null;
    target.tvDeviceName = null;
    target.tvDeviceSerialNum = null;
    target.tvShareFrom = null;
    target.tvOffline = null;
    target.ivDisable = null;
    target.rlRoot = null;

    // Cleared after the fields so the guard above rejects any later call.
    this.target = null;
  }
}
