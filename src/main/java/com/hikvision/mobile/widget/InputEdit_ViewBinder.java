/*
 * ButterKnife ViewBinder for InputEdit: bind creates an InputEditBinding from the target, finder
 * and source and returns it as the Unbinder.
 */
package com.hikvision.mobile.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputEdit_ViewBinder implements ViewBinder<InputEdit> {
  @Override
  public Unbinder bind(Finder finder, InputEdit target, Object source) {
    return new InputEditBinding<>(target, finder, source);
  }
}
