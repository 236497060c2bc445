/*
 * Binds the text view and enclosing LinearLayout of a DrawerMenuAdapter.ViewHolder item and
 * releases both on unbind. unbind can run only once; after that the cleared target makes any
 * further call throw IllegalStateException.
 */
package com.hikvision.mobile.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * ViewHolder的注入
 */
public class DrawerMenuViewHolderBinding<T extends DrawerMenuAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind.
   */
  protected T target;

  public DrawerMenuViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvItemDrawerMenu = finder.findRequiredViewAsType(source, R.id.tvItemDrawerMenu, "field 'tvItemDrawerMenu'", TextView.class);
    target.llItemLayout = finder.findRequiredViewAsType(source, R.id.llItemLayout, "field 'llItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemDrawerMenu = null;
    target.llItemLayout = null;

    this.target = null;
  }
}
