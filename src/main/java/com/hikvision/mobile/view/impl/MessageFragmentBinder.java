/*
 * Fills a MessageFragmentImpl's view fields from source and forwards clicks on three of them to
 * its onClick. The constructor binds two PullToRefreshPinnedSectionListView fields, two
 * RelativeLayout empty-state containers and three clickable views, attaching a debouncing listener
 * to each clickable one. unbind nulls every target field, drops the three saved Views and clears
 * target so a second call throws.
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
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

/**
 * Accepts MessageFragmentImpl or a subclass; the fields it writes must be visible from this
 * package.
 */
public class MessageFragmentBinder<T extends MessageFragmentImpl> implements Unbinder {
    protected T target;

    /**
     * Raw handles of the three clickable views, kept only for release in unbind.
     */
    private View tvCustomToolBarRightView;
    private View btnEventView;
    private View btnNoticeView;

    public MessageFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The toolbar's right text view is both a field and a click source; it is found once
        // untyped so one View can be cast and given a listener.
        View view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'onClick'");
        target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
        tvCustomToolBarRightView = view;
        // The listener holds the constructor parameter target, so it still reaches the fragment
        // once unbind has cleared this.target.
        tvCustomToolBarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both list fields must exist in source as PullToRefreshPinnedSectionListView; either
        // missing or of another class makes construction throw with the quoted field name.
        target.prlvMsgAlarmList = finder.findRequiredViewAsType(source, R.id.prlvMsgAlarmList, "field 'prlvMsgAlarmList'", PullToRefreshPinnedSectionListView.class);
        target.prlvMsgNoticeList = finder.findRequiredViewAsType(source, R.id.prlvMsgNoticeList, "field 'prlvMsgNoticeList'", PullToRefreshPinnedSectionListView.class);
        // llNoMessage and llNoMessageNotice are bound as RelativeLayout, so their layout
        // declarations must be that class or a subclass for the cast to pass.
        target.llNoMessage = finder.findRequiredViewAsType(source, R.id.llNoMessage, "field 'llNoMessage'", RelativeLayout.class);
        target.llNoMessageNotice = finder.findRequiredViewAsType(source, R.id.llNoMessageNotice, "field 'llNoMessageNotice'", RelativeLayout.class);
        // btnEvent and btnNotice also route to onClick, which receives all three clicks and must
        // separate them from v.
        view = finder.findRequiredView(source, R.id.btnEvent, "field 'btnEvent' and method 'onClick'");
        target.btnEvent = finder.castView(view, R.id.btnEvent, "field 'btnEvent'", Button.class);
        btnEventView = view;
        btnEventView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNotice, "field 'btnNotice' and method 'onClick'");
        target.btnNotice = finder.castView(view, R.id.btnNotice, "field 'btnNotice'", Button.class);
        btnNoticeView = view;
        btnNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarRight = null;
    target.prlvMsgAlarmList = null;
    target.prlvMsgNoticeList = null;
    target.llNoMessage = null;
    target.llNoMessageNotice = null;
    target.btnEvent = null;
    target.btnNotice = null;

    tvCustomToolBarRightView = null;
    btnEventView = null;
    btnNoticeView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
