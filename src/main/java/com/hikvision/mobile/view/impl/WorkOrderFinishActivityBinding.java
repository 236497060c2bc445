/*
 * Binds five views of a WorkOrderFinishActivity to its fields: the toolbar title, back area and
 * menu icon, an EditText for the finish content, and a NoScrollGridView for photos. It sends taps
 * on btnSubmit to the target's onClick(View). unbind clears those fields, removes the submit
 * listener and nulls target, after which any further call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.NoScrollGridView;

public class WorkOrderFinishActivityBinding<T extends WorkOrderFinishActivity> implements Unbinder {
    protected T target;

    /**
     * The submit button has no field on the target, so this is the only reference unbind can use
     * to detach its listener.
     */
    private View viewSubmit;

    public WorkOrderFinishActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        // The back area is bound only as a field. This binding attaches no listener to it, unlike
        // the submit button.
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        target.etFinishContent = finder.findRequiredViewAsType(source, R.id.etFinishContent, "field 'etFinishContent'", EditText.class);
        // NoScrollGridView is a project widget; the cast throws if the view under gvLivePhoto is
        // of another class.
        target.gvLivePhoto = finder.findRequiredViewAsType(source, R.id.gvLivePhoto, "field 'gvLivePhoto'", NoScrollGridView.class);
        // No cast is needed since only the click is bound. A missing btnSubmit id throws after all
        // five fields are already set.
        viewSubmit = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        // The debouncing wrapper ignores a submit tap that arrives before the re-enable posted
        // after the previous handled tap has run.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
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

        target.tvCustomToolBarTitle = null;
        target.rlToolBarBackClickArea = null;
        target.ivCustomToolBarMenu = null;
        target.etFinishContent = null;
        target.gvLivePhoto = null;

        // Detaching the listener stops a later tap from reaching a target whose fields were just
        // nulled.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
