/*
 * Connects the alarm settings screen's layout views to fields of an AlarmSettingsActivityImpl and
 * sends clicks on three of them to its OnCLick method. The constructor looks up each view by
 * resource id in the given source, checks it against the field's type and stores it on the target,
 * so the target's fields are usable once construction returns. The version row, delete button and
 * trust switch get debounced click listeners that pass along the clicked view, so OnCLick must
 * tell them apart. unbind then nulls the same fields and detaches the target, and it works only
 * once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SwitchButton;

public class AlarmSettingsActivityImplBinder<T extends AlarmSettingsActivityImpl> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  private View rlDeviceVersionView;
  private View btnDeleteView;
  private View swbtnTrustView;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes construction fail
   * instead of leaving a null field. The quoted strings name the field, and the method where there
   * is one, so the failure message says which binding broke.
   */
  public AlarmSettingsActivityImplBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.ivDeviceIco = finder.findRequiredViewAsType(source, R.id.ivDeviceIco, "field 'ivDeviceIco'", ImageView.class);
    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceSerialNum = finder.findRequiredViewAsType(source, R.id.tvDeviceSerialNum, "field 'tvDeviceSerialNum'", TextView.class);
    target.rlDeviceName = finder.findRequiredViewAsType(source, R.id.rlDeviceName, "field 'rlDeviceName'", LinearLayout.class);
    target.tvDefenceMode = finder.findRequiredViewAsType(source, R.id.tvDefenceMode, "field 'tvDefenceMode'", TextView.class);
    target.rlDefence = finder.findRequiredViewAsType(source, R.id.rlDefence, "field 'rlDefence'", RelativeLayout.class);
    target.tvDeviceVersion = finder.findRequiredViewAsType(source, R.id.tvDeviceVersion, "field 'tvDeviceVersion'", TextView.class);
    target.llNewUpgrade = finder.findRequiredViewAsType(source, R.id.llNewUpgrade, "field 'llNewUpgrade'", LinearLayout.class);
    // The view is fetched as a plain View first because the same instance both fills the field,
    // after castView checks it is a RelativeLayout, and receives the click listener.
    View rlDeviceVersionView = finder.findRequiredView(source, R.id.rlDeviceVersion, "field 'rlDeviceVersion' and method 'OnCLick'");
    target.rlDeviceVersion = finder.castView(rlDeviceVersionView, R.id.rlDeviceVersion, "field 'rlDeviceVersion'", RelativeLayout.class);
    this.rlDeviceVersionView = rlDeviceVersionView;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap on the version row reaches OnCLick once.
    rlDeviceVersionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    target.llDetailMore = finder.findRequiredViewAsType(source, R.id.llDetailMore, "field 'llDetailMore'", LinearLayout.class);
    // The delete button uses the same lookup, cast and listener pattern and shares the single
    // OnCLick handler.
    View btnDeleteView = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'OnCLick'");
    target.btnDelete = finder.castView(btnDeleteView, R.id.btnDelete, "field 'btnDelete'", Button.class);
    this.btnDeleteView = btnDeleteView;
    btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    target.llDelete = finder.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    // The trust switch is also routed to OnCLick, making it the third view sharing that one
    // handler.
    View swbtnTrustView = finder.findRequiredView(source, R.id.swbtnTrust, "field 'swbtnTrust' and method 'OnCLick'");
    target.swbtnTrust = finder.castView(swbtnTrustView, R.id.swbtnTrust, "field 'swbtnTrust'", SwitchButton.class);
    this.swbtnTrustView = swbtnTrustView;
    swbtnTrustView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    target.rlTrust = finder.findRequiredViewAsType(source, R.id.rlTrust, "field 'rlTrust'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the target's references to the views, matching one for one the
    // fields set in the constructor.
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.llCustomToolBar = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;
    target.ivDeviceIco = null;
    target.tvDeviceName = null;
    target.tvDeviceSerialNum = null;
    target.rlDeviceName = null;
    target.tvDefenceMode = null;
    target.rlDefence = null;
    target.tvDeviceVersion = null;
    target.llNewUpgrade = null;
    target.rlDeviceVersion = null;
    target.llDetailMore = null;
    target.btnDelete = null;
    target.llDelete = null;
    target.swbtnTrust = null;
    target.rlTrust = null;

    // Marks this binder as spent for the check at the top of this method.
    this.target = null;
  }
}
