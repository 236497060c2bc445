package com.hikvision.mobile.widget;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the progress bar and text views of a WaitDialog by resource id.
 */
public class WaitDialogBinding<T extends WaitDialog> implements Unbinder {
  protected T target;

  public WaitDialogBinding(T target, butterknife.a.b finder, Object source) {
    this.target = target;

    // Both ids must be present in the dialog layout with these view types.
    target.pbWait = finder.a(source, R.id.pbWait, "field 'pbWait'", ProgressBar.class);
    target.tvWait = finder.a(source, R.id.tvWait, "field 'tvWait'", TextView.class);
  }
}
