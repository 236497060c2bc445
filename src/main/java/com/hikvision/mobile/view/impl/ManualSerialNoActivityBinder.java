/*
 * Fills a ManualSerialNoActivity's view fields from source and sends clicks on two of them, the
 * back click area and the next button, to its onClick. The constructor finds each required view
 * through the Finder, casting into the target field and attaching a debouncing listener where a
 * click is handled. unbind nulls those fields and the two saved Views, then clears target so
 * calling it again throws.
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

public class ManualSerialNoActivityBinder<T extends ManualSerialNoActivity> implements Unbinder {
    protected T target;

    /**
     * Untyped handles of the two clickable views, kept so unbind can release them.
     */
    private View rlToolBarBackClickAreaView;
    private View btnNextView;

    public ManualSerialNoActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The back click area gets a listener here, but rlToolBarMenuClickArea further down is
        // only bound, so a tap on the menu area reaches onClick through no listener set in this
        // constructor.
        View view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        rlToolBarBackClickAreaView = view;
        // The listener captures the constructor parameter target, so clicks keep reaching the
        // activity after unbind.
        rlToolBarBackClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        // Fails construction with the quoted field name if etManualSerialNo is missing or is not
        // an InputEdit.
        target.etManualSerialNo = finder.findRequiredViewAsType(source, R.id.etManualSerialNo, "field 'etManualSerialNo'", InputEdit.class);
        target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Shares onClick with the back area; that method must tell the two apart from v.
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.etManualSerialNo = null;
    target.tvCustomToolBarRight = null;
    target.btnNext = null;

    rlToolBarBackClickAreaView = null;
    btnNextView = null;

    // Cleared last so the guard above detects a repeat call.
    this.target = null;
  }
}
