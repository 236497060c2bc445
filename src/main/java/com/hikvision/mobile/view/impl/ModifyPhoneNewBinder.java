/*
 * Fills a ModifyPhoneNewActivity's view fields from source and sends clicks on the toolbar's right
 * text view to its OnCLick method. The constructor binds the toolbar parts, one InputEdit and two
 * text views, with a debouncing listener on the right text view only. unbind releases each field
 * it set and the saved View, then clears target so calling it twice throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

/**
 * Works with ModifyPhoneNewActivity or a subclass; each assigned field must be visible from this
 * package.
 */
public class ModifyPhoneNewBinder<T extends ModifyPhoneNewActivity> implements Unbinder {
    protected T target;

    /**
     * The one clickable view, kept separately for release in unbind.
     */
    private View tvCustomToolBarRightView;

    public ModifyPhoneNewBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Toolbar back image and click area are bound without listeners here, so this binder
        // handles no back taps.
        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        // Looked up untyped so one View can be cast into the field and also receive the listener;
        // a missing id throws with the quoted field and method names.
        View view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'OnCLick'");
        target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        tvCustomToolBarRightView = view;
        // The listener captures the constructor parameter target, so it keeps calling OnCLick
        // after unbind.
        tvCustomToolBarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCLick(v);
            }
        });
        // The field is named inputOldPassword and filled from the id of the same name; renaming
        // one means changing the other and the quoted strings here.
        target.inputOldPassword = finder.findRequiredViewAsType(source, R.id.inputOldPassword, "field 'inputOldPassword'", InputEdit.class);
        target.tvCaseTip = finder.findRequiredViewAsType(source, R.id.tvCaseTip, "field 'tvCaseTip'", TextView.class);
        target.tvBoldTitle = finder.findRequiredViewAsType(source, R.id.tvBoldTitle, "field 'tvBoldTitle'", TextView.class);

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.inputOldPassword = null;
    target.tvCaseTip = null;
    target.tvBoldTitle = null;

    tvCustomToolBarRightView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
