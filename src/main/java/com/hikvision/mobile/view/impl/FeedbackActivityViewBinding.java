/*
 * Connects FeedbackActivity's view fields to views found in a source through ButterKnife's Finder,
 * and routes taps on the toolbar back area, the toolbar menu area and the type row to the
 * activity's onClick(View). The constructor does every lookup and listener setup at once. unbind
 * reverses that by nulling the activity's fields and detaching the listeners, and it may run only
 * once.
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

public class FeedbackActivityViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View backClickArea;

  private View menuClickArea;

  private View typeArea;

  public FeedbackActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted description when the id is absent or the view is
    // not of the given class.
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);

    View view;
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    backClickArea = view;
    // The tapped view is passed through, so one onClick on the activity serves all three areas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "method 'onClick'");
    menuClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlType, "method 'onClick'");
    typeArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.tvType = null;
    target.etContent = null;

    backClickArea.setOnClickListener(null);
    backClickArea = null;
    menuClickArea.setOnClickListener(null);
    menuClickArea = null;
    typeArea.setOnClickListener(null);
    typeArea = null;

    this.target = null;
  }
}
