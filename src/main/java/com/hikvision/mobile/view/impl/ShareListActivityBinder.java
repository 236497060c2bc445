/*
 * Binds a ShareListActivity's views from an inflated source into thirteen activity fields and
 * sends taps on three of them to its onClick(View). The constructor finds every id at once and
 * throws if one is missing or has the wrong class. unbind() nulls the same thirteen fields and
 * then the stored target, so a second call throws.
 */
package com.hikvision.mobile.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class ShareListActivityBinder<T extends ShareListActivity>
    implements Unbinder {
  protected T target;

  /**
   * These are the raw lookups of the three clickable views, kept so that one search fills both the
   * typed target field and the listener.
   */
  private View viewToolBarRight;

  private View viewMyShare;

  private View viewShareToMe;

  public ShareListActivityBinder(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack,
        "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft,
        "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu,
        "field 'ivCustomToolBarMenu'", ImageView.class);
    // Here the clickable toolbar view is the right-hand text view itself. Its id must resolve to a
    // TextView for castView to pass.
    viewToolBarRight = finder.findRequiredView(source, R.id.tvCustomToolBarRight,
        "field 'tvCustomToolBarRight' and method 'onClick'");
    target.tvCustomToolBarRight = finder.castView(viewToolBarRight,
        R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'",
        TextView.class);
    viewToolBarRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMyShare = finder.findRequiredViewAsType(source, R.id.tvMyShare, "field 'tvMyShare'",
        TextView.class);
    target.ivMyShare = finder.findRequiredViewAsType(source, R.id.ivMyShare, "field 'ivMyShare'",
        ImageView.class);
    // The row container receives the clicks. The text and image views found just before it are
    // bound only as fields and get no listener.
    viewMyShare = finder.findRequiredView(source, R.id.rlMyShare,
        "field 'rlMyShare' and method 'onClick'");
    target.rlMyShare = finder.castView(viewMyShare, R.id.rlMyShare, "field 'rlMyShare'",
        RelativeLayout.class);
    viewMyShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener forwards to the same onClick, which has to branch on the passed view to
        // know which of the three was tapped.
        target.onClick(view);
      }
    });
    target.tvShareToMe = finder.findRequiredViewAsType(source, R.id.tvShareToMe, "field 'tvShareToMe'",
        TextView.class);
    target.ivShareToMe = finder.findRequiredViewAsType(source, R.id.ivShareToMe, "field 'ivShareToMe'",
        ImageView.class);
    viewShareToMe = finder.findRequiredView(source, R.id.rlShareToMe,
        "field 'rlShareToMe' and method 'onClick'");
    target.rlShareToMe = finder.castView(viewShareToMe, R.id.rlShareToMe,
        "field 'rlShareToMe'", RelativeLayout.class);
    viewShareToMe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // vpShare is checked against the support-library ViewPager class, so the layout must declare
    // that class or a subclass.
    target.vpShare = finder.findRequiredViewAsType(source, R.id.vpShare, "field 'vpShare'",
        ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so this line stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.tvMyShare = null;
    target.ivMyShare = null;
    target.rlMyShare = null;
    target.tvShareToMe = null;
    target.ivShareToMe = null;
    target.rlShareToMe = null;
    target.vpShare = null;

    this.target = null;
  }
}
