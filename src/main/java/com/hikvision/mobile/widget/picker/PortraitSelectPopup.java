/*
 * Shows a full-screen, bottom-anchored popup offering a camera shot or an album pick, and dims the
 * host Activity while it is open. show builds the window and then wires its views, so setTitle
 * only works after show. A tap on either option calls the registered listener and then closes the
 * popup. Touches outside the content panel or on the cancel button only close it. The dismiss
 * listener undoes the dim, and the context must be an Activity for the dimming cast.
 */
package com.hikvision.mobile.widget.picker;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class PortraitSelectPopup implements View.OnClickListener {

  private Context context;
  public PopupWindow popupWindow;
  private ViewGroup rootView;
  private ViewGroup contentView;
  private TextView cancelView;
  private TextView takePhotoView;
  private TextView pickAlbumView;
  private PortraitSelectListener listener;
  private TextView titleView;

  /**
   * Receives the user's choice. Exactly one method is called per option tap, before the popup
   * closes.
   */
  public interface PortraitSelectListener {
    void onTakePhoto();

    void onPickAlbum();
  }

  public PortraitSelectPopup(Context context) {
    this.context = context;
  }

  /**
   * Finds the views inside the popup layout. Root and content both get a RootTouchListener, which
   * tells them apart by view id.
   */
  private void bindViews(View contentView) {
    cancelView = (TextView) contentView.findViewById(R.id.tvCancel);
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismissPopup();
      }
    });

    rootView = (ViewGroup) contentView.findViewById(R.id.root);
    this.contentView = (ViewGroup) contentView.findViewById(R.id.llContent);

    rootView.setOnTouchListener(new RootTouchListener());
    this.contentView.setOnTouchListener(new RootTouchListener());

    takePhotoView = (TextView) contentView.findViewById(R.id.tvTakePhoto);
    takePhotoView.setOnClickListener(this);

    pickAlbumView = (TextView) contentView.findViewById(R.id.tvPickAlbum);
    pickAlbumView.setOnClickListener(this);

    titleView = (TextView) contentView.findViewById(R.id.tvTitle);
  }

  private void dismissPopup() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  private void showPopup(View contentView) {
    if (popupWindow != null && !popupWindow.isShowing()) {
      popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
    setBackgroundDim(true);
  }

  public void show() {
    View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_portraits_select, null);
    // The window fills the screen, so the root view covers everything outside the content panel
    // and can catch touches there.
    popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

    popupWindow.setFocusable(true);
    // A fully transparent background keeps the full-screen root from hiding the Activity beneath,
    // which the dim still darkens.
    ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
    popupWindow.setBackgroundDrawable(colorDrawable);
    popupWindow.setOutsideTouchable(true);

    popupWindow.setAnimationStyle(R.style.bottom_popwindow_anim_style);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        setBackgroundDim(false);
      }
    });
    // The popup must exist before the views are bound, because their handlers call dismissPopup on
    // popupWindow.
    bindViews(contentView);
    showPopup(contentView);
  }

  /**
   * titleView is only assigned in bindViews, so this must follow show.
   */
  public void setTitle(int resId) {
    titleView.setText(resId);
  }

  /**
   * onClick calls the listener without a null check, so it has to be set before the user can tap
   * an option.
   */
  public void setListener(PortraitSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Works the same way as the dimming in DeviceMorePopup. It sets the alpha directly below
   * Honeycomb; otherwise it sets FLAG_DIM_BEHIND and animates the alpha between 1.0 and 0.5 over
   * 400 ms.
   */
  public void setBackgroundDim(boolean turnDim) {
    final Window window = ((Activity) context).getWindow();
    final WindowManager.LayoutParams lp = window.getAttributes();

    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
      if (turnDim) {
        lp.alpha = 0.5f;
      } else {
        lp.alpha = 1.0f;
      }
      window.setAttributes(lp);
    } else {
      window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      ValueAnimator valueAnimator;
      if (turnDim) {
        valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
      } else {
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
      }

      valueAnimator.setDuration(400L);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          lp.alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
          window.setAttributes(lp);
        }
      });

      valueAnimator.start();
    }
  }

  /**
   * A touch on root closes the popup and is not consumed. A touch on the content panel is
   * consumed, so it is not passed on to root and does not close the popup.
   */
  private class RootTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      boolean result = false;
      int id = view.getId();
      if (R.id.root == id) {
        dismissPopup();
      } else if (R.id.llContent == id) {
        result = true;
      }
      return result;
    }
  }

  @Override
  public void onClick(View view) {
    // Each option fires its callback first and then closes the popup, which in turn removes the
    // dim.
    switch (view.getId()) {
      case R.id.tvTakePhoto: {
        listener.onTakePhoto();
        dismissPopup();
      }
      break;
      case R.id.tvPickAlbum: {
        listener.onPickAlbum();
        dismissPopup();
      }
      break;
    }
  }
}
