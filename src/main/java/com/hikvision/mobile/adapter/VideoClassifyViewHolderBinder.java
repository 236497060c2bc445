package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the class label and check-status icon of a video-classify holder; unbind may run only
 * once.
 */
public class VideoClassifyViewHolderBinder<T extends VideoClassifyAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public VideoClassifyViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvVideoClass = finder.findRequiredViewAsType(source, R.id.tvVideoClass, "field 'tvVideoClass'", TextView.class);
    target.ivCheckStatus = finder.findRequiredViewAsType(source, R.id.ivCheckStatus, "field 'ivCheckStatus'", ImageView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the target is dropped after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideoClass = null;
    target.ivCheckStatus = null;

    this.target = null;
  }
}
