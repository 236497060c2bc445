package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.CustomSurfaceView;
import com.videogo.widget.CheckTextButton;

/**
 * Binds CameraPlayActivity's views to its fields and routes clicks on the listed views to the
 * target's single onClick(View). Whoever creates the binding must do so after the layout holding
 * every id below is in place, since each lookup targets that layout.
 */
public class CameraPlayBinding<T extends CameraPlayActivity> implements Unbinder {
  /**
   * Kept so each click listener can call back into the bound activity. Every listener reaches
   * onClick through this target.
   */
  protected T target;

  /**
   * Each *View field keeps the exact view that got a click listener, separate from the typed field
   * on the target. That way the listener's owner stays reachable from the binding itself.
   */
  private View rlToolBarSpecialClickAreaView;

  private View llCameraHistoryView;

  private View svPlayView;

  private View ibControlPauseView;

  private View ibControlSoundView;

  private View tvControlDefinitionView;

  private View ivLoadingPlayView;

  private View tvPTZControlView;

  private View tvPTZCollectView;

  private View rlBackView;

  private View rlBack2View;

  private View rlPlayerCaptureView;

  private View ibPTZControlFullView;

  private View ibControlPTZFullView;

  private View ibControlPauseFullView;

  private View ibControlScreenshotFullView;

  private View ibControlTalkFullView;

  private View ibControlSoundFullView;

  private View ibControlRecordFullView;

  private View ibControlRecordStartFullView;

  private View ibControlTalkStartFullView;

  private View tvControlDefinitionFullView;

  private View rlToolBarBackClickAreaView;

  private View rlToolBarMenuClickAreaView;

  /**
   * The finder resolves each id against source. The quoted text names the field or method for that
   * lookup, so it must match the target member it describes. The two-argument form of finder.a,
   * used before each listener, returns a plain View. The form with a class argument returns that
   * view typed for the target field.
   */
  public CameraPlayBinding(final T target, butterknife.a.b finder, Object source) {
    this.target = target;

    target.rlCameraPlay = finder.a(source, R.id.rlCameraPlay, "field 'rlCameraPlay'", RelativeLayout.class);
    target.viewToolbar = finder.a(source, R.id.viewToolbar, "field 'viewToolbar'", RelativeLayout.class);
    target.ivCustomToolBarBack = finder.a(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.a(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.a(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    // Views that carry both a field and a click handler are looked up twice. The first lookup
    // yields the plain View for the listener, and its description mentions both the field and
    // 'onClick'. The second casts the same id to the field's type.
    View clickView = finder.a(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea' and method 'onClick'");
    // The cast lookup starts from clickView, not source, with the same id, so it resolves to the
    // view just found.
    target.rlToolBarSpecialClickArea = finder.a(clickView, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    rlToolBarSpecialClickAreaView = clickView;
    // All listeners forward to target.onClick with the clicked view. The activity tells the
    // sources apart by view, so each id below needs a matching branch there.
    rlToolBarSpecialClickAreaView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.ivCustomToolBarSpecial = finder.a(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
    clickView = finder.a(source, R.id.llCameraHistory, "field 'llCameraHistory' and method 'onClick'");
    target.llCameraHistory = finder.a(clickView, R.id.llCameraHistory, "field 'llCameraHistory'", ImageButton.class);
    llCameraHistoryView = clickView;
    llCameraHistoryView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    // The video surface itself is clickable, so a tap on the playing picture reaches onClick like
    // any button.
    clickView = finder.a(source, R.id.svPlay, "field 'svPlay' and method 'onClick'");
    target.svPlay = finder.a(clickView, R.id.svPlay, "field 'svPlay'", CustomSurfaceView.class);
    svPlayView = clickView;
    svPlayView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.viewPlayerControl = finder.a(source, R.id.viewPlayerControl, "field 'viewPlayerControl'", LinearLayout.class);
    clickView = finder.a(source, R.id.ibControlPause, "field 'ibControlPause' and method 'onClick'");
    target.ibControlPause = finder.a(clickView, R.id.ibControlPause, "field 'ibControlPause'", ImageButton.class);
    ibControlPauseView = clickView;
    ibControlPauseView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.ibControlSound, "field 'ibControlSound' and method 'onClick'");
    target.ibControlSound = finder.a(clickView, R.id.ibControlSound, "field 'ibControlSound'", ImageButton.class);
    ibControlSoundView = clickView;
    ibControlSoundView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.tvControlDefinition, "field 'tvControlDefinition' and method 'onClick'");
    target.tvControlDefinition = finder.a(clickView, R.id.tvControlDefinition, "field 'tvControlDefinition'", TextView.class);
    tvControlDefinitionView = clickView;
    tvControlDefinitionView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    // ibControlFullscreen is bound without a click handler. Taps on it are not routed through
    // onClick by this binding.
    target.ibControlFullscreen = finder.a(source, R.id.ibControlFullscreen, "field 'ibControlFullscreen'", CheckTextButton.class);
    target.viewLoading = finder.a(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.tvLoadingText = finder.a(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvLoadingHint = finder.a(source, R.id.tvLoadingHint, "field 'tvLoadingHint'", TextView.class);
    clickView = finder.a(source, R.id.ivLoadingPlay, "field 'ivLoadingPlay' and method 'onClick'");
    target.ivLoadingPlay = finder.a(clickView, R.id.ivLoadingPlay, "field 'ivLoadingPlay'", ImageView.class);
    ivLoadingPlayView = clickView;
    ivLoadingPlayView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.viewPTZControlVertical = finder.a(source, R.id.viewPTZControlVertical, "field 'viewPTZControlVertical'", LinearLayout.class);
    target.ivPTZDirection = finder.a(source, R.id.ivPTZDirection, "field 'ivPTZDirection'", ImageView.class);
    clickView = finder.a(source, R.id.tvPTZControl, "field 'tvPTZControl' and method 'onClick'");
    target.tvPTZControl = finder.a(clickView, R.id.tvPTZControl, "field 'tvPTZControl'", TextView.class);
    tvPTZControlView = clickView;
    tvPTZControlView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.tvPTZCollect, "field 'tvPTZCollect' and method 'onClick'");
    target.tvPTZCollect = finder.a(clickView, R.id.tvPTZCollect, "field 'tvPTZCollect'", TextView.class);
    tvPTZCollectView = clickView;
    tvPTZCollectView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.a(clickView, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = clickView;
    rlBackView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.rlBack2, "field 'rlBack2' and method 'onClick'");
    target.rlBack2 = finder.a(clickView, R.id.rlBack2, "field 'rlBack2'", RelativeLayout.class);
    rlBack2View = clickView;
    rlBack2View.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.rlPTZGesture = finder.a(source, R.id.rlPTZGesture, "field 'rlPTZGesture'", RelativeLayout.class);
    target.rlPTZCollect = finder.a(source, R.id.rlPTZCollect, "field 'rlPTZCollect'", RelativeLayout.class);
    target.viewPlayerDirection = finder.a(source, R.id.viewPlayerDirection, "field 'viewPlayerDirection'", RelativeLayout.class);
    target.ivPlayerDirectionUp = finder.a(source, R.id.ivPlayerDirectionUp, "field 'ivPlayerDirectionUp'", ImageView.class);
    target.ivPlayerDirectionDown = finder.a(source, R.id.ivPlayerDirectionDown, "field 'ivPlayerDirectionDown'", ImageView.class);
    target.ivPlayerDirectionLeft = finder.a(source, R.id.ivPlayerDirectionLeft, "field 'ivPlayerDirectionLeft'", ImageView.class);
    target.ivPlayerDirectionRight = finder.a(source, R.id.ivPlayerDirectionRight, "field 'ivPlayerDirectionRight'", ImageView.class);
    target.viewFunctionControl = finder.a(source, R.id.viewFunctionControl, "field 'viewFunctionControl'", RelativeLayout.class);
    clickView = finder.a(source, R.id.rlPlayerCapture, "field 'rlPlayerCapture' and method 'onClick'");
    target.rlPlayerCapture = finder.a(clickView, R.id.rlPlayerCapture, "field 'rlPlayerCapture'", RelativeLayout.class);
    rlPlayerCaptureView = clickView;
    rlPlayerCaptureView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.ivCapture = finder.a(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivCaptureWatermark = finder.a(source, R.id.ivCaptureWatermark, "field 'ivCaptureWatermark'", ImageView.class);
    // The field name and the layout id differ here: the field llPlayerRecord is read from
    // R.id.viewPlayerRecord. Renaming either one must keep this pairing.
    target.llPlayerRecord = finder.a(source, R.id.viewPlayerRecord, "field 'llPlayerRecord'", LinearLayout.class);
    target.ivRecordIcon = finder.a(source, R.id.ivRecordIcon, "field 'ivRecordIcon'", ImageView.class);
    target.tvRecordTime = finder.a(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    target.viewPlayerHorizontal = finder.a(source, R.id.viewPlayerHorizontal, "field 'viewPlayerHorizontal'", RelativeLayout.class);
    target.viewPTZControlHorizontal = finder.a(source, R.id.viewPTZControlHorizontal, "field 'viewPTZControlHorizontal'", RelativeLayout.class);
    clickView = finder.a(source, R.id.ibPTZControlFull, "field 'ibPTZControlFull' and method 'onClick'");
    target.ibPTZControlFull = finder.a(clickView, R.id.ibPTZControlFull, "field 'ibPTZControlFull'", ImageButton.class);
    ibPTZControlFullView = clickView;
    ibPTZControlFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.viewPlayerControlHorizontal = finder.a(source, R.id.viewPlayerControlHorizontal, "field 'viewPlayerControlHorizontal'", LinearLayout.class);
    target.ivPTZUpFull = finder.a(source, R.id.ivPTZUpFull, "field 'ivPTZUpFull'", ImageView.class);
    target.ivPTZDownFull = finder.a(source, R.id.ivPTZDownFull, "field 'ivPTZDownFull'", ImageView.class);
    target.ivPTZLeftFull = finder.a(source, R.id.ivPTZLeftFull, "field 'ivPTZLeftFull'", ImageView.class);
    target.ivPTZRightFull = finder.a(source, R.id.ivPTZRightFull, "field 'ivPTZRightFull'", ImageView.class);
    // The ibControlPTZFull field is typed ImageView despite its ib prefix. The cast here follows
    // the field's declared type.
    clickView = finder.a(source, R.id.ibControlPTZFull, "field 'ibControlPTZFull' and method 'onClick'");
    target.ibControlPTZFull = finder.a(clickView, R.id.ibControlPTZFull, "field 'ibControlPTZFull'", ImageView.class);
    ibControlPTZFullView = clickView;
    ibControlPTZFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    // ibBackFull is a CheckTextButton bound without a click handler, unlike rlBack and rlBack2
    // above.
    target.ibBackFull = finder.a(source, R.id.ibBackFull, "field 'ibBackFull'", CheckTextButton.class);
    clickView = finder.a(source, R.id.ibControlPauseFull, "field 'ibControlPauseFull' and method 'onClick'");
    target.ibControlPauseFull = finder.a(clickView, R.id.ibControlPauseFull, "field 'ibControlPauseFull'", ImageButton.class);
    ibControlPauseFullView = clickView;
    ibControlPauseFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.ibControlScreenshotFull, "field 'ibControlScreenshotFull' and method 'onClick'");
    target.ibControlScreenshotFull = finder.a(clickView, R.id.ibControlScreenshotFull, "field 'ibControlScreenshotFull'", ImageButton.class);
    ibControlScreenshotFullView = clickView;
    ibControlScreenshotFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.ibControlTalkFull, "field 'ibControlTalkFull' and method 'onClick'");
    target.ibControlTalkFull = finder.a(clickView, R.id.ibControlTalkFull, "field 'ibControlTalkFull'", ImageButton.class);
    ibControlTalkFullView = clickView;
    ibControlTalkFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.ibControlSoundFull, "field 'ibControlSoundFull' and method 'onClick'");
    target.ibControlSoundFull = finder.a(clickView, R.id.ibControlSoundFull, "field 'ibControlSoundFull'", ImageButton.class);
    ibControlSoundFullView = clickView;
    ibControlSoundFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.flControlRecordContainerFull = finder.a(source, R.id.flControlRecordContainerFull, "field 'flControlRecordContainerFull'", FrameLayout.class);
    clickView = finder.a(source, R.id.ibControlRecordFull, "field 'ibControlRecordFull' and method 'onClick'");
    target.ibControlRecordFull = finder.a(clickView, R.id.ibControlRecordFull, "field 'ibControlRecordFull'", ImageButton.class);
    ibControlRecordFullView = clickView;
    ibControlRecordFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    // The record-start and talk-start buttons are bound apart from ibControlRecordFull and
    // ibControlTalkFull. Each pair gets its own listener and all of them share the one onClick, so
    // the handler must tell them apart by view.
    clickView = finder.a(source, R.id.ibControlRecordStartFull, "field 'ibControlRecordStartFull' and method 'onClick'");
    target.ibControlRecordStartFull = finder.a(clickView, R.id.ibControlRecordStartFull, "field 'ibControlRecordStartFull'", ImageButton.class);
    ibControlRecordStartFullView = clickView;
    ibControlRecordStartFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.ibControlTalkStartFull, "field 'ibControlTalkStartFull' and method 'onClick'");
    target.ibControlTalkStartFull = finder.a(clickView, R.id.ibControlTalkStartFull, "field 'ibControlTalkStartFull'", ImageButton.class);
    ibControlTalkStartFullView = clickView;
    ibControlTalkStartFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.tvControlDefinitionFull, "field 'tvControlDefinitionFull' and method 'onClick'");
    target.tvControlDefinitionFull = finder.a(clickView, R.id.tvControlDefinitionFull, "field 'tvControlDefinitionFull'", TextView.class);
    tvControlDefinitionFullView = clickView;
    tvControlDefinitionFullView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.tvPlaySpeed = finder.a(source, R.id.tvPlaySpeed, "field 'tvPlaySpeed'", TextView.class);
    target.tvPlaySpeedFull = finder.a(source, R.id.tvPlaySpeedFull, "field 'tvPlaySpeedFull'", TextView.class);
    target.llPlay = finder.a(source, R.id.llPlay, "field 'llPlay'", LinearLayout.class);
    target.viewPlayerPlay = finder.a(source, R.id.viewPlayerPlay, "field 'viewPlayerPlay'", RelativeLayout.class);
    target.tvScaleRatio = finder.a(source, R.id.tvScaleRatio, "field 'tvScaleRatio'", TextView.class);
    // These two toolbar areas get a listener only. No target field is assigned, so the activity
    // can reach them solely through the view passed to onClick.
    clickView = finder.a(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    rlToolBarBackClickAreaView = clickView;
    rlToolBarBackClickAreaView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.a(source, R.id.rlToolBarMenuClickArea, "method 'onClick'");
    rlToolBarMenuClickAreaView = clickView;
    rlToolBarMenuClickAreaView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
  }
}
