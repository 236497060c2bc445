/*
 * Binds a FriendListAdapter.ViewHolder's rounded avatar, name label and choice checkbox, and nulls
 * them on unbind. Every lookup is required and typed, so a missing id or wrong view class fails at
 * construction.
 */
package com.hikvision.mobile.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewHolder的注入
 */
public class FriendListViewHolderBinding<T extends FriendListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FriendListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", RoundedImageView.class);
    // The name field is bound from the tvUserNickNameDetail id, not from an id matching the
    // field's own name. Renaming either side must keep this pairing.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserNickNameDetail, "field 'tvUserName'", TextView.class);
    target.chkChoice = finder.findRequiredViewAsType(source, R.id.chkChoice, "field 'chkChoice'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHead = null;
    target.tvUserName = null;
    target.chkChoice = null;

    this.target = null;
  }
}
