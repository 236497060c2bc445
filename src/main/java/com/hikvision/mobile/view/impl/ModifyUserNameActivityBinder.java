/*
 * Looks up the name-editing screen's toolbar, text field, clear icon and tip label in source and
 * stores them in a ModifyUserNameActivity. Clicks on the clear icon and on the right toolbar text
 * both go to the activity's OnCLick(View). That method receives the clicked view and must tell the
 * two apart itself. unbind nulls every stored view and detaches both listeners, after which the
 * binder cannot be used again.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class ModifyUserNameActivityBinder<T extends ModifyUserNameActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, so a repeated unbind finds null here and throws
   * IllegalStateException.
   */
  protected T target;

  private View nameClearView;

  private View toolBarRightView;

  public ModifyUserNameActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.etModifyName = finder.findRequiredViewAsType(source, R.id.etModifyName, "field 'etModifyName'", EditText.class);
    View view;
    // findRequiredView throws with this description in its message when the id is absent. The
    // constructor then stops part-way, and fields assigned before this line stay set.
    view = finder.findRequiredView(source, R.id.ivNameClear, "field 'ivNameClear' and method 'OnCLick'");
    target.ivNameClear = finder.castView(view, R.id.ivNameClear, "field 'ivNameClear'", ImageView.class);
    nameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.tvNameTip = finder.findRequiredViewAsType(source, R.id.tvNameTip, "field 'tvNameTip'", TextView.class);
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    // The local view is reused here, and toolBarRightView keeps this second instance so unbind can
    // detach its listener.
    view = finder.findRequiredView(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight' and method 'OnCLick'");
    target.tvCustomToolBarRight = finder.castView(view, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    toolBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomToolBarTitle = null;
    target.etModifyName = null;
    target.ivNameClear = null;
    target.tvNameTip = null;
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarLeft = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;

    // Listeners are removed after the target fields are nulled, which works only because these
    // private handles still point at the views.
    nameClearView.setOnClickListener(null);
    nameClearView = null;
    toolBarRightView.setOnClickListener(null);
    toolBarRightView = null;

    this.target = null;
  }
}
