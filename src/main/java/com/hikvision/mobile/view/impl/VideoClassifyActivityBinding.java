/*
 * Binds three views of a VideoClassifyActivity to its fields (a title TextView, a menu
 * RelativeLayout and a ListView) and routes taps on the toolbar back area to the target's
 * no-argument onClick. The constructor does every lookup through ButterKnife's Finder, so each id
 * must already be present in the source view tree. unbind reverses the work: it nulls the fields,
 * detaches the one listener and clears target, and it can succeed only once per binding.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class VideoClassifyActivityBinding<T extends VideoClassifyActivity> implements Unbinder {
    /**
     * Holds the bound object until unbind; a null value here means the binding has already been
     * cleared.
     */
    protected T target;

    /**
     * The back area has no field on the target, so this is the only reference through which unbind
     * can remove its listener.
     */
    private View viewToolBarBack;

    public VideoClassifyActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        target.lvVideoClassify = finder.findRequiredViewAsType(source, R.id.lvVideoClassify, "field 'lvVideoClassify'", ListView.class);
        // This lookup has no type cast because only the click is bound, not a field. A missing id
        // makes the Finder throw, with this description naming the method that needed the view.
        viewToolBarBack = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
        viewToolBarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of an earlier unbind, so a repeated call fails here
        // before it touches the view reference, which is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCustomToolBarTitle = null;
        target.rlToolBarMenuClickArea = null;
        target.lvVideoClassify = null;

        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;

        this.target = null;
    }
}
