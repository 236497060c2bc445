/*
 * Connects a share-setting device holder to its five row views for as long as target is set.
 * Construction looks up cover, arrow, remove icon, name and privilege through finder and source
 * and writes them into the holder. unbind reverses that by nulling each field and then target, so
 * one binding can be unbound only once.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the cover, arrow, remove icon, name and privilege views of a share-setting device holder;
 * the adapter sets the click listeners itself, so unbind only clears fields.
 */
public class ShareSetDeviceBinding<T extends ShareSetDeviceAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public ShareSetDeviceBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every view is required: a missing id or a mismatched type fails at once, and the quoted name
    // identifies the field in the error message.
    target.ivDeviceCover = finder.findRequiredViewAsType(source, R.id.ivDeviceCover, "field 'ivDeviceCover'", ImageView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivRemove = finder.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.tvCameraName = finder.findRequiredViewAsType(source, R.id.tvCameraName, "field 'tvCameraName'", TextView.class);
    target.tvPrivilege = finder.findRequiredViewAsType(source, R.id.tvPrivilege, "field 'tvPrivilege'", TextView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after target was cleared throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All five fields are nulled so the holder holds no views after unbind.
    target.ivDeviceCover = null;
    target.ivArrow = null;
    target.ivRemove = null;
    target.tvCameraName = null;
    target.tvPrivilege = null;

    // Clearing target last is what makes a second unbind fail.
    this.target = null;
  }
}
