/*
 * Connects a CameraPlaybackActivity to the views of its layout. The constructor looks up each
 * required view by resource id through the Finder, stores it in the activity's package-visible
 * fields, and hooks 17 clickable views to the activity's onClick through debouncing listeners.
 * unbind undoes the field writes: it nulls every view field on the activity and the binding's own
 * view references, then drops the target so that a later unbind is refused. The constructor needs
 * the layout to exist in source already, and unbind may run at most once per binding.
 */
package com.hikvision.mobile.view.impl;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.CustomDragLayout;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.PinnedHeaderListView;

/**
 * T may be any subclass of CameraPlaybackActivity, so a subclass is bound by this same code; the
 * activity's fields are written directly from this class, so they cannot be private.
 */
public class CameraPlaybackBinding<T extends CameraPlaybackActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to catch a repeated call.
   */
  protected T target;

  /**
   * Raw View for each view that gets a click listener, held apart from the typed field on the
   * activity. The back area and the two record-source rows have no activity field at all, so this
   * binding holds the only reference to them.
   */
  private View svPlaybackView;

  private View ivLoadingPlayView;

  private View ibPlaybackPauseView;

  private View ibPlaybackSoundView;

  private View ibPlaybackCaptureView;

  private View ibPlaybackRecordView;

  private View ibPlaybackRecordingView;

  private View viewPlayerCapturePreviewView;

  private View tvDeviceDateTitleView;

  private View llDeviceDateMinusView;

  private View llDeviceDatePlusView;

  private View llCloudDateMinusView;

  private View tvCloudDateTitleView;

  private View llCloudDatePlusView;

  private View rlToolBarBackClickAreaView;

  private View llCloudRecordView;

  private View llSDCardRecordView;

  /**
   * source is whatever the Finder searches for ids. Every lookup is required, so the first id
   * missing from the layout makes the Finder throw IllegalStateException with the quoted
   * description; fields assigned before that point stay set on the activity.
   */
  public CameraPlaybackBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Holds the most recent view that needs both a typed field and a listener, and is reused for
    // each one.
    View view;
    // Looks up and casts in one step; a view of a different class throws IllegalStateException
    // here instead of failing at some later use.
    target.viewToolbar = finder.findRequiredViewAsType(source, R.id.viewToolbar, "field 'viewToolbar'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // Views that take clicks are fetched untyped first, so the same View can be cast for the field
    // and also receive the listener; the description names both uses, so a missing-view error says
    // what depended on it.
    view = finder.findRequiredView(source, R.id.svPlayback, "field 'svPlayback' and method 'onClick'");
    target.svPlayback = finder.castView(view, R.id.svPlayback, "field 'svPlayback'", SurfaceView.class);
    // Kept only so that unbind can null this binding's own reference.
    svPlaybackView = view;
    // DebouncingOnClickListener drops a click that lands in the same frame as an earlier click on
    // any debounced view, then calls doClick. The anonymous class captures the final constructor
    // parameter target, not the field, so clearing this.target does not change where it forwards.
    svPlaybackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view on this screen comes to this one onClick, and the View argument is
        // the only clue to which of them fired.
        target.onClick(view);
      }
    });
    target.viewLoading = finder.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.tvLoadingText = finder.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvLoadingHint = finder.findRequiredViewAsType(source, R.id.tvLoadingHint, "field 'tvLoadingHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.ivLoadingPlay, "field 'ivLoadingPlay' and method 'onClick'");
    target.ivLoadingPlay = finder.castView(view, R.id.ivLoadingPlay, "field 'ivLoadingPlay'", ImageView.class);
    ivLoadingPlayView = view;
    ivLoadingPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.viewPlaybackControl = finder.findRequiredViewAsType(source, R.id.viewPlaybackControl, "field 'viewPlaybackControl'", LinearLayout.class);
    target.tvPlaybackTimeBegin = finder.findRequiredViewAsType(source, R.id.tvPlaybackTimeBegin, "field 'tvPlaybackTimeBegin'", TextView.class);
    target.sbPlaybackProgress = finder.findRequiredViewAsType(source, R.id.sbPlaybackProgress, "field 'sbPlaybackProgress'", SeekBar.class);
    target.tvPlaybackTimeEnd = finder.findRequiredViewAsType(source, R.id.tvPlaybackTimeEnd, "field 'tvPlaybackTimeEnd'", TextView.class);
    // Pause, sound and capture each get their own listener instance, but all three forward to the
    // same method.
    view = finder.findRequiredView(source, R.id.ibPlaybackPause, "field 'ibPlaybackPause' and method 'onClick'");
    target.ibPlaybackPause = finder.castView(view, R.id.ibPlaybackPause, "field 'ibPlaybackPause'", ImageButton.class);
    ibPlaybackPauseView = view;
    ibPlaybackPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibPlaybackSound, "field 'ibPlaybackSound' and method 'onClick'");
    target.ibPlaybackSound = finder.castView(view, R.id.ibPlaybackSound, "field 'ibPlaybackSound'", ImageButton.class);
    ibPlaybackSoundView = view;
    ibPlaybackSoundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibPlaybackCapture, "field 'ibPlaybackCapture' and method 'onClick'");
    target.ibPlaybackCapture = finder.castView(view, R.id.ibPlaybackCapture, "field 'ibPlaybackCapture'", ImageButton.class);
    ibPlaybackCaptureView = view;
    ibPlaybackCaptureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The record container is only stored; record and recording, bound next, are separate ids with
    // separate listeners.
    target.flPlaybackRecordContainer = finder.findRequiredViewAsType(source, R.id.flPlaybackRecordContainer, "field 'flPlaybackRecordContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.ibPlaybackRecord, "field 'ibPlaybackRecord' and method 'onClick'");
    target.ibPlaybackRecord = finder.castView(view, R.id.ibPlaybackRecord, "field 'ibPlaybackRecord'", ImageButton.class);
    ibPlaybackRecordView = view;
    ibPlaybackRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibPlaybackRecording, "field 'ibPlaybackRecording' and method 'onClick'");
    target.ibPlaybackRecording = finder.castView(view, R.id.ibPlaybackRecording, "field 'ibPlaybackRecording'", ImageButton.class);
    ibPlaybackRecordingView = view;
    ibPlaybackRecordingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here through tvRecordTime the views are stored for display only and get no listener.
    target.ctbPlaybackFullscreen = finder.findRequiredViewAsType(source, R.id.ctbPlaybackFullscreen, "field 'ctbPlaybackFullscreen'", CheckTextButton.class);
    target.ctbBackFull = finder.findRequiredViewAsType(source, R.id.ctbBackFull, "field 'ctbBackFull'", CheckTextButton.class);
    target.pbPlaybackProgress = finder.findRequiredViewAsType(source, R.id.pbPlaybackProgress, "field 'pbPlaybackProgress'", ProgressBar.class);
    target.viewPlayerRecord = finder.findRequiredViewAsType(source, R.id.viewPlayerRecord, "field 'viewPlayerRecord'", LinearLayout.class);
    target.ivRecordIcon = finder.findRequiredViewAsType(source, R.id.ivRecordIcon, "field 'ivRecordIcon'", ImageView.class);
    target.tvRecordTime = finder.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    // The capture preview is a RelativeLayout yet still clickable: any View accepts an
    // OnClickListener, so the class passed to castView only sets the field's type.
    view = finder.findRequiredView(source, R.id.viewPlayerCapturePreview, "field 'viewPlayerCapturePreview' and method 'onClick'");
    target.viewPlayerCapturePreview = finder.castView(view, R.id.viewPlayerCapturePreview, "field 'viewPlayerCapturePreview'", RelativeLayout.class);
    viewPlayerCapturePreviewView = view;
    viewPlayerCapturePreviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // ivCapture through lvDeviceRecordList are stored without listeners; llRecordSource itself is
    // not clickable, while llCloudRecord and llSDCardRecord near the end are.
    target.ivCapture = finder.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivCaptureWatermark = finder.findRequiredViewAsType(source, R.id.ivCaptureWatermark, "field 'ivCaptureWatermark'", ImageView.class);
    target.llRecordSource = finder.findRequiredViewAsType(source, R.id.llRecordSource, "field 'llRecordSource'", LinearLayout.class);
    target.ivCloudRecord = finder.findRequiredViewAsType(source, R.id.ivCloudRecord, "field 'ivCloudRecord'", ImageView.class);
    target.ivSDCardRecord = finder.findRequiredViewAsType(source, R.id.ivSDCardRecord, "field 'ivSDCardRecord'", ImageView.class);
    target.viewCustomDrag = finder.findRequiredViewAsType(source, R.id.viewCustomDrag, "field 'viewCustomDrag'", CustomDragLayout.class);
    target.lvDeviceRecordList = finder.findRequiredViewAsType(source, R.id.lvDeviceRecordList, "field 'lvDeviceRecordList'", PinnedHeaderListView.class);
    // The device date title and its minus and plus rows all forward to onClick, the same as the
    // cloud date controls further down.
    view = finder.findRequiredView(source, R.id.tvDeviceDateTitle, "field 'tvDeviceDateTitle' and method 'onClick'");
    target.tvDeviceDateTitle = finder.castView(view, R.id.tvDeviceDateTitle, "field 'tvDeviceDateTitle'", TextView.class);
    tvDeviceDateTitleView = view;
    tvDeviceDateTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llDeviceDateMinus, "field 'llDeviceDateMinus' and method 'onClick'");
    target.llDeviceDateMinus = finder.castView(view, R.id.llDeviceDateMinus, "field 'llDeviceDateMinus'", LinearLayout.class);
    llDeviceDateMinusView = view;
    llDeviceDateMinusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llDeviceDatePlus, "field 'llDeviceDatePlus' and method 'onClick'");
    target.llDeviceDatePlus = finder.castView(view, R.id.llDeviceDatePlus, "field 'llDeviceDatePlus'", LinearLayout.class);
    llDeviceDatePlusView = view;
    llDeviceDatePlusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The cloud controls below are bound in minus, title, plus order, not the device order of
    // title, minus, plus; this has no effect, because each lookup stands alone.
    target.llDevice = finder.findRequiredViewAsType(source, R.id.llDevice, "field 'llDevice'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.llCloudDateMinus, "field 'llCloudDateMinus' and method 'onClick'");
    target.llCloudDateMinus = finder.castView(view, R.id.llCloudDateMinus, "field 'llCloudDateMinus'", LinearLayout.class);
    llCloudDateMinusView = view;
    llCloudDateMinusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCloudDateTitle, "field 'tvCloudDateTitle' and method 'onClick'");
    target.tvCloudDateTitle = finder.castView(view, R.id.tvCloudDateTitle, "field 'tvCloudDateTitle'", TextView.class);
    tvCloudDateTitleView = view;
    tvCloudDateTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llCloudDatePlus, "field 'llCloudDatePlus' and method 'onClick'");
    target.llCloudDatePlus = finder.castView(view, R.id.llCloudDatePlus, "field 'llCloudDatePlus'", LinearLayout.class);
    llCloudDatePlusView = view;
    llCloudDatePlusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Lists, containers and empty-state layouts for both record sources are stored without
    // listeners.
    target.lvCloudRecordList = finder.findRequiredViewAsType(source, R.id.lvCloudRecordList, "field 'lvCloudRecordList'", PinnedHeaderListView.class);
    target.llCloud = finder.findRequiredViewAsType(source, R.id.llCloud, "field 'llCloud'", LinearLayout.class);
    target.rlNoDeviceRecords = finder.findRequiredViewAsType(source, R.id.rlNoDeviceRecords, "field 'rlNoDeviceRecords'", RelativeLayout.class);
    target.rlNoCloudRecords = finder.findRequiredViewAsType(source, R.id.rlNoCloudRecords, "field 'rlNoCloudRecords'", RelativeLayout.class);
    target.tvCloudRecord = finder.findRequiredViewAsType(source, R.id.tvCloudRecord, "field 'tvCloudRecord'", TextView.class);
    target.tvSDCardRecord = finder.findRequiredViewAsType(source, R.id.tvSDCardRecord, "field 'tvSDCardRecord'", TextView.class);
    // These last three ids have a method binding but no activity field, so the description names
    // only the method and the raw View lives only in this binding.
    view = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    rlToolBarBackClickAreaView = view;
    rlToolBarBackClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llCloudRecord, "method 'onClick'");
    llCloudRecordView = view;
    llCloudRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llSDCardRecord, "method 'onClick'");
    llSDCardRecordView = view;
    llSDCardRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears references in three steps: activity fields, then this binding's raw views, then target.
   */
  @Override
  public void unbind() {
    // Reads the field once into a local. A null means unbind already ran, and the call is rejected
    // with IllegalStateException rather than repeated.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 45 view fields on the activity are cleared, so any activity code that runs after unbind
    // sees null in them.
    target.viewToolbar = null;
    target.tvCustomToolBarTitle = null;
    target.rlToolBarMenuClickArea = null;
    target.svPlayback = null;
    target.viewLoading = null;
    target.tvLoadingText = null;
    target.tvLoadingHint = null;
    target.ivLoadingPlay = null;
    target.viewPlaybackControl = null;
    target.tvPlaybackTimeBegin = null;
    target.sbPlaybackProgress = null;
    target.tvPlaybackTimeEnd = null;
    target.ibPlaybackPause = null;
    target.ibPlaybackSound = null;
    target.ibPlaybackCapture = null;
    target.flPlaybackRecordContainer = null;
    target.ibPlaybackRecord = null;
    target.ibPlaybackRecording = null;
    target.ctbPlaybackFullscreen = null;
    target.ctbBackFull = null;
    target.pbPlaybackProgress = null;
    target.viewPlayerRecord = null;
    target.ivRecordIcon = null;
    target.tvRecordTime = null;
    target.viewPlayerCapturePreview = null;
    target.ivCapture = null;
    target.ivCaptureWatermark = null;
    target.llRecordSource = null;
    target.ivCloudRecord = null;
    target.ivSDCardRecord = null;
    target.viewCustomDrag = null;
    target.lvDeviceRecordList = null;
    target.tvDeviceDateTitle = null;
    target.llDeviceDateMinus = null;
    target.llDeviceDatePlus = null;
    target.llDevice = null;
    target.llCloudDateMinus = null;
    target.tvCloudDateTitle = null;
    target.llCloudDatePlus = null;
    target.lvCloudRecordList = null;
    target.llCloud = null;
    target.rlNoDeviceRecords = null;
    target.rlNoCloudRecords = null;
    target.tvCloudRecord = null;
    target.tvSDCardRecord = null;

    // Many of these are the same View objects as activity fields cleared above, so both copies are
    // nulled to release them from this binding.
    svPlaybackView = null;
    ivLoadingPlayView = null;
    ibPlaybackPauseView = null;
    ibPlaybackSoundView = null;
    ibPlaybackCaptureView = null;
    ibPlaybackRecordView = null;
    ibPlaybackRecordingView = null;
    viewPlayerCapturePreviewView = null;
    tvDeviceDateTitleView = null;
    llDeviceDateMinusView = null;
    llDeviceDatePlusView = null;
    llCloudDateMinusView = null;
    tvCloudDateTitleView = null;
    llCloudDatePlusView = null;
    rlToolBarBackClickAreaView = null;
    llCloudRecordView = null;
    llSDCardRecordView = null;

    // Cleared last, so the null check at the top lets only the first unbind through.
    this.target = null;
  }
}
