/*
 * Binds an AlarmMsgDetailActivity's alarm detail layout: back controls, a portrait block with
 * picture, time, alarm type, device name and video button, a menu, and a landscape picture block.
 * Three of the views (the back area, the video button and the menu) forward clicks to the
 * activity's onClick. All twelve fields are required, so construction succeeds only if both the
 * portrait and the landscape views are present in source at once.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;

public class AlarmMsgDetailBinding<T extends AlarmMsgDetailActivity> implements Unbinder {
  protected T target;

  private View viewBackClickArea;

  private View viewMsgVideoPortrait;

  private View viewMsgMenu;

  public AlarmMsgDetailBinding(final T target, Finder finder, Object source) {
    this.target = target;
    
    // ivBack is only a field; the click goes to the backClickArea bound next.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBackClickArea = finder.findRequiredView(source, R.id.backClickArea, "field 'backClickArea' and method 'onClick'");
    
    
    target.backClickArea = finder.castView(viewBackClickArea, R.id.backClickArea, "field 'backClickArea'", LinearLayout.class);
    viewBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.ivAlarmPicPortrait = finder.findRequiredViewAsType(source, R.id.ivAlarmPicPortrait, "field 'ivAlarmPicPortrait'", ImageView.class);
    target.tvTimePortrait = finder.findRequiredViewAsType(source, R.id.tvTimePortrait, "field 'tvTimePortrait'", TextView.class);
    target.tvAlarmTypeNamePortrait = finder.findRequiredViewAsType(source, R.id.tvAlarmTypeNamePortrait, "field 'tvAlarmTypeNamePortrait'", TextView.class);
    target.tvDeviceNamePortrait = finder.findRequiredViewAsType(source, R.id.tvDeviceNamePortrait, "field 'tvDeviceNamePortrait'", TextView.class);
    viewMsgVideoPortrait = finder.findRequiredView(source, R.id.btnMsgVideoPortrait, "field 'btnMsgVideoPortrait' and method 'onClick'");
    
    
    target.btnMsgVideoPortrait = finder.castView(viewMsgVideoPortrait, R.id.btnMsgVideoPortrait, "field 'btnMsgVideoPortrait'", Button.class);
    viewMsgVideoPortrait.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.llPortrait = finder.findRequiredViewAsType(source, R.id.llPortrait, "field 'llPortrait'", LinearLayout.class);
    // The id msgMenu is stored in the field llMsgMenu; the quoted description only labels the
    // field in error messages, so a type mismatch reports llMsgMenu.
    viewMsgMenu = finder.findRequiredView(source, R.id.msgMenu, "field 'llMsgMenu' and method 'onClick'");
    
    
    target.llMsgMenu = finder.castView(viewMsgMenu, R.id.msgMenu, "field 'llMsgMenu'", LinearLayout.class);
    viewMsgMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // ivMenu carries no listener, so only the msgMenu view above reaches onClick.
    target.ivMenu = finder.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivPicLandscape = finder.findRequiredViewAsType(source, R.id.ivPicLandscape, "field 'ivPicLandscape'", ImageView.class);
    // rlLandscape is the final lookup; if it is missing, the constructor throws after all three
    // listeners have been attached.
    target.rlLandscape = finder.findRequiredViewAsType(source, R.id.rlLandscape, "field 'rlLandscape'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.backClickArea = null;
    target.ivAlarmPicPortrait = null;
    target.tvTimePortrait = null;
    target.tvAlarmTypeNamePortrait = null;
    target.tvDeviceNamePortrait = null;
    target.btnMsgVideoPortrait = null;
    target.llPortrait = null;
    target.llMsgMenu = null;
    target.ivMenu = null;
    target.ivPicLandscape = null;
    target.rlLandscape = null;

    // After this, unbind can no longer reach the activity; its twelve view fields are already
    // null.
    this.target = null;
  }
}
