/*
 * Looks up six required child views by resource id in the given source and stores them in the
 * matching fields of the target InputEdit, and clears them again in unbind. All binding happens in
 * the constructor. unbind may run once only, because it drops its target and a second call throws
 * IllegalStateException.
 */
package com.hikvision.mobile.widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class InputEditBinding<T extends InputEdit> implements Unbinder {
  protected T target;

  public InputEditBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used to report a view whose id is absent or whose type differs from
    // the given class.
    target.inputLeftImgView = finder.findRequiredViewAsType(source, R.id.inputLeftImgView, "field 'inputLeftImgView'", ImageView.class);
    target.inputEditText = finder.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    target.inputRightImgView = finder.findRequiredViewAsType(source, R.id.inputRightImgView, "field 'inputRightImgView'", ImageView.class);
    target.inputUnderline = finder.findRequiredViewAsType(source, R.id.inputUnderline, "field 'inputUnderline'", ImageView.class);
    target.inputLLForFocus = finder.findRequiredViewAsType(source, R.id.inputLLForFocus, "field 'inputLLForFocus'", LinearLayout.class);
    target.llInputEdit = finder.findRequiredViewAsType(source, R.id.llInputEdit, "field 'llInputEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputLeftImgView = null;
    target.inputEditText = null;
    target.inputRightImgView = null;
    target.inputUnderline = null;
    target.inputLLForFocus = null;
    target.llInputEdit = null;

    // Clearing the reference marks this binding as spent for the check above.
    this.target = null;
  }
}
