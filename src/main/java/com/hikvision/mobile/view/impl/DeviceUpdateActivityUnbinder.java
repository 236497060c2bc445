/*
 * Binds the views of a device update screen to a DeviceUpdateActivity: toolbar parts, current and
 * newest version labels, an update button, description and tip labels, the serial number and a
 * ProgressBar. The constructor resolves each id in source through the Finder and casts the view.
 * The update button alone gets a debounced listener that forwards to target.OnCLick. unbind()
 * nulls the eleven fields, removes the button's listener and clears target, so a repeat call
 * throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DeviceUpdateActivityUnbinder<T extends DeviceUpdateActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Kept so unbind() can remove the update button's listener.
   */
  private View btnUpdateView;

  /**
   * A missing id, or a view of the wrong class, makes the Finder throw and name the field from the
   * quoted description.
   */
  public DeviceUpdateActivityUnbinder(final T target, Finder finder,
      Object source)
  {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCurrentVersion = finder.findRequiredViewAsType(source, R.id.tvCurrentVersion,
        "field 'tvCurrentVersion'", TextView.class);
    target.tvNewestVersion = finder.findRequiredViewAsType(source, R.id.tvNewestVersion,
        "field 'tvNewestVersion'", TextView.class);

    View view = finder.findRequiredView(source, R.id.btnUpdate,
        "field 'btnUpdate' and method 'OnCLick'");
    // btnUpdate is cast to ImageButton, so the layout's view for this id must be an ImageButton or
    // a subclass.
    target.btnUpdate = finder.castView(view, R.id.btnUpdate,
        "field 'btnUpdate'", ImageButton.class);
    btnUpdateView = view;
    // Debounced: taps arriving before the posted re-enable runs are dropped, so a double tap on
    // update calls target.OnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.OnCLick(p0);
      }
    });
    target.tvUpgradeDesc = finder.findRequiredViewAsType(source, R.id.tvUpgradeDesc,
        "field 'tvUpgradeDesc'", TextView.class);
    target.tvDeviceSerialNum = finder.findRequiredViewAsType(source, R.id.tvDeviceSerialNum,
        "field 'tvDeviceSerialNum'", TextView.class);
    // The progress bar is bound as a field only. No listener is attached to it.
    target.pbUpgradeProgress = finder.findRequiredViewAsType(source,
        R.id.pbUpgradeProgress, "field 'pbUpgradeProgress'", ProgressBar.class);
    target.tvUpgradeTip = finder.findRequiredViewAsType(source, R.id.tvUpgradeTip,
        "field 'tvUpgradeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCurrentVersion = null;
    target.tvNewestVersion = null;
    target.btnUpdate = null;
    target.tvUpgradeDesc = null;
    target.tvDeviceSerialNum = null;
    target.pbUpgradeProgress = null;
    target.tvUpgradeTip = null;

    // Removing the listener stops the button from holding the anonymous class that captures
    // target.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;

    this.target = null;
  }
}
