/*
 * Binds the views of a device settings screen to a DeviceSettingActivity, and releases them. The
 * constructor resolves every id against source through the Finder and casts each view to its
 * field's type: toolbar parts, the device header, setting rows, two SwitchButton toggles, the
 * delete button and a divider. Eight of these views get debounced listeners that all call
 * target.OnCLick, and they are kept in private fields: the name row, both switches, the
 * cloud-storage, storage-state, version and mirror rows, and delete. unbind() nulls all 31 target
 * fields, detaches the name row's listener and clears target, so calling it again throws
 * IllegalStateException.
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

public class DeviceSettingActivityUnbinder<T extends DeviceSettingActivity>
    implements Unbinder
{
  /**
   * The activity whose fields are filled. It is null after unbind().
   */
  protected T target;

  /**
   * These private View fields mirror the clickable views, so a listener can be reached without
   * going through the target.
   */
  private View rlDeviceNameView;

  private View swbtnActDetectView;

  private View rlCloudStorageView;

  private View rlStorageStateView;

  private View rlDeviceVersionView;

  private View rlMirrorView;

  private View btnDeleteView;

  private View swbtnEncryptOnView;

  /**
   * Each lookup throws from the Finder if its id is absent in source or the view is not of the
   * requested class. The quoted string names the field in that message.
   */
  public DeviceSettingActivityUnbinder(final T target, Finder finder,
      Object source)
  {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'",
        TextView.class);
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'",
        ImageView.class);
    // The view with id llCustomToolBar must be a RelativeLayout or a subclass, or castView throws.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar,
        "field 'llCustomToolBar'", RelativeLayout.class);
    target.ivDeviceIco = finder.findRequiredViewAsType(source, R.id.ivDeviceIco,
        "field 'ivDeviceIco'", ImageView.class);
    target.tvDeviceSerialNum = finder.findRequiredViewAsType(source, R.id.tvDeviceSerialNum,
        "field 'tvDeviceSerialNum'", TextView.class);
    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tvDeviceName,
        "field 'tvDeviceName'", TextView.class);
    target.ivHeadRightArrow = finder.findRequiredViewAsType(source, R.id.ivHeadRightArrow,
        "field 'ivHeadRightArrow'", ImageView.class);

    // rlDeviceName is cast to LinearLayout, while the other rows here are cast to RelativeLayout,
    // so the layout must match each class.
    View view = finder.findRequiredView(source, R.id.rlDeviceName,
        "field 'rlDeviceName' and method 'OnCLick'");
    target.rlDeviceName = finder.castView(view, R.id.rlDeviceName,
        "field 'rlDeviceName'", LinearLayout.class);
    rlDeviceNameView = view;
    // All eight listeners call the same target.OnCLick with the clicked view. That method
    // therefore receives clicks from the rows, the switches and the delete button alike.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });

    // Like the rows, the SwitchButton gets an OnClickListener routed to target.OnCLick. No other
    // listener is attached to it here.
    View view2 = finder.findRequiredView(source, R.id.swbtnActDetect,
        "field 'swbtnActDetect' and method 'OnCLick'");
    target.swbtnActDetect = finder.castView(view2, R.id.swbtnActDetect,
        "field 'swbtnActDetect'", SwitchButton.class);
    swbtnActDetectView = view2;
    // Debounced: a second tap before the posted re-enable runs is dropped, so a fast double tap on
    // this switch yields one OnCLick call.
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    // Unlike swbtnActDetect, rlActDetect is bound with no listener.
    target.rlActDetect = finder.findRequiredViewAsType(source, R.id.rlActDetect,
        "field 'rlActDetect'", RelativeLayout.class);
    target.ivCloudStorageArrow = finder.findRequiredViewAsType(source,
        R.id.ivCloudStorageArrow, "field 'ivCloudStorageArrow'", ImageView.class);

    View view3 = finder.findRequiredView(source, R.id.rlCloudStorage,
        "field 'rlCloudStorage' and method 'OnCLick'");
    target.rlCloudStorage = finder.castView(view3, R.id.rlCloudStorage,
        "field 'rlCloudStorage'", RelativeLayout.class);
    rlCloudStorageView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    target.ivStorageStateArrow = finder.findRequiredViewAsType(source,
        R.id.ivStorageStateArrow, "field 'ivStorageStateArrow'", ImageView.class);

    View view4 = finder.findRequiredView(source, R.id.rlStorageState,
        "field 'rlStorageState' and method 'OnCLick'");
    target.rlStorageState = finder.castView(view4, R.id.rlStorageState,
        "field 'rlStorageState'", RelativeLayout.class);
    rlStorageStateView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    target.tvDeviceVersion = finder.findRequiredViewAsType(source, R.id.tvDeviceVersion,
        "field 'tvDeviceVersion'", TextView.class);
    target.ivDeviceVersionArrow = finder.findRequiredViewAsType(source,
        R.id.ivDeviceVersionArrow, "field 'ivDeviceVersionArrow'", ImageView.class);

    View view5 = finder.findRequiredView(source, R.id.rlDeviceVersion,
        "field 'rlDeviceVersion' and method 'OnCLick'");
    target.rlDeviceVersion = finder.castView(view5, R.id.rlDeviceVersion,
        "field 'rlDeviceVersion'", RelativeLayout.class);
    rlDeviceVersionView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    // llDetailMore and llNewUpgrade are bound as fields only. No handler is attached to either of
    // them here.
    target.llDetailMore = finder.findRequiredViewAsType(source, R.id.llDetailMore,
        "field 'llDetailMore'", LinearLayout.class);
    target.llNewUpgrade = finder.findRequiredViewAsType(source, R.id.llNewUpgrade,
        "field 'llNewUpgrade'", LinearLayout.class);

    View view6 = finder.findRequiredView(source, R.id.rlMirror,
        "field 'rlMirror' and method 'OnCLick'");
    target.rlMirror = finder.castView(view6, R.id.rlMirror, "field 'rlMirror'",
        RelativeLayout.class);
    rlMirrorView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });

    View view7 = finder.findRequiredView(source, R.id.btnDelete,
        "field 'btnDelete' and method 'OnCLick'");
    target.btnDelete = finder.castView(view7, R.id.btnDelete, "field 'btnDelete'",
        Button.class);
    btnDeleteView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    target.llDelete = finder.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'",
        LinearLayout.class);

    // The encryption switch is wired the same way as the activity-detection switch: found as a
    // View, cast to SwitchButton, and routed to target.OnCLick.
    View view8 = finder.findRequiredView(source, R.id.swbtnEncryptOn,
        "field 'swbtnEncryptOn' and method 'OnCLick'");
    target.swbtnEncryptOn = finder.castView(view8, R.id.swbtnEncryptOn,
        "field 'swbtnEncryptOn'", SwitchButton.class);
    swbtnEncryptOnView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    target.rlEncryptOn = finder.findRequiredViewAsType(source, R.id.rlEncryptOn,
        "field 'rlEncryptOn'", RelativeLayout.class);
    // vDeviderEncrypt uses findRequiredView without a cast, so any View subclass is accepted for
    // this id.
    target.vDeviderEncrypt = finder.findRequiredView(source, R.id.vDeviderEncrypt,
        "field 'vDeviderEncrypt'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these references lets the activity release its views after unbind.
    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.ivCustomToolBarSpecial = null;
    target.llCustomToolBar = null;
    target.ivDeviceIco = null;
    target.tvDeviceSerialNum = null;
    target.tvDeviceName = null;
    target.ivHeadRightArrow = null;
    target.rlDeviceName = null;
    target.swbtnActDetect = null;
    target.rlActDetect = null;
    target.ivCloudStorageArrow = null;
    target.rlCloudStorage = null;
    target.ivStorageStateArrow = null;
    target.rlStorageState = null;
    target.tvDeviceVersion = null;
    target.ivDeviceVersionArrow = null;
    target.rlDeviceVersion = null;
    target.llDetailMore = null;
    target.llNewUpgrade = null;
    target.rlMirror = null;
    target.btnDelete = null;
    target.llDelete = null;
    target.swbtnEncryptOn = null;
    target.rlEncryptOn = null;
    target.vDeviderEncrypt = null;

    // Removing the listener breaks the link from the view to the anonymous class that holds
    // target.
    rlDeviceNameView.setOnClickListener(null);
    rlDeviceNameView = null;

    // Set last so the null check above catches any later call.
    this.target = null;
  }
}
