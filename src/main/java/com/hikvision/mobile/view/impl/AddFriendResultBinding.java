/*
 * Binds the profile views of an AddFriendResultActivity (avatar, name, phone and toolbar) from
 * source and forwards clicks on the back area and the add button to its onClick, which has to tell
 * them apart by view id. unbind nulls the five view fields and clears the stored target, so a
 * second unbind throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddFriendResultBinding<T extends AddFriendResultActivity> implements Unbinder {
  protected T target;

  private View viewToolBarBackClickArea;

  private View viewAddFriend;

  public AddFriendResultBinding(final T target, Finder finder, Object source) {
    this.target = target;

    
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    
    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", RoundedImageView.class);
    // The field tvUserName is filled from the view with id tvUserNickNameDetail; the quoted string
    // is only the label the finder puts in its error message.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserNickNameDetail, "field 'tvUserName'", TextView.class);
    target.tvUserPhoneDetail = finder.findRequiredViewAsType(source, R.id.tvUserPhoneDetail, "field 'tvUserPhoneDetail'", TextView.class);
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    
    
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });


    // The add button is kept only as a click source: no field on the activity receives it, so
    // unbind has nothing of it to clear.
    viewAddFriend = finder.findRequiredView(source, R.id.btnAddFriend, "method 'onClick'");
    
    
    viewAddFriend.setOnClickListener(new DebouncingOnClickListener() {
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
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserPhoneDetail = null;

    this.target = null;
  }
}
