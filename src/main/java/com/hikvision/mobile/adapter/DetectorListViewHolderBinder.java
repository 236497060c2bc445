package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds cover, name and status of a detector row; a second unbind throws.
 */
public class DetectorListViewHolderBinder<T extends DetectorListViewAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public DetectorListViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivDetectorCover = finder.findRequiredViewAsType(source, R.id.ivDetectorCover, "field 'ivDetectorCover'", ImageView.class);
    target.tvDetectorName = finder.findRequiredViewAsType(source, R.id.tvDetectorName, "field 'tvDetectorName'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }


  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDetectorCover = null;
    target.tvDetectorName = null;
    target.tvStatus = null;

    this.target = null;
  }
}
