/*
 * Connects an AlarmBoxActivityImpl to its layout: thirteen views are found in source and written
 * to the activity's fields, and six of them also get a debounced listener that calls the
 * activity's onClick. The same onClick serves the back icon, the three alarm-mode icons, the
 * toolbar menu area and the cancel row, so it must branch on the view passed in. unbind reverses
 * the field assignments and clears target, and calling it a second time throws
 * IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.videogo.widget.PinnedHeaderListView;

public class AlarmBoxBinding<T extends AlarmBoxActivityImpl> implements Unbinder {
  protected T target;

  private View viewCustomToolBarBack;

  private View viewAlarmOut;

  private View viewAlarmHome;

  private View viewAlarmSleep;

  private View viewToolBarMenuClickArea;

  private View viewCancelAlarm;

  public AlarmBoxBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // For views that are both a field and a click source, one findRequiredView lookup is made and
    // castView then types it. A wrong widget type in the layout fails at the cast with an
    // IllegalStateException naming the field.
    viewCustomToolBarBack = finder.findRequiredView(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack' and method 'onClick'");
    
    
    target.ivCustomToolBarBack = finder.castView(viewCustomToolBarBack, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    // DebouncingOnClickListener drops a click if another debounced click was accepted and its
    // re-enable has not yet run on the main thread, so tapping two of these icons in the same
    // frame reaches onClick only once.
    viewCustomToolBarBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.lvDetectorList = finder.findRequiredViewAsType(source, R.id.lvDetectorList, "field 'lvDetectorList'", PinnedHeaderListView.class);
    viewAlarmOut = finder.findRequiredView(source, R.id.ivAlarmOut, "field 'ivAlarmOut' and method 'onClick'");
    
    
    target.ivAlarmOut = finder.castView(viewAlarmOut, R.id.ivAlarmOut, "field 'ivAlarmOut'", ImageView.class);
    viewAlarmOut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewAlarmHome = finder.findRequiredView(source, R.id.ivAlarmHome, "field 'ivAlarmHome' and method 'onClick'");
    
    
    target.ivAlarmHome = finder.castView(viewAlarmHome, R.id.ivAlarmHome, "field 'ivAlarmHome'", ImageView.class);
    viewAlarmHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewAlarmSleep = finder.findRequiredView(source, R.id.ivAlarmSleep, "field 'ivAlarmSleep' and method 'onClick'");
    
    
    target.ivAlarmSleep = finder.castView(viewAlarmSleep, R.id.ivAlarmSleep, "field 'ivAlarmSleep'", ImageView.class);
    viewAlarmSleep.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // rlToolBarBackClickArea is stored without a listener; among the toolbar's back-side views
    // only ivCustomToolBarBack forwards clicks.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    viewToolBarMenuClickArea = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea' and method 'onClick'");
    
    
    target.rlToolBarMenuClickArea = finder.castView(viewToolBarMenuClickArea, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    viewToolBarMenuClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewCancelAlarm = finder.findRequiredView(source, R.id.llCancelAlarm, "field 'llCancelAlarm' and method 'onClick'");
    
    
    target.llCancelAlarm = finder.castView(viewCancelAlarm, R.id.llCancelAlarm, "field 'llCancelAlarm'", LinearLayout.class);
    viewCancelAlarm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // The last two lookups are still required: a layout without rlToolBarSpecialClickArea or
    // rlNoDetectors throws here, after all click listeners are already attached.
    target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    
    target.rlNoDetectors = finder.findRequiredViewAsType(source, R.id.rlNoDetectors, "field 'rlNoDetectors'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the null check and the clearing below share one read; the
    // check makes unbind a one-time call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.llCustomToolBar = null;
    target.lvDetectorList = null;
    target.ivAlarmOut = null;
    target.ivAlarmHome = null;
    target.ivAlarmSleep = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;
    target.llCancelAlarm = null;
    target.rlToolBarSpecialClickArea = null;
    target.rlNoDetectors = null;

    // Clearing target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
