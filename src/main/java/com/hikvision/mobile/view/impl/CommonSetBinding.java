/*
 * Binds a CommonSetActivity's toolbar views and three SwitchButton views by resource id, and sends
 * clicks on each switch to the activity's OnCLick method through a debouncing listener. The
 * constructor fills the activity's fields and keeps the three switch Views in its own fields.
 * unbind nulls all nine activity fields, then the three Views, then the target, and throws if
 * called again.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SwitchButton;

public class CommonSetBinding<T extends CommonSetActivity> implements Unbinder {
  protected T target;

  /**
   * Raw switch Views that carry the listeners, held here only so unbind can drop them.
   */
  private View swbtnGPRSView;

  private View swbtnMessageView;

  private View swbtnSoundView;

  public CommonSetBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarLeft = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarLeft, "field 'tvCustomToolBarLeft'", TextView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    target.tvCustomToolBarRight = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarRight, "field 'tvCustomToolBarRight'", TextView.class);
    // The switch is found untyped first so it can be cast to SwitchButton for the field and also
    // given a listener; the description names the OnCLick method, so a missing-view error says
    // what needed it.
    view = finder.findRequiredView(source, R.id.swbtnGPRS, "field 'swbtnGPRS' and method 'OnCLick'");
    target.swbtnGPRS = finder.castView(view, R.id.swbtnGPRS, "field 'swbtnGPRS'", SwitchButton.class);
    swbtnGPRSView = view;
    swbtnGPRSView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three switches reach the same OnCLick, which gets the clicked View to tell them
        // apart; a click landing in the same frame as another debounced click is dropped before
        // this call.
        target.OnCLick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.swbtnMessage, "field 'swbtnMessage' and method 'OnCLick'");
    target.swbtnMessage = finder.castView(view, R.id.swbtnMessage, "field 'swbtnMessage'", SwitchButton.class);
    swbtnMessageView = view;
    swbtnMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.swbtnSound, "field 'swbtnSound' and method 'OnCLick'");
    target.swbtnSound = finder.castView(view, R.id.swbtnSound, "field 'swbtnSound'", SwitchButton.class);
    swbtnSoundView = view;
    swbtnSoundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnCLick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCustomToolBarBack = null;
    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarLeft = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.tvCustomToolBarRight = null;
    target.swbtnGPRS = null;
    target.swbtnMessage = null;
    target.swbtnSound = null;

    swbtnGPRSView = null;
    swbtnMessageView = null;
    swbtnSoundView = null;

    this.target = null;
  }
}
