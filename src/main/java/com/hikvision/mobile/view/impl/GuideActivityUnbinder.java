/*
 * Fills the guide screen's pager and four image fields from the layout by id and clears them again
 * on unbind; no listeners are attached, so unbind has only fields to reset.
 */
package com.hikvision.mobile.view.impl;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class GuideActivityUnbinder<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so all five views are
    // required.
    target.vpGuide = finder.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", ViewPager.class);
    target.ivGuideSecond = finder.findRequiredViewAsType(source, R.id.ivGuideSecond, "field 'ivGuideSecond'", ImageView.class);
    target.ivGuideFirst = finder.findRequiredViewAsType(source, R.id.ivGuideFirst, "field 'ivGuideFirst'", ImageView.class);
    target.ivGuideThird = finder.findRequiredViewAsType(source, R.id.ivGuideThird, "field 'ivGuideThird'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGuide = null;
    target.ivGuideSecond = null;
    target.ivGuideFirst = null;
    target.ivGuideThird = null;
    target.ivClose = null;

    this.target = null;
  }
}
