/*
 * Binds a WorkOrderPhotoDetailActivity's toolbar and photo ViewPager from source and sends clicks
 * on the toolbar menu area and back area to the activity's onClick. Four views become fields;
 * unbind nulls them and clears target, after which another unbind throws.
 */
package com.hikvision.mobile.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class WorkOrderPhotoDetailBinding<T extends WorkOrderPhotoDetailActivity> implements Unbinder {
  protected T target;

  private View viewToolBarMenuClickArea;

  private View viewToolBarBackClickArea;

  public WorkOrderPhotoDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;

    
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    // The menu area is looked up once and then cast, so the RelativeLayout stored on the activity
    // is the same view that carries the debounced listener.
    viewToolBarMenuClickArea = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea' and method 'onClick'");
    
    
    target.rlToolBarMenuClickArea = finder.castView(viewToolBarMenuClickArea, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    viewToolBarMenuClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    // vpLivePhoto gets no listener or adapter here; it is only located and stored.
    target.vpLivePhoto = finder.findRequiredViewAsType(source, R.id.vpLivePhoto, "field 'vpLivePhoto'", ViewPager.class);
    // The back area is kept only in this binding, so it does not appear in unbind.
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    
    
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

    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.ivCustomToolBarMenu = null;
    target.vpLivePhoto = null;

    this.target = null;
  }
}
