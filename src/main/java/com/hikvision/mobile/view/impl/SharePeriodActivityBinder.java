/*
 * Binds a SharePeriodActivity in two parts. Seven day icons, three SharePeriodView rows, the
 * scroll root and two toolbar views become activity fields, and nine click areas are found only to
 * forward taps to the activity's single onClick(View). Because the click areas have no target
 * fields, unbind() clears just the thirteen fields and leaves the areas and their listeners as
 * they are. The constructor needs a source that already holds every id, since each lookup is
 * required and throws when its id is absent.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SharePeriodView;

public class SharePeriodActivityBinder<T extends SharePeriodActivity>
    implements Unbinder {
  protected T target;

  /**
   * These are nine raw click-area references, one per listener; none of them is written to the
   * target.
   */
  private View viewAddPeriodClickArea;

  private View viewMonClickArea;

  private View viewTuesClickArea;

  private View viewWedClickArea;

  private View viewThurClickArea;

  private View viewFridayClickArea;

  private View viewSatClickArea;

  private View viewSunClickArea;

  private View viewToolBarBackClickArea;

  public SharePeriodActivityBinder(final T target, Finder finder,
      Object source) {
    this.target = target;

    // The day icons are bound only as ImageViews. Their taps arrive through the matching day click
    // areas wired further down.
    target.ivMon = finder.findRequiredViewAsType(source, R.id.ivMon, "field 'ivMon'",
        ImageView.class);
    target.ivTues = finder.findRequiredViewAsType(source, R.id.ivTues, "field 'ivTues'",
        ImageView.class);
    target.ivWed = finder.findRequiredViewAsType(source, R.id.ivWed, "field 'ivWed'",
        ImageView.class);
    target.ivThur = finder.findRequiredViewAsType(source, R.id.ivThur, "field 'ivThur'",
        ImageView.class);
    target.ivFriday = finder.findRequiredViewAsType(source, R.id.ivFriday, "field 'ivFriday'",
        ImageView.class);
    target.ivSat = finder.findRequiredViewAsType(source, R.id.ivSat, "field 'ivSat'",
        ImageView.class);
    target.ivSun = finder.findRequiredViewAsType(source, R.id.ivSun, "field 'ivSun'",
        ImageView.class);
    // The three period rows are bound by fixed ids, so the layout must contain all three even when
    // fewer are in use.
    target.periodOne = finder.findRequiredViewAsType(source, R.id.periodOne,
        "field 'periodOne'", SharePeriodView.class);
    target.periodTwo = finder.findRequiredViewAsType(source, R.id.periodTwo,
        "field 'periodTwo'", SharePeriodView.class);
    target.periodThree = finder.findRequiredViewAsType(source, R.id.periodThree,
        "field 'periodThree'", SharePeriodView.class);
    // root must be a ScrollView or a subclass; otherwise the class check in findRequiredViewAsType
    // throws.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'",
        ScrollView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle,
        "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    // Each click area is searched with a description that names only onClick, so a missing id
    // reports the method rather than a field.
    viewAddPeriodClickArea = finder.findRequiredView(source, R.id.llAddPeriodClickArea,
        "method 'onClick'");
    viewAddPeriodClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewMonClickArea = finder.findRequiredView(source, R.id.rlMonClickArea,
        "method 'onClick'");
    // The listeners below differ only in the view they sit on. onClick must therefore switch on
    // the view's id to tell, for example, the Monday area from the Sunday area.
    viewMonClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewTuesClickArea = finder.findRequiredView(source, R.id.rlTuesClickArea,
        "method 'onClick'");
    viewTuesClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewWedClickArea = finder.findRequiredView(source, R.id.rlWedClickArea,
        "method 'onClick'");
    viewWedClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewThurClickArea = finder.findRequiredView(source, R.id.rlThurClickArea,
        "method 'onClick'");
    viewThurClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewFridayClickArea = finder.findRequiredView(source, R.id.rlFridayClickArea,
        "method 'onClick'");
    viewFridayClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewSatClickArea = finder.findRequiredView(source, R.id.rlSatClickArea,
        "method 'onClick'");
    viewSatClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewSunClickArea = finder.findRequiredView(source, R.id.rlSunClickArea,
        "method 'onClick'");
    viewSunClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back click area is wired last. The menu click area bound earlier gets no listener in
    // this binder.
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea,
        "method 'onClick'");
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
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

    target.ivMon = null;
    target.ivTues = null;
    target.ivWed = null;
    target.ivThur = null;
    target.ivFriday = null;
    target.ivSat = null;
    target.ivSun = null;
    target.periodOne = null;
    target.periodTwo = null;
    target.periodThree = null;
    target.root = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;

    this.target = null;
  }
}
