/*
 * Attaches the views of a camera playback screen to fields of a CameraPlayActivity and routes
 * their taps back to it. The constructor looks up each required view by resource id in the given
 * source, casts it to the field's type, and stores it on the target. For the views that take taps,
 * it installs a ButterKnife DebouncingOnClickListener that forwards to the target's single onClick
 * method. unbind later sets every target field it filled back to null and clears its own
 * reference, so a second call fails. An instance holds a target from construction until unbind.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.CustomSurfaceView;
import com.videogo.widget.CheckTextButton;

/**
 * Binds to any subclass of CameraPlayActivity, since it only touches the view fields and the
 * onClick method declared there. It implements ButterKnife's Unbinder, so the owner must keep the
 * instance and call unbind once when the screen's views are no longer needed.
 */
public class CameraPlayBinding<T extends CameraPlayActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. unbind treats a null value as proof that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps the untyped view that a debouncing click listener was
   * attached to. They are filled once in the constructor and are never assigned again, including
   * in unbind.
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

  /**
   * Unlike the fields above, this view and the next have no matching field on the target, so this
   * private field is the only place the binding keeps them.
   */
  private View rlToolBarBackClickAreaView;

  private View rlToolBarMenuClickAreaView;

  /**
   * Does every lookup in a fixed order. With ButterKnife's Finder, a missing id or a view of the
   * wrong type throws at that step. In that case the later fields stay unassigned, while the
   * target fields already set keep their values. The quoted description strings are used only in
   * those error messages, so they name the target field rather than the layout id.
   */
  public CameraPlayBinding(final T target, Finder finder, Object source) {
    // Stored before any lookup, so this.target is set for the whole life of a successfully built
    // binding.
    this.target = target;

    // A plain required lookup: the view is found by id and cast to RelativeLayout in one call, and
    // no listener is attached.
    target.rlCameraPlay = finder.findRequiredViewAsType(source, R.id.rlCameraPlay, "field 'rlCameraPlay'", RelativeLayout.class);
    target.viewToolbar = finder.findRequiredViewAsType(source, R.id.viewToolbar, "field 'viewToolbar'", RelativeLayout.class);
    target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.ivCustomToolBarMenu = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarMenu, "field 'ivCustomToolBarMenu'", ImageView.class);
    // Views that also take taps are handled in two steps. findRequiredView returns the raw View,
    // and castView then types it for the target field using the same id. The raw View is kept so
    // the listener can be set on it. The description names both the field and the onClick method,
    // so a failure message covers both uses.
    View clickView = finder.findRequiredView(source, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea' and method 'onClick'");
    target.rlToolBarSpecialClickArea = finder.castView(clickView, R.id.rlToolBarSpecialClickArea, "field 'rlToolBarSpecialClickArea'", RelativeLayout.class);
    rlToolBarSpecialClickAreaView = clickView;
    // ButterKnife's debouncing listener ignores a tap that arrives before its reset has run on the
    // main thread. Its enabled flag is shared by all such listeners, so two quick taps on any of
    // these controls deliver only the first to doClick.
    rlToolBarSpecialClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The anonymous class captures the final constructor parameter, not this.target. Clearing
        // this.target in unbind therefore does not stop this call from reaching the activity if a
        // tap still arrives.
        target.onClick(view);
      }
    });
    target.ivCustomToolBarSpecial = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarSpecial, "field 'ivCustomToolBarSpecial'", ImageView.class);
    // clickView is reused for every tappable view. Each block reassigns it before use, so one
    // block's leftover value never reaches the next.
    clickView = finder.findRequiredView(source, R.id.llCameraHistory, "field 'llCameraHistory' and method 'onClick'");
    // castView requires the view with this id to be an ImageButton or a subclass. Anything else
    // makes the constructor throw at this point.
    target.llCameraHistory = finder.castView(clickView, R.id.llCameraHistory, "field 'llCameraHistory'", ImageButton.class);
    llCameraHistoryView = clickView;
    llCameraHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The video surface takes taps too: a tap on CustomSurfaceView goes to the same onClick as the
    // buttons.
    clickView = finder.findRequiredView(source, R.id.svPlay, "field 'svPlay' and method 'onClick'");
    target.svPlay = finder.castView(clickView, R.id.svPlay, "field 'svPlay'", CustomSurfaceView.class);
    svPlayView = clickView;
    // Every handler in this constructor passes the tapped view itself. onClick must tell the
    // controls apart from that view, since no other argument is passed.
    svPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Container views such as this one are bound without listeners. Showing and hiding them is
    // left to the target.
    target.viewPlayerControl = finder.findRequiredViewAsType(source, R.id.viewPlayerControl, "field 'viewPlayerControl'", LinearLayout.class);
    clickView = finder.findRequiredView(source, R.id.ibControlPause, "field 'ibControlPause' and method 'onClick'");
    target.ibControlPause = finder.castView(clickView, R.id.ibControlPause, "field 'ibControlPause'", ImageButton.class);
    ibControlPauseView = clickView;
    ibControlPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.ibControlSound, "field 'ibControlSound' and method 'onClick'");
    target.ibControlSound = finder.castView(clickView, R.id.ibControlSound, "field 'ibControlSound'", ImageButton.class);
    ibControlSoundView = clickView;
    ibControlSoundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.tvControlDefinition, "field 'tvControlDefinition' and method 'onClick'");
    target.tvControlDefinition = finder.castView(clickView, R.id.tvControlDefinition, "field 'tvControlDefinition'", TextView.class);
    tvControlDefinitionView = clickView;
    tvControlDefinitionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // CheckTextButton fields like this one get no listener from this class. Any reaction to their
    // taps must be set up elsewhere.
    target.ibControlFullscreen = finder.findRequiredViewAsType(source, R.id.ibControlFullscreen, "field 'ibControlFullscreen'", CheckTextButton.class);
    // The loading views are looked up as a group. Only the play image among them, bound below,
    // forwards taps.
    target.viewLoading = finder.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.tvLoadingText = finder.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvLoadingHint = finder.findRequiredViewAsType(source, R.id.tvLoadingHint, "field 'tvLoadingHint'", TextView.class);
    // Tapping this image inside the loading view forwards to onClick like the playback controls
    // do.
    clickView = finder.findRequiredView(source, R.id.ivLoadingPlay, "field 'ivLoadingPlay' and method 'onClick'");
    target.ivLoadingPlay = finder.castView(clickView, R.id.ivLoadingPlay, "field 'ivLoadingPlay'", ImageView.class);
    ivLoadingPlayView = clickView;
    ivLoadingPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both the vertical control container and the direction image are bound without listeners.
    target.viewPTZControlVertical = finder.findRequiredViewAsType(source, R.id.viewPTZControlVertical, "field 'viewPTZControlVertical'", LinearLayout.class);
    target.ivPTZDirection = finder.findRequiredViewAsType(source, R.id.ivPTZDirection, "field 'ivPTZDirection'", ImageView.class);
    clickView = finder.findRequiredView(source, R.id.tvPTZControl, "field 'tvPTZControl' and method 'onClick'");
    target.tvPTZControl = finder.castView(clickView, R.id.tvPTZControl, "field 'tvPTZControl'", TextView.class);
    tvPTZControlView = clickView;
    tvPTZControlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.tvPTZCollect, "field 'tvPTZCollect' and method 'onClick'");
    target.tvPTZCollect = finder.castView(clickView, R.id.tvPTZCollect, "field 'tvPTZCollect'", TextView.class);
    tvPTZCollectView = clickView;
    tvPTZCollectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // rlBack and rlBack2 are separate views with separate ids, but both forward to the same
    // onClick. Any difference in behavior must come from the view id there.
    clickView = finder.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(clickView, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = clickView;
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.rlBack2, "field 'rlBack2' and method 'onClick'");
    target.rlBack2 = finder.castView(clickView, R.id.rlBack2, "field 'rlBack2'", RelativeLayout.class);
    rlBack2View = clickView;
    rlBack2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The gesture, collect and direction views in this run are bound as plain fields with no click
    // handling.
    target.rlPTZGesture = finder.findRequiredViewAsType(source, R.id.rlPTZGesture, "field 'rlPTZGesture'", RelativeLayout.class);
    target.rlPTZCollect = finder.findRequiredViewAsType(source, R.id.rlPTZCollect, "field 'rlPTZCollect'", RelativeLayout.class);
    target.viewPlayerDirection = finder.findRequiredViewAsType(source, R.id.viewPlayerDirection, "field 'viewPlayerDirection'", RelativeLayout.class);
    target.ivPlayerDirectionUp = finder.findRequiredViewAsType(source, R.id.ivPlayerDirectionUp, "field 'ivPlayerDirectionUp'", ImageView.class);
    target.ivPlayerDirectionDown = finder.findRequiredViewAsType(source, R.id.ivPlayerDirectionDown, "field 'ivPlayerDirectionDown'", ImageView.class);
    target.ivPlayerDirectionLeft = finder.findRequiredViewAsType(source, R.id.ivPlayerDirectionLeft, "field 'ivPlayerDirectionLeft'", ImageView.class);
    target.ivPlayerDirectionRight = finder.findRequiredViewAsType(source, R.id.ivPlayerDirectionRight, "field 'ivPlayerDirectionRight'", ImageView.class);
    target.viewFunctionControl = finder.findRequiredViewAsType(source, R.id.viewFunctionControl, "field 'viewFunctionControl'", RelativeLayout.class);
    // The capture area is tappable, while the two capture images bound right after it are not.
    clickView = finder.findRequiredView(source, R.id.rlPlayerCapture, "field 'rlPlayerCapture' and method 'onClick'");
    target.rlPlayerCapture = finder.castView(clickView, R.id.rlPlayerCapture, "field 'rlPlayerCapture'", RelativeLayout.class);
    rlPlayerCaptureView = clickView;
    rlPlayerCaptureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivCapture = finder.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivCaptureWatermark = finder.findRequiredViewAsType(source, R.id.ivCaptureWatermark, "field 'ivCaptureWatermark'", ImageView.class);
    // Here the layout id is viewPlayerRecord while the target field is llPlayerRecord. The
    // description uses the field name, so an error about this lookup names llPlayerRecord.
    target.llPlayerRecord = finder.findRequiredViewAsType(source, R.id.viewPlayerRecord, "field 'llPlayerRecord'", LinearLayout.class);
    target.ivRecordIcon = finder.findRequiredViewAsType(source, R.id.ivRecordIcon, "field 'ivRecordIcon'", ImageView.class);
    target.tvRecordTime = finder.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    // The views for the horizontal layout are bound here, apart from the vertical ones. Both sets
    // are found in the same source, so each must exist in that layout regardless of orientation.
    target.viewPlayerHorizontal = finder.findRequiredViewAsType(source, R.id.viewPlayerHorizontal, "field 'viewPlayerHorizontal'", RelativeLayout.class);
    target.viewPTZControlHorizontal = finder.findRequiredViewAsType(source, R.id.viewPTZControlHorizontal, "field 'viewPTZControlHorizontal'", RelativeLayout.class);
    // The full-screen control buttons from here on each get their own forwarding listener,
    // parallel to the non-full-screen controls bound earlier.
    clickView = finder.findRequiredView(source, R.id.ibPTZControlFull, "field 'ibPTZControlFull' and method 'onClick'");
    target.ibPTZControlFull = finder.castView(clickView, R.id.ibPTZControlFull, "field 'ibPTZControlFull'", ImageButton.class);
    ibPTZControlFullView = clickView;
    ibPTZControlFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.viewPlayerControlHorizontal = finder.findRequiredViewAsType(source, R.id.viewPlayerControlHorizontal, "field 'viewPlayerControlHorizontal'", LinearLayout.class);
    // The four full-screen direction images are bound without listeners.
    target.ivPTZUpFull = finder.findRequiredViewAsType(source, R.id.ivPTZUpFull, "field 'ivPTZUpFull'", ImageView.class);
    target.ivPTZDownFull = finder.findRequiredViewAsType(source, R.id.ivPTZDownFull, "field 'ivPTZDownFull'", ImageView.class);
    target.ivPTZLeftFull = finder.findRequiredViewAsType(source, R.id.ivPTZLeftFull, "field 'ivPTZLeftFull'", ImageView.class);
    target.ivPTZRightFull = finder.findRequiredViewAsType(source, R.id.ivPTZRightFull, "field 'ivPTZRightFull'", ImageView.class);
    clickView = finder.findRequiredView(source, R.id.ibControlPTZFull, "field 'ibControlPTZFull' and method 'onClick'");
    // This tappable view is cast to ImageView rather than ImageButton. Any ImageView, including an
    // ImageButton, satisfies the cast.
    target.ibControlPTZFull = finder.castView(clickView, R.id.ibControlPTZFull, "field 'ibControlPTZFull'", ImageView.class);
    ibControlPTZFullView = clickView;
    ibControlPTZFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Like ibControlFullscreen, this CheckTextButton is bound without a listener from this class.
    target.ibBackFull = finder.findRequiredViewAsType(source, R.id.ibBackFull, "field 'ibBackFull'", CheckTextButton.class);
    clickView = finder.findRequiredView(source, R.id.ibControlPauseFull, "field 'ibControlPauseFull' and method 'onClick'");
    target.ibControlPauseFull = finder.castView(clickView, R.id.ibControlPauseFull, "field 'ibControlPauseFull'", ImageButton.class);
    ibControlPauseFullView = clickView;
    ibControlPauseFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.ibControlScreenshotFull, "field 'ibControlScreenshotFull' and method 'onClick'");
    target.ibControlScreenshotFull = finder.castView(clickView, R.id.ibControlScreenshotFull, "field 'ibControlScreenshotFull'", ImageButton.class);
    ibControlScreenshotFullView = clickView;
    ibControlScreenshotFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.ibControlTalkFull, "field 'ibControlTalkFull' and method 'onClick'");
    target.ibControlTalkFull = finder.castView(clickView, R.id.ibControlTalkFull, "field 'ibControlTalkFull'", ImageButton.class);
    ibControlTalkFullView = clickView;
    ibControlTalkFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.ibControlSoundFull, "field 'ibControlSoundFull' and method 'onClick'");
    target.ibControlSoundFull = finder.castView(clickView, R.id.ibControlSoundFull, "field 'ibControlSoundFull'", ImageButton.class);
    ibControlSoundFullView = clickView;
    ibControlSoundFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The record container is plain. The two record buttons bound after it each forward taps
    // separately.
    target.flControlRecordContainerFull = finder.findRequiredViewAsType(source, R.id.flControlRecordContainerFull, "field 'flControlRecordContainerFull'", FrameLayout.class);
    clickView = finder.findRequiredView(source, R.id.ibControlRecordFull, "field 'ibControlRecordFull' and method 'onClick'");
    target.ibControlRecordFull = finder.castView(clickView, R.id.ibControlRecordFull, "field 'ibControlRecordFull'", ImageButton.class);
    ibControlRecordFullView = clickView;
    ibControlRecordFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The record-start and talk-start buttons have their own ids and listeners, apart from
    // ibControlRecordFull and ibControlTalkFull. onClick receives a different view for each.
    clickView = finder.findRequiredView(source, R.id.ibControlRecordStartFull, "field 'ibControlRecordStartFull' and method 'onClick'");
    target.ibControlRecordStartFull = finder.castView(clickView, R.id.ibControlRecordStartFull, "field 'ibControlRecordStartFull'", ImageButton.class);
    ibControlRecordStartFullView = clickView;
    ibControlRecordStartFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.ibControlTalkStartFull, "field 'ibControlTalkStartFull' and method 'onClick'");
    target.ibControlTalkStartFull = finder.castView(clickView, R.id.ibControlTalkStartFull, "field 'ibControlTalkStartFull'", ImageButton.class);
    ibControlTalkStartFullView = clickView;
    ibControlTalkStartFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView = finder.findRequiredView(source, R.id.tvControlDefinitionFull, "field 'tvControlDefinitionFull' and method 'onClick'");
    target.tvControlDefinitionFull = finder.castView(clickView, R.id.tvControlDefinitionFull, "field 'tvControlDefinitionFull'", TextView.class);
    tvControlDefinitionFullView = clickView;
    tvControlDefinitionFullView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The speed, play and scale-ratio views close the field bindings. All of them are plain
    // lookups.
    target.tvPlaySpeed = finder.findRequiredViewAsType(source, R.id.tvPlaySpeed, "field 'tvPlaySpeed'", TextView.class);
    target.tvPlaySpeedFull = finder.findRequiredViewAsType(source, R.id.tvPlaySpeedFull, "field 'tvPlaySpeedFull'", TextView.class);
    target.llPlay = finder.findRequiredViewAsType(source, R.id.llPlay, "field 'llPlay'", LinearLayout.class);
    target.viewPlayerPlay = finder.findRequiredViewAsType(source, R.id.viewPlayerPlay, "field 'viewPlayerPlay'", RelativeLayout.class);
    target.tvScaleRatio = finder.findRequiredViewAsType(source, R.id.tvScaleRatio, "field 'tvScaleRatio'", TextView.class);
    // The description names only the method because no target field is filled. The view is
    // required anyway, and the lookup throws if the id is absent.
    clickView = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    rlToolBarBackClickAreaView = clickView;
    // After construction, this listener can only be reached through the view, because unbind does
    // not touch the private field.
    rlToolBarBackClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same method-only pattern as the back click area: the menu click area is required and its
    // taps go to onClick, but no target field refers to it.
    clickView = finder.findRequiredView(source, R.id.rlToolBarMenuClickArea, "method 'onClick'");
    rlToolBarMenuClickAreaView = clickView;
    rlToolBarMenuClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Sets to null, in the constructor's order, every target field the constructor assigned. It does
   * not remove the click listeners or clear the private View fields. Calling it a second time
   * throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Reads the field into a local once. All the assignments below then go through one reference,
    // which is known to be non-null after the check.
    T target = this.target;
    // this.target is only null after an earlier unbind, so reaching this line means unbind was
    // called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the bound views. Any later use of
    // them in the activity then fails with a NullPointerException instead of touching views that
    // are no longer in use.
    target.rlCameraPlay = null;
    target.viewToolbar = null;
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.ivCustomToolBarMenu = null;
    target.rlToolBarSpecialClickArea = null;
    target.ivCustomToolBarSpecial = null;
    target.llCameraHistory = null;
    target.svPlay = null;
    target.viewPlayerControl = null;
    target.ibControlPause = null;
    target.ibControlSound = null;
    target.tvControlDefinition = null;
    target.ibControlFullscreen = null;
    target.viewLoading = null;
    target.tvLoadingText = null;
    target.tvLoadingHint = null;
    target.ivLoadingPlay = null;
    target.viewPTZControlVertical = null;
    target.ivPTZDirection = null;
    target.tvPTZControl = null;
    target.tvPTZCollect = null;
    target.rlBack = null;
    target.rlBack2 = null;
    target.rlPTZGesture = null;
    target.rlPTZCollect = null;
    target.viewPlayerDirection = null;
    target.ivPlayerDirectionUp = null;
    target.ivPlayerDirectionDown = null;
    target.ivPlayerDirectionLeft = null;
    target.ivPlayerDirectionRight = null;
    target.viewFunctionControl = null;
    target.rlPlayerCapture = null;
    target.ivCapture = null;
    target.ivCaptureWatermark = null;
    target.llPlayerRecord = null;
    target.ivRecordIcon = null;
    target.tvRecordTime = null;
    target.viewPlayerHorizontal = null;
    target.viewPTZControlHorizontal = null;
    target.ibPTZControlFull = null;
    target.viewPlayerControlHorizontal = null;
    target.ivPTZUpFull = null;
    target.ivPTZDownFull = null;
    target.ivPTZLeftFull = null;
    target.ivPTZRightFull = null;
    target.ibControlPTZFull = null;
    target.ibBackFull = null;
    target.ibControlPauseFull = null;
    target.ibControlScreenshotFull = null;
    target.ibControlTalkFull = null;
    target.ibControlSoundFull = null;
    target.flControlRecordContainerFull = null;
    target.ibControlRecordFull = null;
    target.ibControlRecordStartFull = null;
    target.ibControlTalkStartFull = null;
    target.tvControlDefinitionFull = null;
    target.tvPlaySpeed = null;
    target.tvPlaySpeedFull = null;
    target.llPlay = null;
    target.viewPlayerPlay = null;
    target.tvScaleRatio = null;

    // Cleared last, after all field resets. If a reset threw, this.target would stay set and a
    // retry would not be rejected as already cleared.
    this.target = null;
  }
}
