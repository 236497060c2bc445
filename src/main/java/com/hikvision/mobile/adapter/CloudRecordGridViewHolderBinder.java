/*
 * Binds the cover image, start time text and selection view of a CloudRecordGridAdapter holder,
 * and nulls them on unbind. vSelected is looked up as a plain View, so no type check is done on
 * it.
 */
package com.hikvision.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class CloudRecordGridViewHolderBinder<T extends CloudRecordGridAdapter.ViewHolder>  implements Unbinder {
  protected T target;

  public CloudRecordGridViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or of the wrong
    // type.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.vSelected = finder.findRequiredView(source, R.id.vSelected, "field 'vSelected'");
  }


  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvStartTime = null;
    target.vSelected = null;

    this.target = null;
  }
}
