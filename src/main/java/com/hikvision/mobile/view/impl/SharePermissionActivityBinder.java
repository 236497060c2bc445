/*
 * Binds a SharePermissionActivity's toolbar title, menu click area and four state icons as fields.
 * It also attaches debounced listeners to five click areas, all of which call the activity's
 * onClick(View). The click areas are not stored on the activity, so unbind() clears only the six
 * fields and the binder's target.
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

public class SharePermissionActivityBinder<T extends SharePermissionActivity>
    implements Unbinder {
  protected T target;

  /**
   * These raw references for the five click areas are used only to attach listeners.
   */
  private View viewToolBarBackClickArea;

  private View viewPlaybackClickArea;

  private View viewTalkClickArea;

  private View viewAlarmPushClickArea;

  private View viewCloudControlClickArea;

  public SharePermissionActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    // The four icons get no listener of their own; taps are caught by the matching click areas
    // below rather than by the icons.
    target.ivPlayback = finder.findRequiredViewAsType(source, R.id.ivPlayback, "field 'ivPlayback'",
        ImageView.class);
    target.ivTalk = finder.findRequiredViewAsType(source, R.id.ivTalk, "field 'ivTalk'",
        ImageView.class);
    target.ivAlarmPush = finder.findRequiredViewAsType(source, R.id.ivAlarmPush, "field 'ivAlarmPush'",
        ImageView.class);
    target.ivCloudControl = finder.findRequiredViewAsType(source, R.id.ivCloudControl, "field 'ivCloudControl'",
        ImageView.class);
    // Each area is looked up with a method-only description because it fills no field on the
    // target.
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea,
        "method 'onClick'");
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewPlaybackClickArea = finder.findRequiredView(source, R.id.rlPlaybackClickArea,
        "method 'onClick'");
    viewPlaybackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewTalkClickArea = finder.findRequiredView(source, R.id.rlTalkClickArea,
        "method 'onClick'");
    viewTalkClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewAlarmPushClickArea = finder.findRequiredView(source, R.id.rlAlarmPushClickArea,
        "method 'onClick'");
    viewAlarmPushClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewCloudControlClickArea = finder.findRequiredView(source, R.id.rlCloudControlClickArea,
        "method 'onClick'");
    viewCloudControlClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.ivPlayback = null;
    target.ivTalk = null;
    target.ivAlarmPush = null;
    target.ivCloudControl = null;

    this.target = null;
  }
}
