/*
 * Binds the friend detail screen by writing nine views into the activity's fields and wiring three
 * views to forward clicks to its onClick(View). For the back and menu click areas, one lookup
 * feeds both the field and the listener. Views that get listeners are also kept in private fields
 * so unbind can detach them. After that, target is set to null and any further unbind throws.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendDetailActivityUnbinder<T extends FriendDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the listener-bearing views for unbind; the share button is held only here,
   * not on the activity.
   */
  private View viewRlToolBarBackClickArea;

  private View viewRlToolBarMenuClickArea;

  private View viewBtnShare;

  public FriendDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once, then cast to RelativeLayout for the field while the raw View gets the listener;
    // castView throws if the id resolves to another class.
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea' and method 'onClick'");
    target.rlToolBarBackClickArea = finder.castView(view, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    viewRlToolBarBackClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea' and method 'onClick'");
    target.rlToolBarMenuClickArea = finder.castView(view, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    viewRlToolBarMenuClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", RoundedImageView.class);
    target.tvUserNickNameDetail = finder.findRequiredViewAsType(source, R.id.tvUserNickNameDetail, "field 'tvUserNickNameDetail'", TextView.class);
    target.tvUserPhoneDetail = finder.findRequiredViewAsType(source, R.id.tvUserPhoneDetail, "field 'tvUserPhoneDetail'", TextView.class);
    target.tvUserNameDetial = finder.findRequiredViewAsType(source, R.id.tvUserNameDetial, "field 'tvUserNameDetial'", TextView.class);
    // The field named root is filled from the id activity_friend_detail, so renaming that id
    // breaks binding here even though the field name stays the same.
    target.root = finder.findRequiredViewAsType(source, R.id.activity_friend_detail, "field 'root'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    viewBtnShare = view;
    // btnShare has no field on the target; its clicks reach onClick with the button view, so the
    // handler has to switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarMenuClickArea = null;
    target.ivUserHead = null;
    target.tvUserNickNameDetail = null;
    target.tvUserPhoneDetail = null;
    target.tvUserNameDetial = null;
    target.root = null;

    // Detaching the listeners stops the views from referencing closures that capture target.
    viewRlToolBarBackClickArea.setOnClickListener(null);
    viewRlToolBarBackClickArea = null;
    viewRlToolBarMenuClickArea.setOnClickListener(null);
    viewRlToolBarMenuClickArea = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    this.target = null;
  }
}
