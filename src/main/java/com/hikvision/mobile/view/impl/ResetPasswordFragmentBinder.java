/*
 * Binds the same password form as ResetPasswordActivityBinder, without the forget title, into a
 * ResetPasswordFragmentImpl. The form is two InputEdit fields, the reset button, toolbar views,
 * password-level images, a tip and a validation layout. The reset button's listener calls the
 * no-argument onClick(), so the fragment is not told which view was clicked. unbind nulls the
 * twelve fields, removes the listener and clears target, and calling it again throws.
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

public class ResetPasswordFragmentBinder<T extends ResetPasswordFragmentImpl> implements Unbinder {
  /**
   * Null once unbind has run. The guard at the top of unbind reads a local copy of it.
   */
  protected T target;

  private View resetView;

  public ResetPasswordFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.inputPasswordFirst = finder.findRequiredViewAsType(source, R.id.inputPasswordFirst, "field 'inputPasswordFirst'", InputEdit.class);
    target.inputPasswordConfirm = finder.findRequiredViewAsType(source, R.id.inputPasswordConfirm, "field 'inputPasswordConfirm'", InputEdit.class);
    View view;
    // The description names 'onClick' and appears in the exception message if btnReset is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = finder.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    resetView = view;
    // Because onClick() takes no argument, v is ignored here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    // As in the activity binder, llCustomToolBar takes the view at the customTitleBar id, cast to
    // RelativeLayout.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.ivPwdLevel = finder.findRequiredViewAsType(source, R.id.ivPwdLevel, "field 'ivPwdLevel'", ImageView.class);
    target.ivPwdLevelIco = finder.findRequiredViewAsType(source, R.id.ivPwdLevelIco, "field 'ivPwdLevelIco'", ImageView.class);
    target.tvPwdTip = finder.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
    target.llValidatePassword = finder.findRequiredViewAsType(source, R.id.llValidatePassword, "field 'llValidatePassword'", LinearLayout.class);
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

    // resetView outlives the cleared btnReset field, which is why the listener can still be
    // removed at this point.
    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
