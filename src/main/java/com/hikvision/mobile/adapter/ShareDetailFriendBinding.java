/*
 * Holds one share-detail friend holder in target from construction until unbind. The constructor
 * looks up three views through finder and source and stores them in the holder's fields. unbind
 * nulls those fields and then target, so the views are no longer reachable through the holder. Any
 * further unbind throws.
 */
package com.hikvision.mobile.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fills the icon, name and root fields of a share-detail friend holder from the given source and
 * clears them again on unbind; one binder serves one target.
 */
public class ShareDetailFriendBinding<T extends ShareDetailFriendGridAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public ShareDetailFriendBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails construction, and the
    // quoted text names the field in the error.
    target.ivFriendIco = finder.findRequiredViewAsType(source, R.id.ivFriendIco, "field 'ivFriendIco'", RoundedImageView.class);
    target.tvFriendName = finder.findRequiredViewAsType(source, R.id.tvFriendName, "field 'tvFriendName'", TextView.class);
    target.llRoot = finder.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared before target, while the holder is still reachable.
    target.ivFriendIco = null;
    target.tvFriendName = null;
    target.llRoot = null;

    // A null target is what marks this binding as used up.
    this.target = null;
  }
}
