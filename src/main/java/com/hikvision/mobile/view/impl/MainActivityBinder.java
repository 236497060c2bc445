/*
 * Fills a MainActivity's view fields from source and forwards clicks on eight of those views to
 * its single onClick. The constructor runs one required lookup per field in a fixed order; views
 * that also take clicks are found once as plain Views, cast into the target field, remembered in a
 * private field and given a debouncing listener. unbind nulls every target field it set, clears
 * the eight remembered Views, and drops target so a second call throws. Any field or click added
 * to the constructor must also be cleared in unbind to keep the two lists matched.
 */
package com.hikvision.mobile.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.CustomDrawerLayout;

/**
 * Works with MainActivity or any subclass; each target field it writes must be visible from this
 * package.
 */
public class MainActivityBinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * Raw handles of the eight clickable views, held only so unbind can release them; each is the
     * same object stored in the corresponding target field.
     */
    private View rlMyDeviceView;
    private View rlMessageView;
    private View rlDiscoveryView;
    private View rlWorkOrderView;
    private View rlUserCenterView;
    private View tvSelectedAllView;
    private View tvDeleteView;
    private View tvAlreadyReadView;

    /**
     * Lookup order follows the statement order below; the first missing or mistyped view throws
     * and leaves the fields after it unset.
     */
    public MainActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts, failing with a message built from the
        // quoted field text when the id is absent or the class does not match.
        target.vpMain = finder.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
        target.ibMyDevice = finder.findRequiredViewAsType(source, R.id.ibMyDevice, "field 'ibMyDevice'", ImageButton.class);
        target.ibMessage = finder.findRequiredViewAsType(source, R.id.ibMessage, "field 'ibMessage'", ImageButton.class);
        target.ibDiscovery = finder.findRequiredViewAsType(source, R.id.ibDiscovery, "field 'ibDiscovery'", ImageButton.class);
        target.ibWorkOrder = finder.findRequiredViewAsType(source, R.id.ibWorkOrder, "field 'ibWorkOrder'", ImageButton.class);
        target.ibUserCenter = finder.findRequiredViewAsType(source, R.id.ibUserCenter, "field 'ibUserCenter'", ImageButton.class);
        target.flDrawerMenu = finder.findRequiredViewAsType(source, R.id.flDrawerMenu, "field 'flDrawerMenu'", FrameLayout.class);
        target.dlMain = finder.findRequiredViewAsType(source, R.id.dlMain, "field 'dlMain'", CustomDrawerLayout.class);
        // The five tab areas below all report to target.onClick, so that handler has to identify
        // the tab from the View it receives.
        View view = finder.findRequiredView(source, R.id.rlMyDevice, "field 'rlMyDevice' and method 'onClick'");
        target.rlMyDevice = finder.castView(view, R.id.rlMyDevice, "field 'rlMyDevice'", RelativeLayout.class);
        rlMyDeviceView = view;
        // The debouncing listener forwards a click to doClick and drops rapid repeat clicks, and
        // it uses the captured constructor parameter, not this.target, so it still calls the
        // activity after unbind.
        rlMyDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClick'");
        target.rlMessage = finder.castView(view, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
        rlMessageView = view;
        rlMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field rlDiscovery is filled from the id rlLive; renaming either side means keeping
        // the id, the field and both quoted strings consistent here.
        view = finder.findRequiredView(source, R.id.rlLive, "field 'rlDiscovery' and method 'onClick'");
        target.rlDiscovery = finder.castView(view, R.id.rlLive, "field 'rlDiscovery'", RelativeLayout.class);
        rlDiscoveryView = view;
        rlDiscoveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlWorkOrder, "field 'rlWorkOrder' and method 'onClick'");
        target.rlWorkOrder = finder.castView(view, R.id.rlWorkOrder, "field 'rlWorkOrder'", RelativeLayout.class);
        rlWorkOrderView = view;
        rlWorkOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlUserCenter, "field 'rlUserCenter' and method 'onClick'");
        target.rlUserCenter = finder.castView(view, R.id.rlUserCenter, "field 'rlUserCenter'", RelativeLayout.class);
        rlUserCenterView = view;
        rlUserCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // redDot is only bound, with no listener, so showing or hiding it is left to the activity.
        target.redDot = finder.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", ImageView.class);
        // tvSelectedAll, tvDelete and tvAlreadyRead get the same click forwarding as the tabs and
        // share the same onClick entry point.
        view = finder.findRequiredView(source, R.id.tvSelectedAll, "field 'tvSelectedAll' and method 'onClick'");
        target.tvSelectedAll = finder.castView(view, R.id.tvSelectedAll, "field 'tvSelectedAll'", TextView.class);
        tvSelectedAllView = view;
        tvSelectedAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAlreadyRead, "field 'tvAlreadyRead' and method 'onClick'");
        target.tvAlreadyRead = finder.castView(view, R.id.tvAlreadyRead, "field 'tvAlreadyRead'", TextView.class);
        tvAlreadyReadView = view;
        tvAlreadyReadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining lookups are plain bindings with no click handling.
        target.llTabItems = finder.findRequiredViewAsType(source, R.id.llTabItems, "field 'llTabItems'", LinearLayout.class);
        target.llTvItems = finder.findRequiredViewAsType(source, R.id.llTvItems, "field 'llTvItems'", LinearLayout.class);
        target.tvWorkOrder = finder.findRequiredViewAsType(source, R.id.tvWorkOrder, "field 'tvWorkOrder'", TextView.class);
        target.tvMyDevice = finder.findRequiredViewAsType(source, R.id.tvMyDevice, "field 'tvMyDevice'", TextView.class);
        target.tvMessage = finder.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvLive = finder.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
        target.tvUserCenter = finder.findRequiredViewAsType(source, R.id.tvUserCenter, "field 'tvUserCenter'", TextView.class);
    }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because this.target was cleared at the end of the previous one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing every field lets the activity outlive the inflated views without keeping them
    // reachable through these references.
    target.vpMain = null;
    target.ibMyDevice = null;
    target.ibMessage = null;
    target.ibDiscovery = null;
    target.ibWorkOrder = null;
    target.ibUserCenter = null;
    target.flDrawerMenu = null;
    target.dlMain = null;
    target.rlMyDevice = null;
    target.rlMessage = null;
    target.rlDiscovery = null;
    target.rlWorkOrder = null;
    target.rlUserCenter = null;
    target.redDot = null;
    target.tvSelectedAll = null;
    target.tvDelete = null;
    target.tvAlreadyRead = null;
    target.llTabItems = null;
    target.llTvItems = null;
    target.tvWorkOrder = null;
    target.tvMyDevice = null;
    target.tvMessage = null;
    target.tvLive = null;
    target.tvUserCenter = null;

    rlMyDeviceView = null;
    rlMessageView = null;
    rlDiscoveryView = null;
    rlWorkOrderView = null;
    rlUserCenterView = null;
    tvSelectedAllView = null;
    tvDeleteView = null;
    tvAlreadyReadView = null;

    // Set to null last so the guard above catches any later call.
    this.target = null;
  }
}
