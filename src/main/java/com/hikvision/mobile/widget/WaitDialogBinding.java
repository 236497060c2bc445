/*
 * Binds a WaitDialog's progress bar and message text view by resource id in the constructor and
 * nulls both in unbind, which throws IllegalStateException if called a second time.
 */
package com.hikvision.mobile.widget;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class WaitDialogBinding<T extends WaitDialog> implements Unbinder {
  protected T target;

  public WaitDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pbWait = finder.findRequiredViewAsType(source, R.id.pbWait, "field 'pbWait'", ProgressBar.class);
    target.tvWait = finder.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbWait = null;
    target.tvWait = null;

    // A null target is what makes a later unbind call fail.
    this.target = null;
  }
}
