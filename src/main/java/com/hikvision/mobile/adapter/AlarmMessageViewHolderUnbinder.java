/*
 * Butter Knife binding for an AlarmMessageAdapter.ViewHolder: the constructor finds each required
 * child of source through the Finder, casts it to its widget type and stores it in the holder, and
 * unbind later sets those same fields to null. The holder is kept in target between the two calls,
 * and unbind clears it.
 */
package com.hikvision.mobile.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class AlarmMessageViewHolderUnbinder<T extends AlarmMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing and names the quoted field in its message,
   * so the layout given as source must hold all nine ids; rlRoot is read from R.id.root.
   */
  public AlarmMessageViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.chkChoose = finder.findRequiredViewAsType(source, R.id.chkChoose, "field 'chkChoose'", CheckBox.class);
    target.alarmPic = finder.findRequiredViewAsType(source, R.id.alarmPic, "field 'alarmPic'", ImageView.class);
    target.alertRedCircle = finder.findRequiredViewAsType(source, R.id.alertRedCircle, "field 'alertRedCircle'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvFromLabel = finder.findRequiredViewAsType(source, R.id.tvFromLabel, "field 'tvFromLabel'", TextView.class);
    target.tvFrom = finder.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    // dividerView is found without a cast, so any View type is accepted there.
    target.dividerView = finder.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chkChoose = null;
    target.alarmPic = null;
    target.alertRedCircle = null;
    target.tvContent = null;
    target.tvFromLabel = null;
    target.tvFrom = null;
    target.tvTime = null;
    target.rlRoot = null;
    target.dividerView = null;

    this.target = null;
  }
}
