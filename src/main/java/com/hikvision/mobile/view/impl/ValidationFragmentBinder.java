/*
 * Binds the verification-code fragment's toolbar, code input, mobile-number text, countdown text,
 * next button and get-code text. Clicks on btnNext and tvGetValidateCode go to the target's
 * onClick method. Both clickable views are also held privately, so unbind can detach their
 * listeners after nulling the target fields and the target, which makes a second unbind throw.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class ValidationFragmentBinder<T extends ValidationFragmentImpl> implements Unbinder {
  protected T target;

  /**
   * This field and getValidateCodeView exist only so unbind can remove their listeners.
   */
  private View nextView;

  private View getValidateCodeView;

  public ValidationFragmentBinder(final T target, butterknife.internal.Finder
      finder, Object source) {
    this.target = target;

    View view;
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id
        .rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field " +
        "'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea,
        "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // The llCustomToolBar field is filled from the view with id customTitleBar, so the field and
    // the layout id have different names. A layout change must keep this id.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'llCustomToolBar'",
        RelativeLayout.class);
    target.inputValidateCode = finder.findRequiredViewAsType(source, R.id.inputValidateCode, "field 'inputValidateCode'", InputEdit.class);
    // The btnNextStep field comes from the view with id btnNext. The view is fetched untyped so
    // one reference serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btnNext, "field 'btnNextStep'",
        Button.class);
    nextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvMobileNum = finder.findRequiredViewAsType(source, R.id.tvMobileNum, "field 'tvMobileNum'",
        TextView.class);
    view = finder.findRequiredView(source, R.id.tvGetValidateCode, "field 'tvGetValidateCode' and method 'onClick'");
    target.tvGetValidateCode = finder.castView(view, R.id.tvGetValidateCode, "field 'tvGetValidateCode'", TextView.class);
    getValidateCodeView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap on the get-code text reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTickSeconds = finder.findRequiredViewAsType(source, R.id.tvTickSeconds, "field 'tvTickSeconds'", TextView.class);
  }

  /**
   * The null check turns a repeated unbind into IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.llCustomToolBar = null;
    target.inputValidateCode = null;
    target.btnNextStep = null;
    target.ivCustomToolBarBack = null;
    target.tvMobileNum = null;
    target.tvGetValidateCode = null;
    target.tvTickSeconds = null;

    // Listeners are cleared through the private references because the target's fields were nulled
    // just above.
    nextView.setOnClickListener(null);
    nextView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;

    this.target = null;
  }
}
