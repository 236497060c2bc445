/*
 * Connects a ShareLiveActivity to its inflated layout. Each required id is found, cast to its
 * field's type and stored on the activity, and six views get debounced listeners that all call the
 * activity's onClick(View). Two of those views, the play-time-limit and video-classify click
 * areas, are found only for their listeners and have no target field. For that reason unbind()
 * clears eleven fields and never touches them, and it throws on a second call because the target
 * reference is already cleared.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SwitchButton;

public class ShareLiveActivityBinder<T extends ShareLiveActivity>
    implements Unbinder {
  protected T target;

  /**
   * These are six raw view references, one per clickable view; the last two are used only to
   * attach a listener.
   */
  private View viewToolBarBackClickArea;

  private View viewToolBarRight;

  private View viewShareTop;

  private View viewSound;

  private View viewPlayTimeLimitClickArea;

  private View viewVideoClassifyClickArea;

  public ShareLiveActivityBinder(final T target, Finder finder,
      Object source) {
    this.target = target;

    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea,
        "field 'rlToolBarBackClickArea' and method 'onClick'");
    target.rlToolBarBackClickArea = finder.castView(viewToolBarBackClickArea,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    // In this binder the back click area itself is wired to onClick, so the activity's onClick
    // also receives taps on the back id.
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    // The menu click area is bound only as a field, so taps on it do not reach onClick through
    // this binder.
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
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
    target.ivLivePic = finder.findRequiredViewAsType(source, R.id.ivLivePic, "field 'ivLivePic'",
        ImageView.class);
    target.etLive = finder.findRequiredViewAsType(source, R.id.etLive, "field 'etLive'",
        EditText.class);
    viewShareTop = finder.findRequiredView(source, R.id.swbShareTop,
        "field 'swbShareTop' and method 'onClick'");
    // swbShareTop and swbSound are cast to the app's SwitchButton and, like the toolbar views,
    // forward taps to onClick.
    target.swbShareTop = finder.castView(viewShareTop, R.id.swbShareTop,
        "field 'swbShareTop'", SwitchButton.class);
    viewShareTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvPlayTimeLimit = finder.findRequiredViewAsType(source, R.id.tvPlayTimeLimit,
        "field 'tvPlayTimeLimit'", TextView.class);
    viewSound = finder.findRequiredView(source, R.id.swbSound,
        "field 'swbSound' and method 'onClick'");
    target.swbSound = finder.castView(viewSound, R.id.swbSound, "field 'swbSound'",
        SwitchButton.class);
    viewSound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvVideoClassify = finder.findRequiredViewAsType(source, R.id.tvVideoClassify,
        "field 'tvVideoClassify'", TextView.class);
    // The id searched is activity_share_live but the field is llRoot. The quoted description uses
    // the field name, so a failed lookup reports llRoot rather than the id.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.activity_share_live, "field 'llRoot'",
        LinearLayout.class);
    // The description names only the method because no target field receives this view.
    viewPlayTimeLimitClickArea = finder.findRequiredView(source, R.id.rlPlayTimeLimitClickArea,
        "method 'onClick'");
    viewPlayTimeLimitClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewVideoClassifyClickArea = finder.findRequiredView(source, R.id.rlVideoClassifyClickArea,
        "method 'onClick'");
    viewVideoClassifyClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.ivLivePic = null;
    target.etLive = null;
    target.swbShareTop = null;
    target.tvPlayTimeLimit = null;
    target.swbSound = null;
    target.tvVideoClassify = null;
    target.llRoot = null;

    this.target = null;
  }
}
