package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.cmcc.android.xiaowei.R;

/**
 * Binds the alarm-message detail screen, with portrait views and a landscape group. Back, video
 * and menu clicks all go to target.onClick.
 */
public class AlarmMsgDetailBinding<T extends AlarmMsgDetailActivity> implements Unbinder {
  protected T target;

  private View viewBackClickArea;

  private View viewMsgVideoPortrait;

  private View viewMsgMenu;

  public AlarmMsgDetailBinding(final T target, b finder, Object source) {
    this.target = target;
    
    target.ivBack = finder.a(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back click area is the listener view, while the ivBack icon inside it is only stored.
    viewBackClickArea = finder.a(source, R.id.backClickArea, "field 'backClickArea' and method 'onClick'");
    
    
    target.backClickArea = finder.a(viewBackClickArea, R.id.backClickArea, "field 'backClickArea'", LinearLayout.class);
    viewBackClickArea.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });

    target.ivAlarmPicPortrait = finder.a(source, R.id.ivAlarmPicPortrait, "field 'ivAlarmPicPortrait'", ImageView.class);
    target.tvTimePortrait = finder.a(source, R.id.tvTimePortrait, "field 'tvTimePortrait'", TextView.class);
    target.tvAlarmTypeNamePortrait = finder.a(source, R.id.tvAlarmTypeNamePortrait, "field 'tvAlarmTypeNamePortrait'", TextView.class);
    target.tvDeviceNamePortrait = finder.a(source, R.id.tvDeviceNamePortrait, "field 'tvDeviceNamePortrait'", TextView.class);
    // Only the portrait video button is wired here. No landscape counterpart receives clicks
    // through this binding.
    viewMsgVideoPortrait = finder.a(source, R.id.btnMsgVideoPortrait, "field 'btnMsgVideoPortrait' and method 'onClick'");
    
    
    target.btnMsgVideoPortrait = finder.a(viewMsgVideoPortrait, R.id.btnMsgVideoPortrait, "field 'btnMsgVideoPortrait'", Button.class);
    viewMsgVideoPortrait.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });

    target.llPortrait = finder.a(source, R.id.llPortrait, "field 'llPortrait'", LinearLayout.class);
    // The field name and the id differ: the field is llMsgMenu but the id is msgMenu. The
    // description string follows the field name, and the typed lookup on the next line must keep
    // using R.id.msgMenu.
    viewMsgMenu = finder.a(source, R.id.msgMenu, "field 'llMsgMenu' and method 'onClick'");
    
    
    target.llMsgMenu = finder.a(viewMsgMenu, R.id.msgMenu, "field 'llMsgMenu'", LinearLayout.class);
    viewMsgMenu.setOnClickListener(new a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });

    target.ivMenu = finder.a(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivPicLandscape = finder.a(source, R.id.ivPicLandscape, "field 'ivPicLandscape'", ImageView.class);
    target.rlLandscape = finder.a(source, R.id.rlLandscape, "field 'rlLandscape'", RelativeLayout.class);
  }


}
