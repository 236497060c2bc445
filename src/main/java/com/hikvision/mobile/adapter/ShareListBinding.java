/*
 * Keeps a share-list row holder in target while its four views are bound, and lets go of it on
 * unbind. The constructor looks up each view through finder and source and assigns it to the
 * holder field of the same name. unbind nulls those fields and target, and a second unbind throws,
 * since a null target means the binding is spent.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the cover, friends, time and arrow views of a share-list row holder; unbind may run once.
 */
public class ShareListBinding<T extends ShareListAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public ShareListBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail on a missing id or the wrong view type, naming the field given in
    // quotes.
    target.ivDeviceCover = finder.findRequiredViewAsType(source, R.id.ivDeviceCover, "field 'ivDeviceCover'", ImageView.class);
    target.tvShareFriends = finder.findRequiredViewAsType(source, R.id.tvShareFriends, "field 'tvShareFriends'", TextView.class);
    target.tvShareTime = finder.findRequiredViewAsType(source, R.id.tvShareTime, "field 'tvShareTime'", TextView.class);
    target.ivAlbumRightArrow = finder.findRequiredViewAsType(source, R.id.ivAlbumRightArrow, "field 'ivAlbumRightArrow'", ImageView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder's view fields are nulled so it keeps no views after unbind.
    target.ivDeviceCover = null;
    target.tvShareFriends = null;
    target.tvShareTime = null;
    target.ivAlbumRightArrow = null;

    // The holder reference is dropped last, once its fields are cleared.
    this.target = null;
  }
}
