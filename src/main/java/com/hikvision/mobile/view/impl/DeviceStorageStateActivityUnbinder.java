/*
 * Binds the views of a storage state screen to a DeviceStorageStateActivity: toolbar parts, the
 * tvSdCardState label, the layout at R.id.activity_device_storage_state and the
 * llSdCardStorageState row. The constructor finds each id in source through the Finder and casts
 * the view. The row also gets a debounced listener that calls target.OnCLick. unbind() nulls the
 * six fields, detaches that listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DeviceStorageStateActivityUnbinder<T extends DeviceStorageStateActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Held so unbind() can remove the row's click listener.
   */
  private View llSdCardStorageStateView;

  public DeviceStorageStateActivityUnbinder(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvSdCardState = finder.findRequiredViewAsType(source, R.id.tvSdCardState,
        "field 'tvSdCardState'", TextView.class);
    // The Finder searches by the resource id, activity_device_storage_state, not by the field
    // name. The view it finds must be a LinearLayout.
    target.activityDeviceStorageState = finder.findRequiredViewAsType(source,
        R.id.activity_device_storage_state, "field 'activityDeviceStorageState'",
        LinearLayout.class);

    // Found as a plain View and then cast, so one object serves both as the field and as the click
    // source.
    View view = finder.findRequiredView(source, R.id.llSdCardStorageState,
        "field 'llSdCardStorageState' and method 'OnCLick'");
    target.llSdCardStorageState = finder.castView(view,
        R.id.llSdCardStorageState, "field 'llSdCardStorageState'",
        LinearLayout.class);
    llSdCardStorageStateView = view;
    // Taps that arrive before the listener's posted re-enable runs are dropped, so a double tap on
    // the row calls target.OnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvSdCardState = null;
    target.activityDeviceStorageState = null;
    target.llSdCardStorageState = null;

    // Detaching the listener releases its captured target, and the field is then nulled.
    llSdCardStorageStateView.setOnClickListener(null);
    llSdCardStorageStateView = null;

    this.target = null;
  }
}
