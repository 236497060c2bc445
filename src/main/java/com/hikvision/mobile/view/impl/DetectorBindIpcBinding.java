/*
 * Binds the views of a DetectorBindIpcActivity's layout to its fields by resource id: toolbar
 * views, detector and camera images and text, the bindable list and a bind button. Only the button
 * gets a click listener, which forwards to the activity's onClick after debouncing. unbind nulls
 * the thirteen activity fields, the button's View and the target, and refuses a repeat call.
 */
package com.hikvision.mobile.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class DetectorBindIpcBinding<T extends DetectorBindIpcActivity> implements Unbinder {
  protected T target;

  /**
   * The button's raw View, held so unbind can release this binding's reference to it.
   */
  private View btnBindView;

  public DetectorBindIpcBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required: an id missing from the layout, or a view whose class differs
    // from the one given, makes the constructor throw IllegalStateException with the quoted field
    // description.
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    target.ivDetectorCover = finder.findRequiredViewAsType(source, R.id.ivDetectorCover, "field 'ivDetectorCover'", ImageView.class);
    target.tvDetectorSerial = finder.findRequiredViewAsType(source, R.id.tvDetectorSerial, "field 'tvDetectorSerial'", TextView.class);
    target.ivLink = finder.findRequiredViewAsType(source, R.id.ivLink, "field 'ivLink'", ImageView.class);
    target.ivIpcCover = finder.findRequiredViewAsType(source, R.id.ivIpcCover, "field 'ivIpcCover'", ImageView.class);
    target.recBindableList = finder.findRequiredViewAsType(source, R.id.recBindableList, "field 'recBindableList'", RecyclerView.class);
    // btnBind is the only view this binding makes clickable; the toolbar areas are stored as
    // fields and get no listener here.
    view = finder.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btnBind, "field 'btnBind'", Button.class);
    btnBindView = view;
    btnBindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // rlDetectorTitle is cast to LinearLayout, so the view with that id must be a LinearLayout or
    // binding fails.
    target.rlDetectorTitle = finder.findRequiredViewAsType(source, R.id.rlDetectorTitle, "field 'rlDetectorTitle'", LinearLayout.class);
    target.llIpcCoverText = finder.findRequiredViewAsType(source, R.id.llIpcCoverText, "field 'llIpcCoverText'", LinearLayout.class);
    target.tvCameraName = finder.findRequiredViewAsType(source, R.id.tvCameraName, "field 'tvCameraName'", TextView.class);
    target.tvBindableTip = finder.findRequiredViewAsType(source, R.id.tvBindableTip, "field 'tvBindableTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.ivDetectorCover = null;
    target.tvDetectorSerial = null;
    target.ivLink = null;
    target.ivIpcCover = null;
    target.recBindableList = null;
    target.btnBind = null;
    target.rlDetectorTitle = null;
    target.llIpcCoverText = null;
    target.tvCameraName = null;
    target.tvBindableTip = null;

    btnBindView = null;

    this.target = null;
  }
}
