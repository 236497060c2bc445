/*
 * Binds fifteen views of a WifiPrepareFragmentImpl to its fields, covering the toolbar and two
 * alternative sections (a manual container and a QR-code container). It attaches click listeners
 * to five of them: toolbar back, btnManualFirst, tvManualAlready, btnQrAlready and tvQrNo. All
 * five listeners call the target's onClick with the tapped view. unbind nulls the fields, removes
 * the five listeners and clears target, after which any further unbind throws.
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

public class WifiPrepareFragmentImplBinding<T extends WifiPrepareFragmentImpl> implements Unbinder {
    protected T target;
    /**
     * Five listener-bearing views are kept so unbind can detach each one. Each also has a matching
     * field on the target.
     */
    private View viewToolBarBack;
    private View viewManualFirst;
    private View viewManualAlready;
    private View viewQrAlready;
    private View viewQrNo;
    public WifiPrepareFragmentImplBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // This is the first lookup and it is not clickable. If the toolbar back icon is missing,
        // the constructor throws before any listener is attached.
        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        View view;
        // The single lookup serves both the rlToolBarBackClickArea field and the listener, via the
        // shared view variable.
        view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        viewToolBarBack = view;
        // The debouncing listener ignores a tap on any debounced view until its posted re-enable
        // from the previous handled tap runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the code writes through this.target. It holds the same object as the target
        // parameter assigned above, so either spelling reaches the same fields.
        this.target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        this.target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        this.target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        this.target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        this.target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
        // The id customToolBar is stored under the field name llCustomToolBar and must be a
        // RelativeLayout, or castView inside findRequiredViewAsType throws.
        this.target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
        this.target.tvAboutTips = finder.findRequiredViewAsType(source, R.id.tvAboutTips, "field 'tvAboutTips'", TextView.class);
        view = finder.findRequiredView(source, R.id.btnManualFirst, "field 'btnManualFirst' and method 'onClick'");
        this.target.btnManualFirst = finder.castView(view, R.id.btnManualFirst, "field 'btnManualFirst'", Button.class);
        viewManualFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvManualAlready is a TextView and is cast as one, yet it receives the same click wiring
        // as the buttons.
        view = finder.findRequiredView(source, R.id.tvManualAlready, "field 'tvManualAlready' and method 'onClick'");
        this.target.tvManualAlready = finder.castView(view, R.id.tvManualAlready, "field 'tvManualAlready'", TextView.class);
        viewManualAlready = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llManual and llQrCode are containers bound as fields only. No listener goes on either.
        this.target.llManual = finder.findRequiredViewAsType(source, R.id.llManual, "field 'llManual'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.btnQrAlready, "field 'btnQrAlready' and method 'onClick'");
        this.target.btnQrAlready = finder.castView(view, R.id.btnQrAlready, "field 'btnQrAlready'", Button.class);
        viewQrAlready = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvQrNo, like tvManualAlready, is a clickable TextView paired with a button in the same
        // section.
        view = finder.findRequiredView(source, R.id.tvQrNo, "field 'tvQrNo' and method 'onClick'");
        this.target.tvQrNo = finder.castView(view, R.id.tvQrNo, "field 'tvQrNo'", TextView.class);
        viewQrNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup. If it throws, every earlier field and all five listeners are
        // already set and remain set.
        this.target.llQrCode = finder.findRequiredViewAsType(source, R.id.llQrCode, "field 'llQrCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null check uses the local copy. A null value means an earlier unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target still equals the local copy here, because it is cleared only as the final
        // step.
        this.target.ivCustomToolBarBack = null;
        this.target.rlToolBarBackClickArea = null;
        this.target.tvCustomToolBarTitle = null;
        this.target.ivCustomToolBarMenu = null;
        this.target.rlToolBarMenuClickArea = null;
        this.target.tvCustomToolBarRight = null;
        this.target.rlToolBarSpecialClickArea = null;
        this.target.llCustomToolBar = null;
        this.target.tvAboutTips = null;
        this.target.btnManualFirst = null;
        this.target.tvManualAlready = null;
        this.target.llManual = null;
        this.target.btnQrAlready = null;
        this.target.tvQrNo = null;
        this.target.llQrCode = null;
        // Listeners are detached only after all fields are nulled, and each is removed before its
        // reference is dropped, since a nulled reference can no longer reach the view.
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewManualFirst.setOnClickListener(null);
        viewManualFirst = null;
        viewManualAlready.setOnClickListener(null);
        viewManualAlready = null;
        viewQrAlready.setOnClickListener(null);
        viewQrAlready = null;
        viewQrNo.setOnClickListener(null);
        viewQrNo = null;
        // Cleared last; a second unbind then fails at the guard.
        this.target = null;
    }
}
