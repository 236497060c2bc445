/*
 * Binds the camera image and the camera name and serial labels of a
 * LiveCameraChoiceAdapter.ViewHolder, and nulls all three again on unbind.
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
public class LiveCameraChoiceViewHolderBinding<T extends LiveCameraChoiceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * All three lookups are required and typed, so the row layout must contain each id with a
   * matching view class.
   */
  public LiveCameraChoiceViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCamera = finder.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.tvCameraName = finder.findRequiredViewAsType(source, R.id.tvCameraName, "field 'tvCameraName'", TextView.class);
    target.tvCameraSerial = finder.findRequiredViewAsType(source, R.id.tvCameraSerial, "field 'tvCameraSerial'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCamera = null;
    target.tvCameraName = null;
    target.tvCameraSerial = null;

    this.target = null;
  }
}
