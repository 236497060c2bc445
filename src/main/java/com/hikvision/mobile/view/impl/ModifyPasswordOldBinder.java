/*
 * Fills a ModifyPasswordOldActivity's view fields from source and forwards clicks on the toolbar's
 * right text view to its OnCLick method. The constructor binds the toolbar parts, one InputEdit
 * and a title text view, attaching a debouncing listener only to the right text view. unbind nulls
 * all those fields and the saved View, then clears target so a repeat call throws.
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
 * Accepts ModifyPasswordOldActivity or a subclass; the fields it writes cannot be private.
 */
public class ModifyPasswordOldBinder<T extends ModifyPasswordOldActivity> implements Unbinder {
    protected T target;

    /**
     * The single clickable view, held only so unbind can release it.
     */
    private View tvCustomToolBarRightView;

    public ModifyPasswordOldBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        // Found untyped first so the same View can be cast into the field and then given a
        // listener; the quoted text names the field and OnCLick for the error if it is missing.
        View view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'OnCLick'");
        target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        tvCustomToolBarRightView = view;
        // The listener holds the constructor parameter target, so OnCLick is still reached after
        // unbind.
        tvCustomToolBarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCLick(v);
            }
        });
        // Construction throws with the quoted field name if inputOldPassword is absent or not an
        // InputEdit.
        target.inputOldPassword = finder.findRequiredViewAsType(source, R.id.inputOldPassword, "field 'inputOldPassword'", InputEdit.class);
        target.tvBoldTitle = finder.findRequiredViewAsType(source, R.id.tvBoldTitle, "field 'tvBoldTitle'", TextView.class);

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because target was cleared by the previous one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.inputOldPassword = null;
    target.tvBoldTitle = null;

    tvCustomToolBarRightView = null;

    // Cleared last so the guard above detects later calls.
    this.target = null;
  }
}
