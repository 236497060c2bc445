/*
 * Fills a RegisterAccountActivity with its custom toolbar views, the register title, and the
 * phone-number and validation-code InputEdit widgets. It also wires two clickable views, the next
 * button and the get-validate-code text. Both forward to the same OnCLick(View), so the activity
 * tells them apart by the view it receives. The constructor does every lookup in one pass. unbind
 * clears the fields in the same order, then detaches both listeners.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class RegisterAccountActivityBinder<T extends RegisterAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Private handles to the two clickable views, needed because unbind nulls the matching target
   * fields before it detaches the listeners.
   */
  private View nextView;

  private View getValidateCodeView;

  public RegisterAccountActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    target.customTitleBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", RelativeLayout.class);
    target.tvRegisterTitle = finder.findRequiredViewAsType(source, R.id.tvRegisterTitle, "field 'tvRegisterTitle'", TextView.class);
    // InputEdit comes from the project's widget package. If the view at this id is some other
    // type, the typed lookup fails with an exception instead of assigning it.
    target.inputPhoneNum = finder.findRequiredViewAsType(source, R.id.inputPhoneNum, "field 'inputPhoneNum'", InputEdit.class);
    target.inputValidateCode = finder.findRequiredViewAsType(source, R.id.inputValidateCode, "field 'inputValidateCode'", InputEdit.class);
    View view;
    // findRequiredView and castView are used here in place of findRequiredViewAsType because the
    // untyped view is also needed for the listener and for nextView.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'OnCLick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextView = view;
    // The anonymous class captures the constructor's target parameter, which is why that parameter
    // is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGetValidateCode, "field 'tvGetValidateCode' and method 'OnCLick'");
    target.tvGetValidateCode = finder.castView(view, R.id.tvGetValidateCode, "field 'tvGetValidateCode'", TextView.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.customTitleBar = null;
    target.tvRegisterTitle = null;
    target.inputPhoneNum = null;
    target.inputValidateCode = null;
    target.btnNext = null;
    target.tvGetValidateCode = null;

    // Detaching here breaks the chain from view to listener to activity, so a view that outlives
    // this binder no longer holds the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;

    this.target = null;
  }
}
