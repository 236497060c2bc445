/*
 * Binds ForgetPasswordFragmentImpl's input, send-code button and toolbar views from a source, and
 * forwards button taps to the fragment's no-argument onClick. The constructor fills the fields.
 * unbind nulls them, detaches the single listener it installed, and clears the target so that a
 * repeat call throws.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class ForgetPasswordFragmentViewBinding<T extends ForgetPasswordFragmentImpl> implements Unbinder {
  protected T target;

  /**
   * Only the send-code button gets a listener, so it is the only view unbind must detach.
   */
  private View sendCodeView;

  public ForgetPasswordFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.inputUserId = finder.findRequiredViewAsType(source, R.id.inputUserId, "field 'inputUserId'", InputEdit.class);
    View view;
      // Looked up once as a plain View and then type-checked with castView, so the same view
      // serves both as the button field and as the click source.
      view = finder.findRequiredView(source, R.id.btnSendValidateCode, "field 'btnSendValidateCode' and method 'onClick'");
      target.btnSendValidateCode = finder.castView(view, R.id.btnSendValidateCode, "field 'btnSendValidateCode'", Button.class);
      sendCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              // The tapped view is dropped because onClick takes no argument.
              target.onClick();
          }
      });

    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    // The field name differs from the layout id customTitleBar, and the description string reports
    // the field name on failure.
    target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'llCustomToolBar'", RelativeLayout.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputUserId = null;
    target.btnSendValidateCode = null;
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.llCustomToolBar = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;

    this.target = null;
  }
}
