/*
 * Binds the views of a device list fragment to fields of a DeviceListFragmentImpl, and releases
 * them on unbind. The constructor resolves each id against source with the Finder and casts the
 * view to the field's type. The back, menu and special toolbar click areas also get a debounced
 * listener that calls target.onClick, and they are held in private fields. unbind() nulls the ten
 * target fields, detaches the back area's listener and clears target, after which another call
 * throws IllegalStateException.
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
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class DeviceListFragmentUnbinder<T extends DeviceListFragmentImpl>
    implements Unbinder
{
  /**
   * The fragment being bound. It is null after unbind().
   */
  protected T target;

  /**
   * Kept so unbind() can remove the back area's click listener.
   */
  private View rlToolBarBackClickAreaView;

  private View rlToolBarMenuClickAreaView;

  private View rlToolBarSpecialClickAreaView;

  /**
   * source is what the Finder searches for the ids. A missing id, or a view of the wrong class,
   * makes the Finder throw with the quoted field description.
   */
  public DeviceListFragmentUnbinder(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source,
        R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'",
        TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source,
        R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'",
        ImageView.class);

    // Found as a plain View first because the same instance must become both the field and the
    // click source.
    View view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea,
        "field 'rlToolBarBackClickArea' and method 'onClick'");
    target.rlToolBarBackClickArea = finder.castView(view,
        R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'",
        RelativeLayout.class);
    rlToolBarBackClickAreaView = view;
    // Debounced: further clicks are ignored until a re-enable posted to the view runs, so a quick
    // double tap on back reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });

    View view2 = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea,
        "field 'rlToolBarMenuClickArea' and method 'onClick'");
    target.rlToolBarMenuClickArea = finder.castView(view2,
        R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'",
        RelativeLayout.class);
    rlToolBarMenuClickAreaView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });

    View view3 = finder.findRequiredView(source, R.id.rlToolBarSpecialClickArea,
        "field 'rlToolBarSpecialClickArea' and method 'onClick'");
    target.rlToolBarSpecialClickArea = finder.castView(view3,
        R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'",
        RelativeLayout.class);
    rlToolBarSpecialClickAreaView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The view for this id must be a PullToRefreshPinnedSectionListView from the app's widget
    // package, or the cast throws.
    target.prlvDeviceList = finder.findRequiredViewAsType(source, R.id.prlvDeviceList,
        "field 'prlvDeviceList'", PullToRefreshPinnedSectionListView.class);
    // The view with id llNoDevices must be a RelativeLayout or a subclass, otherwise castView
    // throws.
    target.llNoDevices = finder.findRequiredViewAsType(source, R.id.llNoDevices,
        "field 'llNoDevices'", RelativeLayout.class);
    target.llGroupContent = finder.findRequiredViewAsType(source, R.id.llGroupContent,
        "field 'llGroupContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.ivCustomToolBarSpecial = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;
    target.rlToolBarSpecialClickArea = null;
    target.prlvDeviceList = null;
    target.llNoDevices = null;
    target.llGroupContent = null;

    // Drops the listener from the back area view, and with it the listener's captured reference to
    // target.
    rlToolBarBackClickAreaView.setOnClickListener(null);
    rlToolBarBackClickAreaView = null;

    this.target = null;
  }
}
