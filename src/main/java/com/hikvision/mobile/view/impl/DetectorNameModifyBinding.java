/*
 * Binds a DetectorNameModifyActivity's toolbar views, its name EditText, a clear icon and a
 * RecyclerView by resource id, and sends clicks on the toolbar's right text and the clear icon to
 * the activity's onClick after debouncing. unbind nulls the nine activity fields, the two
 * clickable Views and the target, and throws if run again.
 */
package com.hikvision.mobile.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DetectorNameModifyBinding<T extends DetectorNameModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Raw Views of the two clickable controls, kept so unbind can release them.
   */
  private View tvCustomToolBarRightView;

  private View ivClearView;

  public DetectorNameModifyBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    // The right-hand toolbar text is the only clickable toolbar element here; the back area, bound
    // later as a plain field, gets no listener from this binding.
    view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    tvCustomToolBarRightView = view;
    tvCustomToolBarRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both clickable views reach this one onClick, which gets the clicked View to tell them
        // apart.
        target.onClick(view);
      }
    });
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    // The EditText is only stored; this binding attaches no text listener to it.
    target.etDetectorName = finder.findRequiredViewAsType(source, R.id.etDetectorName, "field 'etDetectorName'", EditText.class);
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    ivClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.recNameList = finder.findRequiredViewAsType(source, R.id.recNameList, "field 'recNameList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.rlToolBarBackClickArea = null;
    target.etDetectorName = null;
    target.ivClear = null;
    target.recNameList = null;

    tvCustomToolBarRightView = null;
    ivClearView = null;

    this.target = null;
  }
}
