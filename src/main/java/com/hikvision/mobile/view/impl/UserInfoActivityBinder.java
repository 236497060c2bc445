/*
 * Binds the user info screen's toolbar, avatar row, nickname, username, phone number and
 * change-password rows to the target by id. Clicks on the five rows go to the target's OnCLick
 * method. The constructor stores each clickable row both on the target and in a private field.
 * unbind nulls the target fields, then uses those private fields to detach the listeners, then
 * clears target, so it can run only once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class UserInfoActivityBinder<T extends UserInfoActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, which sets it to null and rejects any later
   * call.
   */
  protected T target;

  /**
   * This and the four View fields below are kept only so unbind can remove listeners after the
   * target's own fields are nulled.
   */
  private View userPortraitsView;

  private View nicknameView;

  private View userNameView;

  private View phoneNumberView;

  private View modifyPasswordView;

  /**
   * Only five toolbar views are bound here, with no left or right toolbar text. A layout that
   * lacks any of the looked-up ids fails construction with the quoted field name.
   */
  public UserInfoActivityBinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.llCustomToolBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.ivHeadRightArrow = finder.findRequiredViewAsType(source, R.id.ivHeadRightArrow, "field 'ivHeadRightArrow'", ImageView.class);
    // The row is fetched untyped first so the same reference can be cast for the field and given
    // the listener.
    view = finder.findRequiredView(source, R.id.rlUserPortraits, "field 'rlUserPortraits' and method 'OnCLick'");
    target.rlUserPortraits = finder.castView(view, R.id.rlUserPortraits, "field 'rlUserPortraits'", RelativeLayout.class);
    userPortraitsView = view;
    // The debouncing listener lets a quick double tap on the avatar row reach OnCLick only once.
    // All five rows share that handler, which tells them apart by the clicked view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.ivNicknameRightArrow = finder.findRequiredViewAsType(source, R.id.ivNicknameRightArrow, "field 'ivNicknameRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlNickname, "field 'rlNickname' and method 'OnCLick'");
    target.rlNickname = finder.castView(view, R.id.rlNickname, "field 'rlNickname'", RelativeLayout.class);
    nicknameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    // tvUsername and rlUserName differ in the case of N. They are separate target fields and must
    // be matched exactly.
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlUserName, "field 'rlUserName' and method 'OnCLick'");
    target.rlUserName = finder.castView(view, R.id.rlUserName, "field 'rlUserName'", RelativeLayout.class);
    userNameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlPhoneNumber, "field 'rlPhoneNumber' and method 'OnCLick'");
    target.rlPhoneNumber = finder.castView(view, R.id.rlPhoneNumber, "field 'rlPhoneNumber'", RelativeLayout.class);
    phoneNumberView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.ivModifyPasswordRightArrow = finder.findRequiredViewAsType(source, R.id.ivModifyPasswordRightArrow, "field 'ivModifyPasswordRightArrow'", ImageView.class);
    // The change-password row is the last clickable view. No view is looked up after it.
    view = finder.findRequiredView(source, R.id.rlModifyPassword, "field 'rlModifyPassword' and method 'OnCLick'");
    target.rlModifyPassword = finder.castView(view, R.id.rlModifyPassword, "field 'rlModifyPassword'", RelativeLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  /**
   * This must follow the constructor and run once. The null check throws on a repeated call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.llCustomToolBar = null;
    target.ivUserHead = null;
    target.ivHeadRightArrow = null;
    target.rlUserPortraits = null;
    target.tvNickname = null;
    target.ivNicknameRightArrow = null;
    target.rlNickname = null;
    target.tvUsername = null;
    target.rlUserName = null;
    target.tvPhoneNumber = null;
    target.rlPhoneNumber = null;
    target.ivModifyPasswordRightArrow = null;
    target.rlModifyPassword = null;

    // Each anonymous listener holds the target. Detaching them stops the views from keeping the
    // activity alive after unbind.
    userPortraitsView.setOnClickListener(null);
    userPortraitsView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;

    this.target = null;
  }
}
