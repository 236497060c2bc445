/*
 * Binds six views of a WifiSettingFragment to its fields, including two InputEdit widgets (etSSID
 * and etPWD), and wires the toolbar back area and btnNext to its onClick(View). Each lookup is
 * required. unbind clears every field, detaches both listeners and then nulls target, which makes
 * a second unbind throw.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class WifiSettingFragmentBinding<T extends WifiSettingFragment> implements Unbinder {
    protected T target;
    /**
     * These two references exist only so unbind can detach the listeners set on the back area and
     * the next button.
     */
    private View viewToolBarBack;
    private View viewNext;

    public WifiSettingFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The lookup result is shared by the field cast and the listener, so the view is found
        // only once.
        view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        viewToolBarBack = view;
        // The debouncing listener drops a tap on any debounced view until the re-enable posted
        // after the last handled tap has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        // InputEdit is a project widget type. findRequiredViewAsType throws if the view under this
        // id is of another class.
        target.etSSID = finder.findRequiredViewAsType(source, R.id.etSSID, "field 'etSSID'", InputEdit.class);
        target.etPWD = finder.findRequiredViewAsType(source, R.id.etPWD, "field 'etPWD'", InputEdit.class);
        // btnNext is the second clickable view. It follows the same find, cast, store and listen
        // steps as the back area.
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlToolBarBackClickArea = null;
        target.tvCustomToolBarTitle = null;
        target.rlToolBarMenuClickArea = null;
        target.etSSID = null;
        target.etPWD = null;
        target.btnNext = null;

        // Each listener is removed before its reference is nulled. The other order would leave no
        // way to reach the view.
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;

        // Cleared last; this is what the null check at the top relies on.
        this.target = null;
    }
}
