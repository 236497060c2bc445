/*
 * Binds eleven views of a WifiConnectFragment to its fields and wires six clickable views (toolbar
 * back, retry, share, next time, complete and heard-voice) to a single onClick(View). The target
 * receives the tapped view and can branch on it. Each lookup in the constructor is required. If a
 * lookup throws partway through, the fields and listeners set before it stay in place. unbind
 * clears all eleven fields, detaches the six listeners and nulls target, so it works once.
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

public class WifiConnectFragmentBinding<T extends WifiConnectFragment> implements Unbinder {
    protected T target;
    private View viewToolBarBack;
    private View viewReTry;
    private View viewShare;
    private View viewNextTime;
    private View viewComplete;
    /**
     * btnHeardVoice is not stored on the target, so this reference is the only handle on it that
     * the binding keeps.
     */
    private View viewHeardVoice;
    public WifiConnectFragmentBinding (final T target, Finder finder, Object source) {
        this.target = target;
        // This scratch variable carries each clickable view from its lookup to both the field cast
        // and the listener registration.
        View view;
        view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        viewToolBarBack = view;
        // Taps pass through the debouncing listener: once a click is handled, clicks on all
        // debounced views are ignored until its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        // ivConfig and tvTimeCountDown are bound as fields only; no listener is attached to them.
        target.ivConfig = finder.findRequiredViewAsType(source, R.id.ivConfig, "field 'ivConfig'", ImageView.class);
        target.tvTimeCountDown = finder.findRequiredViewAsType(source, R.id.tvTimeCountDown, "field 'tvTimeCountDown'", TextView.class);
        view = finder.findRequiredView(source, R.id.btnReTry, "field 'btnReTry' and method 'onClick'");
        target.btnReTry = finder.castView(view, R.id.btnReTry, "field 'btnReTry'", Button.class);
        viewReTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvNextTime is a TextView, not a Button, yet it is wired for clicks the same way.
        // castView checks it against TextView.
        view = finder.findRequiredView(source, R.id.tvNextTime, "field 'tvNextTime' and method 'onClick'");
        target.tvNextTime = finder.castView(view, R.id.tvNextTime, "field 'tvNextTime'", TextView.class);
        viewNextTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvShareTips sits between clickable views but only gets a field. A missing id here leaves
        // the back, retry, share and next-time listeners already attached.
        target.tvShareTips = finder.findRequiredViewAsType(source, R.id.tvShareTips, "field 'tvShareTips'", TextView.class);
        view = finder.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = finder.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWifiConnect = finder.findRequiredViewAsType(source, R.id.tvWifiConnect, "field 'tvWifiConnect'", TextView.class);
        // There is no cast because only the click is bound. The description therefore names the
        // method alone, and the target has no field for this view.
        view = finder.findRequiredView(source, R.id.btnHeardVoice, "method 'onClick'");
        viewHeardVoice = view;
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
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlToolBarBackClickArea = null;
        target.tvCustomToolBarTitle = null;
        target.rlToolBarMenuClickArea = null;
        target.ivConfig = null;
        target.tvTimeCountDown = null;
        target.btnReTry = null;
        target.btnShare = null;
        target.tvNextTime = null;
        target.tvShareTips = null;
        target.btnComplete = null;
        target.tvWifiConnect = null;
        // The six listener removals match the six view references kept above. This must happen
        // before those references are nulled, or the views could no longer be reached.
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewReTry.setOnClickListener(null);
        viewReTry = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewNextTime.setOnClickListener(null);
        viewNextTime = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewHeardVoice.setOnClickListener(null);
        viewHeardVoice = null;
        // Set last, so the guard above rejects any later call.
        this.target = null;
    }
}
