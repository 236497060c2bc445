/*
 * Binds six views of a WifiResetFragment to its fields and routes taps on two of them, the toolbar
 * back area and btnResetOK, to its onClick(View). The constructor finds each view with a required
 * lookup. unbind clears the six fields, removes both listeners and nulls target, so it can run
 * only once.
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

public class WifiResetFragmentBinding<T extends WifiResetFragment> implements Unbinder {
    protected T target;
    private View viewToolBarBack;
    /**
     * Kept only so unbind can remove the listener placed on btnResetOK.
     */
    private View viewResetOK;
    public WifiResetFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each clickable view is fetched once into this variable, then cast into its field and
        // given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        viewToolBarBack = view;
        // The debouncing wrapper passes a click to onClick only when no earlier handled click is
        // still awaiting its posted re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The menu icon, the menu area and the special icon are bound as fields only, with no
        // listeners attached.
        target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
        view = finder.findRequiredView(source, R.id.btnResetOK, "field 'btnResetOK' and method 'onClick'");
        target.btnResetOK = finder.castView(view, R.id.btnResetOK, "field 'btnResetOK'", Button.class);
        viewResetOK = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is looked up after the button. A missing title id therefore throws with both
        // listeners already attached.
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so the repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlToolBarBackClickArea = null;
        target.ivCustomToolBarMenu = null;
        target.rlToolBarMenuClickArea = null;
        target.ivCustomToolBarSpecial = null;
        target.btnResetOK = null;
        target.tvCustomToolBarTitle = null;
        // Removing the two listeners stops later taps from reaching a target whose fields are now
        // null.
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewResetOK.setOnClickListener(null);
        viewResetOK = null;
        // Nulled last, so the guard above rejects any further call.
        this.target = null;
    }
}
