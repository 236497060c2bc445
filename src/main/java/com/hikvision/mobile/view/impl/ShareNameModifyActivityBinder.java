/*
 * Binds a ShareNameModifyActivity's toolbar views, text field and clear icon from an inflated
 * source. Taps on the toolbar's right text and on the clear icon go to the activity's
 * onClick(View). Every lookup is required, and unbind() nulls the eight bound fields once,
 * throwing on a repeat call.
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

public class ShareNameModifyActivityBinder<T extends ShareNameModifyActivity>
    implements Unbinder {
  protected T target;

  /**
   * These raw lookups are kept for the two clickable views, so each view is searched once and used
   * for both its field and its listener.
   */
  private View viewToolBarRight;

  private View viewClear;

  public ShareNameModifyActivityBinder(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack,
        "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft,
        "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu,
        "field 'ivCustomToolBarMenu'", ImageView.class);
    viewToolBarRight = finder.findRequiredView(source, R.id.tvCustomToolBarRight,
        "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(viewToolBarRight,
        R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'",
        TextView.class);
    viewToolBarRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etDeviceName = finder.findRequiredViewAsType(source, R.id.etDeviceName,
        "field 'etDeviceName'", EditText.class);
    // ivClear is found first and cast afterwards, so a view of another class at this id throws
    // from castView rather than from the lookup.
    viewClear = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(viewClear, R.id.ivClear, "field 'ivClear'",
        ImageView.class);
    viewClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back click area is bound last and only as a field, so this binder attaches no listener
    // to it.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.etDeviceName = null;
    target.ivClear = null;
    target.rlToolBarBackClickArea = null;

    this.target = null;
  }
}
