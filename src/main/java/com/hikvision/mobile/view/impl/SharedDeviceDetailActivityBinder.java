/*
 * Binds the shared device detail screen: toolbar parts, three start/end time rows plus a full-time
 * label, repeat-date text, privilege texts and arrows, and the root layout. Only rlPermission and
 * rlShareSection get click listeners, and each forwards to the target's OnCLick. The constructor
 * must run before unbind. unbind nulls all target fields, detaches the two listeners through the
 * private references and clears target, after which another unbind throws IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class SharedDeviceDetailActivityBinder<T extends SharedDeviceDetailActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, which uses its null value to refuse a
   * repeated call.
   */
  protected T target;

  /**
   * This field and shareSectionView hold the two clickable rows. unbind can still detach their
   * listeners after the target's own fields are nulled.
   */
  private View permissionView;

  private View shareSectionView;

  /**
   * Every lookup is required. A missing id or a view of the wrong class in source makes
   * construction fail, with the quoted description naming the field.
   */
  public SharedDeviceDetailActivityBinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // The right toolbar text is bound here as a plain field with no click handler.
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
    target.rlToolBarSpecialClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.tvTitleTimePeriod = finder.findRequiredViewAsType(source, R.id.tvTitleTimePeriod, "field 'tvTitleTimePeriod'", TextView.class);
    // The three time rows follow one pattern: start text, end text, then the LinearLayout holding
    // them, numbered 1 to 3 in the field and id names.
    target.tvTimeStart1 = finder.findRequiredViewAsType(source, R.id.tvTimeStart1, "field 'tvTimeStart1'", TextView.class);
    target.tvTimeEnd1 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd1, "field 'tvTimeEnd1'", TextView.class);
    target.llTime1 = finder.findRequiredViewAsType(source, R.id.llTime1, "field 'llTime1'", LinearLayout.class);
    target.tvTimeStart2 = finder.findRequiredViewAsType(source, R.id.tvTimeStart2, "field 'tvTimeStart2'", TextView.class);
    target.tvTimeEnd2 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd2, "field 'tvTimeEnd2'", TextView.class);
    target.llTime2 = finder.findRequiredViewAsType(source, R.id.llTime2, "field 'llTime2'", LinearLayout.class);
    target.tvTimeStart3 = finder.findRequiredViewAsType(source, R.id.tvTimeStart3, "field 'tvTimeStart3'", TextView.class);
    target.tvTimeEnd3 = finder.findRequiredViewAsType(source, R.id.tvTimeEnd3, "field 'tvTimeEnd3'", TextView.class);
    target.llTime3 = finder.findRequiredViewAsType(source, R.id.llTime3, "field 'llTime3'", LinearLayout.class);
    target.tvTimeFull = finder.findRequiredViewAsType(source, R.id.tvTimeFull, "field 'tvTimeFull'", TextView.class);
    target.rlTimePeriod = finder.findRequiredViewAsType(source, R.id.rlTimePeriod, "field 'rlTimePeriod'", RelativeLayout.class);
    target.tvTitleRepDates = finder.findRequiredViewAsType(source, R.id.tvTitleRepDates, "field 'tvTitleRepDates'", TextView.class);
    target.tvShareDates = finder.findRequiredViewAsType(source, R.id.tvShareDates, "field 'tvShareDates'", TextView.class);
    target.ivSharePeriodArrow = finder.findRequiredViewAsType(source, R.id.ivSharePeriodArrow, "field 'ivSharePeriodArrow'", ImageView.class);
    target.tvPrivilegeTitle = finder.findRequiredViewAsType(source, R.id.tvPrivilegeTitle, "field 'tvPrivilegeTitle'", TextView.class);
    target.ivPrivilegeArrow = finder.findRequiredViewAsType(source, R.id.ivPrivilegeArrow, "field 'ivPrivilegeArrow'", ImageView.class);
    // The root layout's resource name uses underscores, activity_shared_device_detail, while the
    // field is camel case. Renaming either side means updating this lookup.
    target.activitySharedDeviceDetail = finder.findRequiredViewAsType(source, R.id.activity_shared_device_detail, "field 'activitySharedDeviceDetail'", LinearLayout.class);
    // The row is fetched untyped so that one reference can be cast for the field and also receive
    // the listener.
    view = finder.findRequiredView(source, R.id.rlPermission, "field 'rlPermission' and method 'OnCLick'");
    target.rlPermission = finder.castView(view, R.id.rlPermission, "field 'rlPermission'", RelativeLayout.class);
    permissionView = view;
    // The debouncing listener ignores a click arriving while an earlier one is still being
    // handled, so a double tap opens the permission flow once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.tvSharePrivilege = finder.findRequiredViewAsType(source, R.id.tvSharePrivilege, "field 'tvSharePrivilege'", TextView.class);
    target.tvSharePrivilege2 = finder.findRequiredViewAsType(source, R.id.tvSharePrivilege2, "field 'tvSharePrivilege2'", TextView.class);
    // The second clickable row shares OnCLick with rlPermission, so the handler must tell them
    // apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rlShareSection, "field 'rlShareSection' and method 'OnCLick'");
    target.rlShareSection = finder.castView(view, R.id.rlShareSection, "field 'rlShareSection'", RelativeLayout.class);
    shareSectionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  /**
   * This must be called once, after the constructor. The null check makes a second call throw
   * instead of failing on the cleared view references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.tvCustomToolBarRight = null;
    target.ivCustomToolBarSpecial = null;
    target.rlToolBarSpecialClickArea = null;
    target.llCustomToolBar = null;
    target.tvTitleTimePeriod = null;
    target.tvTimeStart1 = null;
    target.tvTimeEnd1 = null;
    target.llTime1 = null;
    target.tvTimeStart2 = null;
    target.tvTimeEnd2 = null;
    target.llTime2 = null;
    target.tvTimeStart3 = null;
    target.tvTimeEnd3 = null;
    target.llTime3 = null;
    target.tvTimeFull = null;
    target.rlTimePeriod = null;
    target.tvTitleRepDates = null;
    target.tvShareDates = null;
    target.ivSharePeriodArrow = null;
    target.tvPrivilegeTitle = null;
    target.ivPrivilegeArrow = null;
    target.activitySharedDeviceDetail = null;
    target.rlPermission = null;
    target.tvSharePrivilege = null;
    target.tvSharePrivilege2 = null;
    target.rlShareSection = null;

    // Listeners are removed through the private references because the anonymous listeners capture
    // the target and would otherwise keep it reachable from the views.
    permissionView.setOnClickListener(null);
    permissionView = null;
    shareSectionView.setOnClickListener(null);
    shareSectionView = null;

    this.target = null;
  }
}
