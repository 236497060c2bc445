/*
 * Binds the views of a device-name edit screen to a DeviceNameModifyActivity: toolbar parts, the
 * name EditText and a clear icon. The constructor looks up each id in source through the Finder
 * and casts the view. The toolbar's right text and the clear icon also get debounced listeners
 * that call target.onClick. unbind() nulls the eight fields, detaches the right text's listener
 * and clears target, so a repeat call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DeviceNameModifyActivityUnbinder<T extends DeviceNameModifyActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Kept so unbind() can remove this view's click listener.
   */
  private View tvCustomToolBarRightView;

  private View ivClearView;

  public DeviceNameModifyActivityUnbinder(final T target, Finder finder,
      Object source)
  {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);

    // Looked up once as a View and then cast, so the stored field and the clicked view are the
    // same object.
    View view = finder.findRequiredView(source, R.id.tvCustomToolBarRight,
        "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight,
        "field 'tvCustomToolBarRight'", TextView.class);
    tvCustomToolBarRightView = view;
    // Taps that arrive before the posted re-enable runs are ignored by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.etDeviceName = finder.findRequiredViewAsType(source, R.id.etDeviceName,
        "field 'etDeviceName'", EditText.class);

    View view2 = finder.findRequiredView(source, R.id.ivClear,
        "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view2, R.id.ivClear, "field 'ivClear'",
        ImageView.class);
    ivClearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The back click area is bound as a field only. No listener is set on it here.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind(), so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.etDeviceName = null;
    target.ivClear = null;
    target.rlToolBarBackClickArea = null;

    tvCustomToolBarRightView.setOnClickListener(null);
    tvCustomToolBarRightView = null;

    this.target = null;
  }
}
