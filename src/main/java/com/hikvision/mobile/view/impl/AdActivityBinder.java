/*
 * Wires an AdActivity's skip button, page image and version label to the views found in source,
 * and sends clicks on the first two to the activity's onClick(View). The constructor does every
 * lookup at once. unbind reverses them and may run only once, because a second call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class AdActivityBinder<T extends AdActivity> implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * Held apart from target.ivAdSkip so unbind can still reach the view after it has nulled that
   * field.
   */
  private View adSkipView;

  private View adPageView;

  public AdActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btnAdSkip, "field 'ivAdSkip' and method 'onClick'");
    target.ivAdSkip = finder.castView(view, R.id.btnAdSkip, "field 'ivAdSkip'", Button.class);
    adSkipView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAdPage, "field 'ivAdPage' and method 'onClick'");
    target.ivAdPage = finder.castView(view, R.id.ivAdPage, "field 'ivAdPage'", ImageView.class);
    adPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAdAppVersion = finder.findRequiredViewAsType(source, R.id.tvAdAppVersion, "field 'tvAdAppVersion'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdSkip = null;
    target.ivAdPage = null;
    target.tvAdAppVersion = null;

    adSkipView.setOnClickListener(null);
    adSkipView = null;
    adPageView.setOnClickListener(null);
    adPageView = null;

    this.target = null;
  }
}
