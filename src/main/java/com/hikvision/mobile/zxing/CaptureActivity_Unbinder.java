/*
 * Connects the scan screen's flash control view to CaptureActivity when constructed and clears
 * that link on unbind; unbind may run only once.
 */
package com.hikvision.mobile.zxing;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the torch button of the scan screen onto the activity and sends its clicks to the
 * argument-less target.onClick, which switches the flash on or off.
 */
public class CaptureActivity_Unbinder implements Unbinder {
  protected CaptureActivity target;

  /**
   * Kept so unbind can drop its reference to the clicked view.
   */
  private View ivFlashControlView;

  /**
   * The target is final because the listener captures it. The lookup is required, so a layout
   * without ivFlashControl makes binding throw.
   */
  public CaptureActivity_Unbinder(final CaptureActivity target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.ivFlashControl, "field 'ivFlashControl' and method 'onClick'");
    // castView checks that the found view is an ImageView before the field is set.
    target.ivFlashControl = finder.castView(view, R.id.ivFlashControl, "field 'ivFlashControl'", ImageView.class);
    ivFlashControlView = view;
    // The debouncing listener drops clicks arriving right after one it has just handled, so a
    // quick double tap does not toggle the flash twice.
    ivFlashControlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlashControl = null;

    ivFlashControlView = null;

    this.target = null;
  }
}
