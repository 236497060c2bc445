/*
 * Fills a ModifyPasswordNewActivity's view fields from source and sends clicks on the toolbar's
 * right text view to its OnCLick method. The constructor binds toolbar parts, two InputEdit
 * password fields and the strength display views, attaching a debouncing listener to the single
 * clickable view. unbind nulls each target field and the saved View, then clears target so calling
 * it twice throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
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
 * Works with ModifyPasswordNewActivity or a subclass; every field it assigns must be visible from
 * this package.
 */
public class ModifyPasswordNewBinder<T extends ModifyPasswordNewActivity> implements Unbinder {
    protected T target;

    /**
     * The one clickable view, kept separately so unbind can release it.
     */
    private View tvCustomToolBarRightView;

    public ModifyPasswordNewBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The toolbar back image and back click area are bound without a listener here, so this
        // binder adds no handling for taps on them.
        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        // The quoted method name matches the handler called below, OnCLick, and appears in the
        // error raised if the view is missing.
        View view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'OnCLick'");
        target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        tvCustomToolBarRightView = view;
        // The listener captures the constructor parameter target, so it keeps calling OnCLick
        // after unbind has cleared this.target.
        tvCustomToolBarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCLick(v);
            }
        });
        // Both password inputs must be InputEdit views; a missing id or other class stops
        // construction with the quoted field name.
        target.inputNewPassword = finder.findRequiredViewAsType(source, R.id.inputNewPassword, "field 'inputNewPassword'", InputEdit.class);
        target.inputNewPasswordAgain = finder.findRequiredViewAsType(source, R.id.inputNewPasswordAgain, "field 'inputNewPasswordAgain'", InputEdit.class);
        // ivPwdLevel, ivPwdLevelIco, tvPwdTip and llPwdLevel are only bound; updating them is left
        // to the activity.
        target.ivPwdLevel = finder.findRequiredViewAsType(source, R.id.ivPwdLevel, "field 'ivPwdLevel'", ImageView.class);
        target.ivPwdLevelIco = finder.findRequiredViewAsType(source, R.id.ivPwdLevelIco, "field 'ivPwdLevelIco'", ImageView.class);
        target.tvPwdTip = finder.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
        target.llPwdLevel = finder.findRequiredViewAsType(source, R.id.llPwdLevel, "field 'llPwdLevel'", LinearLayout.class);

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.inputNewPassword = null;
    target.inputNewPasswordAgain = null;
    target.ivPwdLevel = null;
    target.ivPwdLevelIco = null;
    target.tvPwdTip = null;
    target.llPwdLevel = null;

    tvCustomToolBarRightView = null;

    // Set to null last so the guard above catches any later call.
    this.target = null;
  }
}
