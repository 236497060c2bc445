/*
 * Binds the user center fragment's profile header, menu rows, scroll view and logout button.
 * Clicks on eight views (edit button, album, common settings, about, help, logout, friend and
 * share rows) go to the target's onClick. Each clickable view is also kept in a private field, so
 * unbind can remove its listener after the target fields are nulled. unbind expects a prior
 * constructor call and works once, then clears target so a later call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.ZoomScrollView;

public class UserCenterFragmentBinder<T extends UserCenterFragment> implements Unbinder {
  /**
   * The bound fragment. Its null value after unbind marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the seven View fields below hold the clickable views only for unbind, which detaches
   * each listener.
   */
  private View userEditView;

  private View myAlbumView;

  private View commonSetView;

  private View aboutView;

  private View helpView;

  private View logoutView;

  private View friendView;

  private View shareView;

  /**
   * source is searched by the Finder. Each required lookup fails on a missing id or a wrong view
   * class, and the quoted text names the field and the onClick method in that error.
   */
  public UserCenterFragmentBinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btnUserEdit, "field 'btnUserEdit' and method 'onClick'");
    target.btnUserEdit = finder.castView(view, R.id.btnUserEdit, "field 'btnUserEdit'", ImageButton.class);
    userEditView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so repeated taps on the edit button call onClick once. All eight listeners pass the
    // clicked view, and onClick branches on it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    // The tvUserName field is filled from the view with id tvUserNickNameDetail, so the field and
    // the layout id have different names. Renaming either side requires updating this lookup.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserNickNameDetail, "field 'tvUserName'", TextView.class);
    target.tvUserAccount = finder.findRequiredViewAsType(source, R.id.tvUserAccount, "field 'tvUserAccount'", TextView.class);
    target.ivAlbumRightArrow = finder.findRequiredViewAsType(source, R.id.ivAlbumRightArrow, "field 'ivAlbumRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlMyAlbum, "field 'rlMyAlbum' and method 'onClick'");
    target.rlMyAlbum = finder.castView(view, R.id.rlMyAlbum, "field 'rlMyAlbum'", RelativeLayout.class);
    myAlbumView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSetRightArrow = finder.findRequiredViewAsType(source, R.id.ivSetRightArrow, "field 'ivSetRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlCommonSet, "field 'rlCommonSet' and method 'onClick'");
    target.rlCommonSet = finder.castView(view, R.id.rlCommonSet, "field 'rlCommonSet'", RelativeLayout.class);
    commonSetView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAboutRightArrow = finder.findRequiredViewAsType(source, R.id.ivAboutRightArrow, "field 'ivAboutRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlAbout, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHelpRightArrow = finder.findRequiredViewAsType(source, R.id.ivHelpRightArrow, "field 'ivHelpRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlHelp, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rlHelp, "field 'rlHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view must be the app's ZoomScrollView. The typed lookup fails if the layout holds
    // a plain ScrollView under this id.
    target.scrvUserCenter = finder.findRequiredViewAsType(source, R.id.scrvUserCenter, "field 'scrvUserCenter'", ZoomScrollView.class);
    view = finder.findRequiredView(source, R.id.rlFriend, "field 'rlFriend' and method 'onClick'");
    target.rlFriend = finder.castView(view, R.id.rlFriend, "field 'rlFriend'", RelativeLayout.class);
    friendView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share row is the last clickable view. Its reference is stored in shareView before the
    // listener is set, which matches the order unbind relies on.
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View with no cast, because only its View methods are needed
    // through this field.
    target.vAlbumDivider = finder.findRequiredView(source, R.id.vAlbumDivider, "field 'vAlbumDivider'");
  }

  /**
   * The null check makes a repeated unbind throw IllegalStateException rather than fail on the
   * already-cleared view references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnUserEdit = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserAccount = null;
    target.ivAlbumRightArrow = null;
    target.rlMyAlbum = null;
    target.ivSetRightArrow = null;
    target.rlCommonSet = null;
    target.ivAboutRightArrow = null;
    target.rlAbout = null;
    target.ivHelpRightArrow = null;
    target.rlHelp = null;
    target.btnLogout = null;
    target.scrvUserCenter = null;
    target.rlFriend = null;
    target.rlShare = null;
    target.vAlbumDivider = null;

    // The listeners capture the target fragment. Clearing them lets the fragment be collected even
    // if the views outlive it.
    userEditView.setOnClickListener(null);
    userEditView = null;
    myAlbumView.setOnClickListener(null);
    myAlbumView = null;
    commonSetView.setOnClickListener(null);
    commonSetView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Clearing target last is what makes a second unbind fail fast.
    this.target = null;
  }
}
