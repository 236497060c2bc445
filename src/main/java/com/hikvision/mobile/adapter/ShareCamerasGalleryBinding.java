/*
 * Fills the holder's ivPhoto and btnPlay from the views found through source, and clears them
 * again on unbind. target is the only state: it holds the holder between the two calls, and a null
 * target marks the binding as spent.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the camera cover and play button of a shared-camera gallery holder; unbind may run once.
 */
public class ShareCamerasGalleryBinding<T extends ShareCamerasGalleryAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public ShareCamerasGalleryBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.btnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.btnPlay = null;

    // Dropping the holder reference lets it be collected even while this binding is still
    // referenced.
    this.target = null;
  }
}
