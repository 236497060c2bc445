/*
 * Fills a ModifyPhoneValidateActivity's view fields from source and sends clicks on two views, the
 * get-code text and the next button, to its OnCLick method. The constructor binds toolbar parts,
 * the mobile number text, an InputEdit, a countdown text and its container, attaching a debouncing
 * listener to the two clickable views. unbind nulls each field and both saved Views, then clears
 * target so a repeat call throws. Construction stops at the first missing or mistyped view,
 * leaving the remaining fields unset.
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

/**
 * Accepts ModifyPhoneValidateActivity or a subclass; fields are written directly, so none can be
 * private.
 */
public class ModifyPhoneValidateBinder<T extends ModifyPhoneValidateActivity> implements Unbinder {
    protected T target;

    /**
     * Raw handles of the two clickable views, held only so unbind can drop them.
     */
    private View tvGetValidateCodeView;
    private View btnNextView;

    public ModifyPhoneValidateBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        // Unlike the password and phone entry screens, tvCustomToolBarRight is bound here without
        // a listener; clicks on it are not forwarded by this binder.
        target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        target.tvMobileNum = finder.findRequiredViewAsType(source, R.id.tvMobileNum, "field 'tvMobileNum'", TextView.class);
        target.inputValidate = finder.findRequiredViewAsType(source, R.id.inputValidate, "field 'inputValidate'", InputEdit.class);
        // Found untyped first so the same View is cast into tvGetValidateCode and given a
        // listener; a missing id throws with the quoted field and method names.
        View view = finder.findRequiredView(source, R.id.tvGetValidateCode, "field 'tvGetValidateCode' and method 'OnCLick'");
        target.tvGetValidateCode = finder.castView(view, R.id.tvGetValidateCode, "field 'tvGetValidateCode'", TextView.class);
        tvGetValidateCodeView = view;
        // The listener holds the constructor parameter target, so clicks reach OnCLick even after
        // unbind.
        tvGetValidateCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCLick(v);
            }
        });
        // tvTickSeconds and llGetValidateCode are only bound; changing their text or visibility is
        // left to the activity.
        target.tvTickSeconds = finder.findRequiredViewAsType(source, R.id.tvTickSeconds, "field 'tvTickSeconds'", TextView.class);
        target.llGetValidateCode = finder.findRequiredViewAsType(source, R.id.llGetValidateCode, "field 'llGetValidateCode'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'OnCLick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Both listeners call the same OnCLick, which has to tell the get-code tap from the next
        // tap using v.
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCLick(v);
            }
        });

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because target was set to null by the previous one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.tvMobileNum = null;
    target.inputValidate = null;
    target.tvGetValidateCode = null;
    target.tvTickSeconds = null;
    target.llGetValidateCode = null;
    target.btnNext = null;

    tvGetValidateCodeView = null;
    btnNextView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
