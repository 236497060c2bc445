/*
 * Wires the About screen's views into the activity's fields and sends clicks on seven views to the
 * activity's single onClick(View) handler, then undoes all of it. The constructor looks up each
 * view in source by resource id and stores eight typed views on the target. It also keeps its own
 * reference to every clickable view so unbind can detach the listener later. unbind clears the
 * target fields, removes each listener and nulls target, so it may run only once per construction.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * T allows the binder to serve AboutActivity or a subclass; target is the only link back to the
 * activity and becomes null once unbound.
 */
public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field holds a click-bound view so unbind can clear its listener; six of the
   * seven are not stored on the target, so this binder holds their only reference.
   */
  private View viewTvHotline;

  private View viewRlWelcome;

  private View viewRlRecommendFriend;

  private View viewRlSpecialState;

  private View viewRlFeedback;

  private View viewRlNewVersion;

  private View viewTvServiceTerm;

  public AboutActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so a
    // layout mismatch shows up at bind time rather than as a later null field.
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    // tvHotline is both a field and a click source, so it is found once and then cast separately;
    // the description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tvHotline, "field 'tvHotline' and method 'onClick'");
    target.tvHotline = finder.castView(view, R.id.tvHotline, "field 'tvHotline'", TextView.class);
    viewTvHotline = view;
    // Every listener forwards the clicked View, so the activity's onClick must tell sources apart
    // by v.getId(); DebouncingOnClickListener drops a further click that arrives while one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // From here on the views carry only a click handler, which is why the description names only
    // the method and nothing is written to the target.
    view = finder.findRequiredView(source, R.id.rlWelcome, "method 'onClick'");
    viewRlWelcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRecommendFriend, "method 'onClick'");
    viewRlRecommendFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSpecialState, "method 'onClick'");
    viewRlSpecialState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlNewVersion, "method 'onClick'");
    viewRlNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvServiceTerm, "method 'onClick'");
    viewTvServiceTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the guard and the field clears work on one reference; the null check
    // makes a repeated unbind throw instead of doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.tvHotline = null;
    target.tvVersion = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target and keep the activity reachable.
    viewTvHotline.setOnClickListener(null);
    viewTvHotline = null;
    viewRlWelcome.setOnClickListener(null);
    viewRlWelcome = null;
    viewRlRecommendFriend.setOnClickListener(null);
    viewRlRecommendFriend = null;
    viewRlSpecialState.setOnClickListener(null);
    viewRlSpecialState = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlNewVersion.setOnClickListener(null);
    viewRlNewVersion = null;
    viewTvServiceTerm.setOnClickListener(null);
    viewTvServiceTerm = null;

    // Nulling target last marks this binder as spent for the guard above.
    this.target = null;
  }
}
