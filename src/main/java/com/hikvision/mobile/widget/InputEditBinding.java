package com.hikvision.mobile.widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the views of an InputEdit from its layout by resource id; each field must exist in the
 * layout or the lookup fails.
 */
public class InputEditBinding<T extends InputEdit> implements Unbinder {
  protected T target;

  public InputEditBinding(T target, butterknife.a.b finder, Object source) {
    this.target = target;

    // The string names the field for the error raised when the id is missing or has another view
    // type.
    target.inputLeftImgView = finder.a(source, R.id.inputLeftImgView, "field 'inputLeftImgView'", ImageView.class);
    target.inputEditText = finder.a(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    target.inputRightImgView = finder.a(source, R.id.inputRightImgView, "field 'inputRightImgView'", ImageView.class);
    target.inputUnderline = finder.a(source, R.id.inputUnderline, "field 'inputUnderline'", ImageView.class);
    target.inputLLForFocus = finder.a(source, R.id.inputLLForFocus, "field 'inputLLForFocus'", LinearLayout.class);
    target.llInputEdit = finder.a(source, R.id.llInputEdit, "field 'llInputEdit'", LinearLayout.class);
  }
}
