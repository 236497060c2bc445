/*
 * Assigns a ResetPasswordActivity's two password InputEdit fields, reset button, toolbar views,
 * password-level images, tip label, validation layout and title from source. Only the reset button
 * gets a listener, which calls the activity's OnCLick(View). unbind nulls all thirteen fields in
 * the order they were bound, detaches that listener and clears target.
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
import com.hikvision.mobile.widget.InputEdit;

public class ResetPasswordActivityBinder<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The only view kept, because the reset button is the only one with a listener.
   */
  private View resetView;

  public ResetPasswordActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.inputPasswordFirst = finder.findRequiredViewAsType(source, R.id.inputPasswordFirst, "field 'inputPasswordFirst'", InputEdit.class);
    target.inputPasswordConfirm = finder.findRequiredViewAsType(source, R.id.inputPasswordConfirm, "field 'inputPasswordConfirm'", InputEdit.class);
    View view;
    // The button is first looked up untyped, so one instance serves as the Button field, the host
    // of the listener and resetView.
    view = finder.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'OnCLick'");
    target.btnReset = finder.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    // llCustomToolBar is filled from the customTitleBar id and cast to RelativeLayout. The field
    // name and the id differ, so renaming either one means keeping this pairing.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.ivPwdLevel = finder.findRequiredViewAsType(source, R.id.ivPwdLevel, "field 'ivPwdLevel'", ImageView.class);
    target.ivPwdLevelIco = finder.findRequiredViewAsType(source, R.id.ivPwdLevelIco, "field 'ivPwdLevelIco'", ImageView.class);
    target.tvPwdTip = finder.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
    target.llValidatePassword = finder.findRequiredViewAsType(source, R.id.llValidatePassword, "field 'llValidatePassword'", LinearLayout.class);
    // tvForgetTitle is the one field this binder sets that ResetPasswordFragmentBinder does not.
    target.tvForgetTitle = finder.findRequiredViewAsType(source, R.id.tvForgetTitle, "field 'tvForgetTitle'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputPasswordFirst = null;
    target.inputPasswordConfirm = null;
    target.btnReset = null;
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.llCustomToolBar = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;
    target.ivPwdLevel = null;
    target.ivPwdLevelIco = null;
    target.tvPwdTip = null;
    target.llValidatePassword = null;
    target.tvForgetTitle = null;

    // Until this runs, the listener keeps the activity reachable from the button through the
    // captured target.
    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
