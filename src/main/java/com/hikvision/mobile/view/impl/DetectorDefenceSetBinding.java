/*
 * Binds a DetectorDefenceSetActivity's toolbar views and three SwitchButton views by resource id,
 * and routes clicks on each switch to the activity's single onClick through a debouncing listener.
 * unbind nulls the six activity fields, the three Views kept for the listeners, and then the
 * target, and throws if the target was already cleared.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SwitchButton;

public class DetectorDefenceSetBinding<T extends DetectorDefenceSetActivity> implements Unbinder {
  protected T target;

  /**
   * Raw Views of the three switches, stored so unbind can drop this binding's references to them.
   */
  private View swbtnHomeView;

  private View swbtnOutView;

  private View swbtnSleepView;

  public DetectorDefenceSetBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // Fetched untyped, then cast, so one View serves both the SwitchButton field and the listener;
    // the other two switches follow the same steps in turn.
    view = finder.findRequiredView(source, R.id.swbtnHome, "field 'swbtnHome' and method 'onClick'");
    target.swbtnHome = finder.castView(view, R.id.swbtnHome, "field 'swbtnHome'", SwitchButton.class);
    swbtnHomeView = view;
    swbtnHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The three switches share this handler, which receives the clicked View; a click in the
        // same frame as another debounced click is dropped before it gets here.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.swbtnOut, "field 'swbtnOut' and method 'onClick'");
    target.swbtnOut = finder.castView(view, R.id.swbtnOut, "field 'swbtnOut'", SwitchButton.class);
    swbtnOutView = view;
    swbtnOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.swbtnSleep, "field 'swbtnSleep' and method 'onClick'");
    target.swbtnSleep = finder.castView(view, R.id.swbtnSleep, "field 'swbtnSleep'", SwitchButton.class);
    swbtnSleepView = view;
    swbtnSleepView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarBackClickArea = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.swbtnHome = null;
    target.swbtnOut = null;
    target.swbtnSleep = null;

    swbtnHomeView = null;
    swbtnOutView = null;
    swbtnSleepView = null;

    this.target = null;
  }
}
