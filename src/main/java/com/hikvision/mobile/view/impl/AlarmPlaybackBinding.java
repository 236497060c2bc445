/*
 * Wires an AlarmPlaybackActivity to its playback screen. Thirty-two views are looked up in source
 * and stored on the activity: the toolbar, the SurfaceView, the loading overlay, the progress bar
 * and times, the playback buttons, the record indicator, the capture preview and the lower capture
 * and record controls. Nine views forward clicks through debounced listeners to the activity's
 * single onClick, which must branch on the view it receives. unbind nulls every one of those 32
 * fields and then clears target, so the binding can be released only once.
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
import com.videogo.widget.CheckTextButton;

public class AlarmPlaybackBinding<T extends AlarmPlaybackActivity> implements Unbinder {
  /**
   * Held only to be read back and cleared by unbind; the click listeners capture the constructor's
   * parameter instead of this field.
   */
  protected T target;

  /**
   * The private View fields below keep the views that received click listeners; they are assigned
   * in the constructor and not read anywhere else in this class.
   */
  private View viewSvPlayback;

  private View viewLoadingPlay;

  private View viewPlaybackPause;

  private View viewPlaybackSound;

  private View viewCapturePreview;

  private View viewControlCapture;

  private View viewControlRecord;

  private View viewControlRecording;

  private View viewToolBarBackClickArea;

  /**
   * Lookups run top to bottom, and each throws IllegalStateException when its id is missing from
   * source. A failure partway leaves the fields assigned before it set on target.
   */
  public AlarmPlaybackBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewToolbar = finder.findRequiredViewAsType(source, R.id.viewToolbar, "field 'viewToolbar'", RelativeLayout.class);
    target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
    target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
    // The SurfaceView itself is clickable here: a tap on the video surface is forwarded to onClick
    // like any button.
    viewSvPlayback = finder.findRequiredView(source, R.id.svPlayback, "field 'svPlayback' and method 'onClick'");
    
    
    target.svPlayback = finder.castView(viewSvPlayback, R.id.svPlayback, "field 'svPlayback'", SurfaceView.class);
    // DebouncingOnClickListener keeps one enabled flag for all its instances, so a tap on the
    // surface and a tap on the pause button in the same frame yield only one onClick call.
    viewSvPlayback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.viewLoading = finder.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.tvLoadingText = finder.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvLoadingHint = finder.findRequiredViewAsType(source, R.id.tvLoadingHint, "field 'tvLoadingHint'", TextView.class);
    // ivLoadingPlay is found once with findRequiredView and then cast to ImageView, so the same
    // instance serves as both the field and the listener's view.
    viewLoadingPlay = finder.findRequiredView(source, R.id.ivLoadingPlay, "field 'ivLoadingPlay' and method 'onClick'");
    
    
    target.ivLoadingPlay = finder.castView(viewLoadingPlay, R.id.ivLoadingPlay, "field 'ivLoadingPlay'", ImageView.class);
    viewLoadingPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.viewPlaybackControl = finder.findRequiredViewAsType(source, R.id.viewPlaybackControl, "field 'viewPlaybackControl'", LinearLayout.class);
    target.tvPlaybackTimeBegin = finder.findRequiredViewAsType(source, R.id.tvPlaybackTimeBegin, "field 'tvPlaybackTimeBegin'", TextView.class);
    // The seek bar is bound as a plain field; no listener of any kind is set on it in this class.
    target.sbPlaybackProgress = finder.findRequiredViewAsType(source, R.id.sbPlaybackProgress, "field 'sbPlaybackProgress'", SeekBar.class);
    target.tvPlaybackTimeEnd = finder.findRequiredViewAsType(source, R.id.tvPlaybackTimeEnd, "field 'tvPlaybackTimeEnd'", TextView.class);
    viewPlaybackPause = finder.findRequiredView(source, R.id.ibPlaybackPause, "field 'ibPlaybackPause' and method 'onClick'");
    
    
    target.ibPlaybackPause = finder.castView(viewPlaybackPause, R.id.ibPlaybackPause, "field 'ibPlaybackPause'", ImageButton.class);
    viewPlaybackPause.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewPlaybackSound = finder.findRequiredView(source, R.id.ibPlaybackSound, "field 'ibPlaybackSound' and method 'onClick'");
    
    
    target.ibPlaybackSound = finder.castView(viewPlaybackSound, R.id.ibPlaybackSound, "field 'ibPlaybackSound'", ImageButton.class);
    viewPlaybackSound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // ibPlaybackCapture is stored without a listener, unlike the pause and sound buttons before
    // it; the capture clicks bound in this class come from ibControlCapture further down.
    target.ibPlaybackCapture = finder.findRequiredViewAsType(source, R.id.ibPlaybackCapture, "field 'ibPlaybackCapture'", ImageButton.class);
    target.flPlaybackRecordContainer = finder.findRequiredViewAsType(source, R.id.flPlaybackRecordContainer, "field 'flPlaybackRecordContainer'", FrameLayout.class);
    // Both CheckTextButton views are required, even though neither gets a listener here.
    target.ctbPlaybackFullscreen = finder.findRequiredViewAsType(source, R.id.ctbPlaybackFullscreen, "field 'ctbPlaybackFullscreen'", CheckTextButton.class);
    target.ctbBackFull = finder.findRequiredViewAsType(source, R.id.ctbBackFull, "field 'ctbBackFull'", CheckTextButton.class);
    target.pbPlaybackProgress = finder.findRequiredViewAsType(source, R.id.pbPlaybackProgress, "field 'pbPlaybackProgress'", ProgressBar.class);
    target.viewPlayerRecord = finder.findRequiredViewAsType(source, R.id.viewPlayerRecord, "field 'viewPlayerRecord'", LinearLayout.class);
    target.ivRecordIcon = finder.findRequiredViewAsType(source, R.id.ivRecordIcon, "field 'ivRecordIcon'", ImageView.class);
    target.tvRecordTime = finder.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    // The capture preview container is itself a click source; the ivCapture and ivCaptureWatermark
    // views bound after it get no listener.
    viewCapturePreview = finder.findRequiredView(source, R.id.viewPlayerCapturePreview, "field 'viewPlayerCapturePreview' and method 'onClick'");
    
    
    target.viewPlayerCapturePreview = finder.castView(viewCapturePreview, R.id.viewPlayerCapturePreview, "field 'viewPlayerCapturePreview'", RelativeLayout.class);
    viewCapturePreview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.ivCapture = finder.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivCaptureWatermark = finder.findRequiredViewAsType(source, R.id.ivCaptureWatermark, "field 'ivCaptureWatermark'", ImageView.class);
    target.llControl = finder.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", LinearLayout.class);
    target.llControlCapture = finder.findRequiredViewAsType(source, R.id.llControlCapture, "field 'llControlCapture'", LinearLayout.class);
    viewControlCapture = finder.findRequiredView(source, R.id.ibControlCapture, "field 'ibControlCapture' and method 'onClick'");
    
    
    target.ibControlCapture = finder.castView(viewControlCapture, R.id.ibControlCapture, "field 'ibControlCapture'", ImageButton.class);
    viewControlCapture.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.llControlRecord = finder.findRequiredViewAsType(source, R.id.llControlRecord, "field 'llControlRecord'", LinearLayout.class);
    target.flControlRecordContainer = finder.findRequiredViewAsType(source, R.id.flControlRecordContainer, "field 'flControlRecordContainer'", FrameLayout.class);
    // ibControlRecord and ibControlRecording are separate required views with separate listeners
    // that both call the same onClick, so the activity distinguishes them by view id.
    viewControlRecord = finder.findRequiredView(source, R.id.ibControlRecord, "field 'ibControlRecord' and method 'onClick'");
    
    
    target.ibControlRecord = finder.castView(viewControlRecord, R.id.ibControlRecord, "field 'ibControlRecord'", ImageButton.class);
    viewControlRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewControlRecording = finder.findRequiredView(source, R.id.ibControlRecording, "field 'ibControlRecording' and method 'onClick'");
    
    
    target.ibControlRecording = finder.castView(viewControlRecording, R.id.ibControlRecording, "field 'ibControlRecording'", ImageButton.class);
    viewControlRecording.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // The back area is the one click source not stored on the activity: only this binding holds
    // it, so unbind has no field of it to clear.
    viewToolBarBackClickArea = finder.findRequiredView(source, R.id.rlToolBarBackClickArea, "method 'onClick'");
    
    
    viewToolBarBackClickArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null once the first call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these 32 fields drops the activity's references to the bound views; activity code
    // that touches them after unbind gets a NullPointerException.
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
    target.ctbPlaybackFullscreen = null;
    target.ctbBackFull = null;
    target.pbPlaybackProgress = null;
    target.viewPlayerRecord = null;
    target.ivRecordIcon = null;
    target.tvRecordTime = null;
    target.viewPlayerCapturePreview = null;
    target.ivCapture = null;
    target.ivCaptureWatermark = null;
    target.llControl = null;
    target.llControlCapture = null;
    target.ibControlCapture = null;
    target.llControlRecord = null;
    target.flControlRecordContainer = null;
    target.ibControlRecord = null;
    target.ibControlRecording = null;

    // Cleared last, after the fields, so the guard above trips on every later call.
    this.target = null;
  }
}
