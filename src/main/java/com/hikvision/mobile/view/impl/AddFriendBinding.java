/*
 * Looks up the phone-number input, toolbar title and toolbar menu area in source and stores them
 * on an AddFriendActivity, then routes clicks on the back area and the add button to the
 * activity's onClick. Each lookup is required, so a layout that lacks any of these ids makes
 * construction throw. unbind later clears the three fields and can run only once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class AddFriendBinding<T extends AddFriendActivity> implements Unbinder {
  protected T target;

  private View viewToolBarBackClickArea;

  private View viewAddFriend;

  /**
   * The target parameter is final because the anonymous listeners capture it. A lookup that fails
   * throws after the earlier fields have already been set on target.
   */
  public AddFriendBinding(final T target, Finder finder, Object source) {
    this.target = target;

    
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    
    target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", InputEdit.class);
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    
    
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });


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
    target.etPhoneNumber = null;

    this.target = null;
  }
}
