/*
 * Binds the views of a WifiConfigGuideImpl to its fields and sends taps on four of them (toolbar
 * back, connect, add device and re-search) to one shared onClick(View). Because the tapped view is
 * passed in, the target can tell the four sources apart. The constructor handles each clickable
 * view the same way: it looks the view up once, casts it into its field, keeps the reference and
 * attaches a listener. unbind nulls all eight fields, removes the four listeners and then clears
 * target, so a second call throws.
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

public class WifiConfigGuideImplBinding<T extends WifiConfigGuideImpl> implements Unbinder {
    protected T target;
    /**
     * viewToolBarBack and the three fields after it each hold a view that received a listener, so
     * unbind can remove that listener without looking the view up again.
     */
    private View viewToolBarBack;
    private View viewConnectNet;
    private View viewAddDevice;
    private View viewReSearch;
    public WifiConfigGuideImplBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // This is a reused scratch slot. For each clickable view, one lookup feeds both the cast
        // into the target field and the listener registration.
        View view;
        // If the id is absent, the Finder throws and puts this description in its message, naming
        // both the field and the method that required the view.
        view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
        // castView throws if the view is not a RelativeLayout. That happens before any listener is
        // attached to this view.
        target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        viewToolBarBack = view;
        // DebouncingOnClickListener handles a click only if clicks are enabled. It then disables
        // them and posts a task that re-enables them. The flag is shared by every such listener,
        // so a second tap on any bound view before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        target.tvSerialNo = finder.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
        target.tvWarning = finder.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
        // The same find, cast, store and listen sequence is repeated for btnConnectNet,
        // btnAddDevice and btnReSearch, in that order.
        view = finder.findRequiredView(source, R.id.btnConnectNet, "field 'btnConnectNet' and method 'onClick'");
        target.btnConnectNet = finder.castView(view, R.id.btnConnectNet, "field 'btnConnectNet'", Button.class);
        viewConnectNet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnAddDevice, "field 'btnAddDevice' and method 'onClick'");
        target.btnAddDevice = finder.castView(view, R.id.btnAddDevice, "field 'btnAddDevice'", Button.class);
        viewAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnReSearch, "field 'btnReSearch' and method 'onClick'");
        target.btnReSearch = finder.castView(view, R.id.btnReSearch, "field 'btnReSearch'", Button.class);
        viewReSearch = view;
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
        // target is null only after a previous unbind, so repeated calls fail fast instead of
        // dereferencing the now-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlToolBarBackClickArea = null;
        target.tvCustomToolBarTitle = null;
        target.rlToolBarMenuClickArea = null;
        target.tvSerialNo = null;
        target.tvWarning = null;
        target.btnConnectNet = null;
        target.btnAddDevice = null;
        target.btnReSearch = null;
        // Removing the listeners stops taps that arrive after unbind from reaching a target whose
        // view fields were just set to null.
        viewToolBarBack.setOnClickListener(null);
        viewToolBarBack = null;
        viewConnectNet.setOnClickListener(null);
        viewConnectNet = null;
        viewAddDevice.setOnClickListener(null);
        viewAddDevice = null;
        viewReSearch.setOnClickListener(null);
        viewReSearch = null;
        // This is cleared last, which is what makes the null check above reject any later call.
        this.target = null;
    }
}
