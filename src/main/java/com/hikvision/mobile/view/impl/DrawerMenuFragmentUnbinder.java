/*
 * Binds the views of a drawer menu fragment to a DrawerMenuFragmentImpl: a HorizontalScrollView
 * level bar with its LinearLayout, the tvLevelAll label, big and small picture icons, and a
 * pull-to-refresh group list. The constructor resolves each id in source through the Finder and
 * casts the view. The label and both icons get debounced listeners that call target.onClick.
 * unbind() nulls the six fields, detaches the label's listener and clears target, after which
 * another call throws IllegalStateException.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class DrawerMenuFragmentUnbinder<T extends DrawerMenuFragmentImpl>
    implements Unbinder
{
  protected T target;

  /**
   * Kept so unbind() can detach this label's click listener.
   */
  private View tvLevelAllView;

  private View ivDeviceBigPicView;

  private View ivDeviceSmallPicView;

  public DrawerMenuFragmentUnbinder(final T target, Finder finder,
      Object source)
  {
    this.target = target;

    target.hsvDrawerLevelBar = finder.findRequiredViewAsType(source, R.id.hsvDrawerLevelBar,
        "field 'hsvDrawerLevelBar'", HorizontalScrollView.class);
    target.llLevelBar = finder.findRequiredViewAsType(source, R.id.llLevelBar,
        "field 'llLevelBar'", LinearLayout.class);

    // Looked up once as a View and then cast, so the field and the listener's view are the same
    // object.
    View view = finder.findRequiredView(source, R.id.tvLevelAll,
        "field 'tvLevelAll' and method 'onClick'");
    target.tvLevelAll = finder.castView(view, R.id.tvLevelAll, "field 'tvLevelAll'",
        TextView.class);
    tvLevelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });

    // The big and small picture icons share target.onClick with tvLevelAll. The handler receives
    // the clicked view as its argument.
    View view2 = finder.findRequiredView(source, R.id.ivDeviceBigPic,
        "field 'ivDeviceBigPic' and method 'onClick'");
    target.ivDeviceBigPic = finder.castView(view2, R.id.ivDeviceBigPic,
        "field 'ivDeviceBigPic'", ImageView.class);
    ivDeviceBigPicView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });

    View view3 = finder.findRequiredView(source, R.id.ivDeviceSmallPic,
        "field 'ivDeviceSmallPic' and method 'onClick'");
    target.ivDeviceSmallPic = finder.castView(view3, R.id.ivDeviceSmallPic,
        "field 'ivDeviceSmallPic'", ImageView.class);
    ivDeviceSmallPicView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The view for this id must be the app's PullToRefreshPinnedSectionListView, or the cast
    // throws.
    target.prlvGroupList = finder.findRequiredViewAsType(source, R.id.prlvGroupList,
        "field 'prlvGroupList'", PullToRefreshPinnedSectionListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind(), so this check rejects a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hsvDrawerLevelBar = null;
    target.llLevelBar = null;
    target.tvLevelAll = null;
    target.ivDeviceBigPic = null;
    target.ivDeviceSmallPic = null;
    target.prlvGroupList = null;

    // Removes the listener so the label no longer references the anonymous class that holds
    // target.
    tvLevelAllView.setOnClickListener(null);
    tvLevelAllView = null;

    this.target = null;
  }
}
