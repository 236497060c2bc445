/*
 * Plays back recorded video around an alarm moment for one camera, acting as the view that the
 * playback presenter drives. On creation it reads the alarm and camera from the intent and builds
 * a window of ten seconds either side of the alarm time. A worker thread then searches that day's
 * device recordings first and cloud recordings second for a file that contains the alarm, and
 * trims the file's times to the window. The worker reports through uiHandler, whose messages call
 * back into the presenter, while player events arrive on playerHandler. The seek bar counts
 * seconds from the chosen file's start time, and isCloudRecord picks which record field every time
 * calculation reads.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.AlarmPlaybackPresenter;
import com.hikvision.mobile.presenter.impl.AlarmPlaybackPresenterImpl;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.FullscreenController;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.AlarmPlaybackView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 报警回放
 */

public class AlarmPlaybackActivity extends BaseActivity implements AlarmPlaybackView {

    /**
     * Refreshed from the display metrics on every layout update, so these hold the size for the
     * current orientation.
     */
    private int screenHeight;//屏幕的高
    private int screenWidth;//屏幕的宽
    @BindView(R.id.ctbBackFull)
    CheckTextButton ctbBackFull;
    @BindView(R.id.ctbPlaybackFullscreen)
    CheckTextButton ctbPlaybackFullscreen;
    @BindView(R.id.flControlRecordContainer)
    FrameLayout flControlRecordContainer;
    @BindView(R.id.flPlaybackRecordContainer)
    FrameLayout flPlaybackRecordContainer;
    @BindView(R.id.ibControlCapture)
    ImageButton ibControlCapture;
    @BindView(R.id.ibControlRecord)
    ImageButton ibControlRecord;
    @BindView(R.id.ibControlRecording)
    ImageButton ibControlRecording;
    @BindView(R.id.ibPlaybackCapture)
    ImageButton ibPlaybackCapture;
    @BindView(R.id.ibPlaybackPause)
    ImageButton ibPlaybackPause;
    @BindView(R.id.ibPlaybackSound)
    ImageButton ibPlaybackSound;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivCaptureWatermark)
    ImageView ivCaptureWatermark;
    @BindView(R.id.ivLoadingPlay)
    ImageView ivLoadingPlay;
    @BindView(R.id.ivRecordIcon)
    ImageView ivRecordIcon;
    @BindView(R.id.llControl)
    LinearLayout llControl;
    @BindView(R.id.llControlCapture)
    LinearLayout llControlCapture;
    @BindView(R.id.llControlRecord)
    LinearLayout llControlRecord;
    @BindView(R.id.pbPlaybackProgress)
    ProgressBar pbPlaybackProgress;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.sbPlaybackProgress)
    SeekBar sbPlaybackProgress;
    @BindView(R.id.svPlayback)
    SurfaceView svPlayback;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.tvLoadingHint)
    TextView tvLoadingHint;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.tvPlaybackTimeBegin)
    TextView tvPlaybackTimeBegin;
    @BindView(R.id.tvPlaybackTimeEnd)
    TextView tvPlaybackTimeEnd;
    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.viewPlaybackControl)
    LinearLayout viewPlaybackControl;
    @BindView(R.id.viewPlayerCapturePreview)
    RelativeLayout viewPlayerCapturePreview;
    @BindView(R.id.viewPlayerRecord)
    LinearLayout viewPlayerRecord;
    @BindView(R.id.viewToolbar)
    RelativeLayout viewToolbar;
    /**
     * Created in initData before any other method uses it, and every player action goes through
     * it.
     */
    private AlarmPlaybackPresenter presenter;
    /**
     * True between onStop and onStart. The recording-state methods use it to choose between the
     * rotation animation and a plain visibility swap of the record buttons.
     */
    private boolean stopped = false;
    /**
     * Registered in onStart and unregistered in onStop. It is cleared in onDestroy.
     */
    private FullscreenController screenHelper = null;

    private RotateViewUtil rotateViewUtil;
    private SurfaceHolder surfaceHolder;

    private AlarmMessage alarmMessage;
    private DX_CameraInfo cameraInfo;

    /**
     * Changed only in onConfigurationChanged and read by the size and fullscreen layout code. It
     * starts as portrait whatever the real orientation is at launch.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set to the alarm time minus ten seconds by startAlarmPlayback before the search thread
     * starts. The thread reads it to trim the found file's start.
     */
    private Calendar startCalendar;
    /**
     * Alarm time plus ten seconds, used to trim the found file's stop time.
     */
    private Calendar endCalendar;
    /**
     * Derived from the display density in initData and subtracted from the usable height in
     * portrait.
     */
    private int toolbarHeight;

    /**
     * Written by the search thread before it posts message 1101. Every progress and seek
     * calculation reads cloudRecord when this is true and deviceRecord otherwise.
     */
    private boolean isCloudRecord = false;//当前播放录像是否为云录像，否则为本地录像

    //云录像文件（用于获取进度条的开始时间和结束时间）
    private EZCloudRecordFile cloudRecord;

    //设备录像文件（报警录像时间点前后10s的本地录像）
    private EZDeviceRecordFile deviceRecord;

    private int playRetryCount = 0;

    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private CustomLoadingDialog loadingDialog = null;

    /**
     * Seek-bar position in seconds, saved in onPause and reset to 0 once onResume has used it.
     */
    private int playPercent = 0;
    /**
     * Surface的控制回调函数
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Kept so that startPlayback and bindSurface can hand the current surface to the
            // player.
            AlarmPlaybackActivity.this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            // After destruction, later calls to startPlayback or bindSurface pass a null holder to
            // the player.
            AlarmPlaybackActivity.this.surfaceHolder = null;
        }
    };

    /**
     * 播放进度条改变监听器
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The listener also runs on setProgress calls made by updateProgress, so the elapsed
            // label follows both playback and user drags.
            String totalTime = DateTimeUtils.formatDuration(i);
            tvPlaybackTimeBegin.setText(totalTime);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //do nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is measured in seconds from the record's start, because onPlaybackPrepared
            // sets the maximum to the duration in seconds.
            int seekPercent = seekBar.getProgress();
            Log.e("AlarmPlaybackActivity", "progress:" + seekPercent);
            pbPlaybackProgress.setProgress(seekPercent);
            //当进度条拖到最后时，停止播放
            if (seekPercent == seekBar.getMax()) {
                // The maximum equals the trimmed duration, so dropping the thumb at the far right
                // stops playback instead of seeking.
                presenter.stopPlayback();
            } else {
                //进入这里都认为是在播放中拖动进度条
                if (isCloudRecord) {
                    if(cloudRecord != null) {
                        // Target time is the record start plus the dragged seconds. For example, a
                        // start of 10:00:00 and progress 7 gives a seek to 10:00:07.
                        long endTime = cloudRecord.getStartTime().getTimeInMillis() + seekPercent * 1000;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(endTime);
                        presenter.seekTo(calendar);
                    }
                } else {
                    if(deviceRecord != null) {
                        // Same calculation against the device file, whose start may already have
                        // been trimmed to the alarm window.
                        long endTime = deviceRecord.getStartTime().getTimeInMillis() + seekPercent * 1000;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(endTime);
                        presenter.seekTo(calendar);
                    }
                }
            }
        }
    };

    /**
     * 播放主界面消息响应
     */
    private Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("AlarmPlaybackActivity","handler msg.what:----------------" + msg.what);
            // The player posts these codes. Each loading stage is turned into a percentage on
            // screen, and start, failure and end are passed to the presenter.
            switch (msg.what) {
                // 回放开始成功
                case 205: {
                    // Marks loading complete before the presenter starts its own follow-up work on
                    // uiHandler.
                    showSearchProgress(100);
                    presenter.onPlaybackStarted(uiHandler);
                }
                break;
                // 回放失败
                case 206:
                    // The player's error code in arg1 is passed through for the presenter to map
                    // to a message.
                    presenter.onPlaybackError(msg.arg1);
                    break;
                // 回放结束
                case 201:
                    presenter.stopPlayback();
                    break;
                // 加载进度20%
                case 214: {
                    showSearchProgress(20);
                }
                break;
                // 加载进度40%
                case 217:{
                    showSearchProgress(40);
                }
                break;
                // 加载进度60%
                case 218: {
                    showSearchProgress(60);
                }
                break;
                // 加载进度80%
                case 219:{
                    showSearchProgress(80);
                }
                break;
                // 无录像文件
                case 216:{
                    // These two search failures pass string resource ids, not player codes, to the
                    // same presenter method.
                    presenter.onPlaybackError(R.string.playback_search_no_record_file);
                }
                break;
                // 搜索文件出错
                case 215:
                    presenter.onPlaybackError(R.string.playback_error_search_record_file);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * UI消息处理
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Receives results from the search thread, from showSearchProgress and from presenter
            // work that was handed this handler. Every branch runs on the main thread.
            switch (msg.what) {
                // 搜索到录像文件，开始播放
                case 1101:
                    // Posted only after the search thread has set isCloudRecord and the matching
                    // record, so startPlayback can read them safely here.
                    presenter.startPlayback();
                    break;
                case 1102: {
                    showPlaybackError(getString(R.string.playback_error_search_record_file));
                    break;
                }
                case 1103: {
                    showPlaybackError(getString(R.string.playback_search_no_record_file));
                    break;
                }
                //同步时间
                case 1002:
                    presenter.syncOsdTime();
                    break;
                case 1106:
                    presenter.startRecording();
                    break;
                case 1107:
                    presenter.stopRecording();
                    break;
                //录像操作闪烁按钮
                case 1003:
                    // Each 1003 message flips the icon's visibility, so repeated messages make it
                    // blink while recording.
                    if (ivRecordIcon.getVisibility() == View.VISIBLE) {
                        ivRecordIcon.setVisibility(View.INVISIBLE);
                    } else {
                        ivRecordIcon.setVisibility(View.VISIBLE);
                    }

                    if (msg.obj != null) {
                        String osdTime = (String) msg.obj;
                        tvRecordTime.setText(osdTime);
                    }
                    break;
                // 存储到本地成功
                case 1104://抓图成功，并显示本地图片
                    Toast.makeText(context, R.string.control_already_save_to_volume, Toast.LENGTH_SHORT).show();
                    // The saved picture's path arrives in obj and is passed to the presenter to
                    // display.
                    String filePath = (String) msg.obj;
                    // 设置播放画面显示的图片
                    presenter.playLocalFile(filePath, true);
                    break;
                case 1105://抓图存储失败
                    Toast.makeText(context, getString(R.string.control_error_capture), Toast.LENGTH_SHORT).show();
                    break;
                case 1108:
                    presenter.keepAlive();
                    break;
                // 加载进度文字刷新
                case 1001:
                    int progress = msg.arg1;
                    // The random bump applies only if no newer stage has replaced the tag during
                    // the one-second delay. For example, a stage of 40 may show anything from 40%
                    // to 59%, and the bump happens once per stage.
                    if ((int) (tvLoadingText.getTag()) == progress) {
                        progress += new Random().nextInt(20);
                        tvLoadingText.setText(progress + "%");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 收到展示进度消息后绑定UI
     */
    public void showSearchProgress(final int progress) {
        // The tag records which stage posted the delayed 1001 message, so a later stage cancels
        // the stale bump.
        tvLoadingText.setTag(progress);
        tvLoadingText.setText(progress + "%");
        // Shows the spinner state of showLoadingState.
        showLoadingState(101, null);
        Message msg = uiHandler.obtainMessage();
        msg.what = 1001;
        msg.arg1 = progress;
        // Delayed by one second so the exact stage value stays visible briefly before the jittered
        // value replaces it.
        uiHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 收到搜索成功消息后开始播放
     */
    @Override
    public void startPlayback(DXPlayer player) {
        //回放开始
        if (player != null) {
            // Handler and surface are attached before startPlayback so that early progress
            // messages and the first frames have somewhere to go.
            player.setHandler(playerHandler);//绑定处理服务回调结果的handler
            player.setSurfaceHolder(surfaceHolder);//绑定播放画面的surfaceview
            // A null record here would throw. This relies on message 1101 having been sent only
            // after a match was stored.
            if (isCloudRecord) {//云录像
                Log.e("AlarmPlaybackActivity", "currentCloudRecord:" + cloudRecord.toString());
                player.startPlayback(cloudRecord);
            } else {
                Log.e("AlarmPlaybackActivity", "currentDeviceRecord:"
                        + Utils.calendar2String(deviceRecord.getStartTime())
                        + "---" + Utils.calendar2String(deviceRecord.getStopTime()));
                player.startPlayback(deviceRecord);
            }
        }
    }

    /**
     * 显示播放失败界面
     */
    @Override
    public void showPlaybackError(String errorMsg) {
        // A null message falls back to the generic playback error text. An empty string is kept
        // and later shown as empty.
        errorMsg = errorMsg == null ? getString(R.string.play_error) : errorMsg;
        // Hides both the full controls and the slim progress bar, so only the error text remains
        // over the video area.
        viewPlaybackControl.setVisibility(View.GONE);
        pbPlaybackProgress.setVisibility(View.GONE);
        showLoadingState(102, errorMsg);
    }

    @Override
    public void showCapture(String filePath, boolean hasWatermark) {
        // The decoded file is shown in the preview. The watermark overlay appears only when
        // hasWatermark is false.
        ivCapture.setImageBitmap(BitmapFactory.decodeFile(filePath));
        if (hasWatermark) {
            ivCaptureWatermark.setVisibility(View.GONE);
        } else {
            ivCaptureWatermark.setVisibility(View.VISIBLE);
        }
        viewPlayerCapturePreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgress(Calendar calendar) {
        // Elapsed seconds from the trimmed record start. For example, a frame time of 10:00:12
        // against a start of 10:00:00 gives 12.
        int currentProgress;

        if(isCloudRecord){
            currentProgress = (int)(calendar.getTimeInMillis() - cloudRecord.getStartTime().getTimeInMillis()) / 1000;
        } else {
            currentProgress = (int)(calendar.getTimeInMillis() - deviceRecord.getStartTime().getTimeInMillis()) / 1000;
        }

        // Both bars share this value, because whichever one is hidden must still be correct when
        // toggleControlsVisibility shows it.
        sbPlaybackProgress.setProgress(currentProgress);
        pbPlaybackProgress.setProgress(currentProgress);
        tvPlaybackTimeBegin.setText(DateTimeUtils.formatDuration(currentProgress));
    }

    @Override
    public void onPlaybackPrepared() {
        // Resets both bars and sets their maximum to the trimmed duration in seconds. A window
        // lying fully inside the file gives 20, and one clipped at a file start of 10:00:00 with
        // an end of 10:00:15 gives 15.
        showLoadingState(100, null);
        viewPlaybackControl.setVisibility(View.VISIBLE);
        pbPlaybackProgress.setVisibility(View.GONE);
        tvPlaybackTimeBegin.setText(R.string.playback_time_default);
        sbPlaybackProgress.setProgress(0);
        pbPlaybackProgress.setProgress(0);
        int duration;
        if (isCloudRecord) {
            duration = (int) (cloudRecord.getStopTime().getTimeInMillis() - cloudRecord.getStartTime().getTimeInMillis()) / 1000;
        } else {
            duration = (int) (deviceRecord.getStopTime().getTimeInMillis() - deviceRecord.getStartTime().getTimeInMillis()) / 1000;
        }
        // Setting the maximum after the reset to 0 means that dragging to the right edge matches
        // getMax in onStopTrackingTouch.
        sbPlaybackProgress.setMax(duration);
        pbPlaybackProgress.setMax(duration);
        tvPlaybackTimeEnd.setText(DateTimeUtils.formatDuration(duration));
        // Sound, capture and record start disabled in initViews and become usable only here or in
        // showPlaying.
        ibPlaybackPause.setImageResource(R.drawable.play_control_stop);
        ibPlaybackSound.setEnabled(true);
        ibControlCapture.setEnabled(true);
        ibControlRecord.setEnabled(true);
    }

    @Override
    public void bindSurface(DXPlayer player) {
        if (player != null) {
            // Rebinds the player to the current surface, which may be null if the surface was
            // destroyed.
            player.setSurfaceHolder(surfaceHolder);
        }
    }

    @Override
    public void showPlaybackFailed(String errorMsg) {
        // Shows the message in the failed state and disables the controls that need a running
        // stream.
        showLoadingState(102, errorMsg);
        ibPlaybackPause.setImageResource(R.drawable.play_control_stop_selector);
        ibPlaybackSound.setEnabled(false);
        ibControlCapture.setEnabled(false);
        ibControlRecord.setEnabled(false);
    }

    @Override
    public void showPlayPaused() {
        // Same result as showPlaybackPaused: the play icon is shown, the centre play button is
        // visible and the stream controls are disabled.
        ibPlaybackPause.setImageResource(R.drawable.play_control_play_selector);
        showLoadingState(103, null);
        ibPlaybackSound.setEnabled(false);
        ibControlCapture.setEnabled(false);
        ibControlRecord.setEnabled(false);
    }

    @Override
    public void toggleControlsVisibility() {
        // Only one of the two bars is visible at a time. Full controls and the slim progress bar
        // swap places on each call.
        if (viewPlaybackControl.getVisibility() == View.VISIBLE) {
            viewPlaybackControl.setVisibility(View.GONE);
            pbPlaybackProgress.setVisibility(View.VISIBLE);
        } else {
            viewPlaybackControl.setVisibility(View.VISIBLE);
            pbPlaybackProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlaybackPaused() {
        ibPlaybackPause.setImageResource(R.drawable.play_control_play_selector);
        // State 103 hides the spinner and error text and shows the centre play button, whose click
        // is handled with the pause button in onClick.
        showLoadingState(103, null);
        ibPlaybackSound.setEnabled(false);
        ibControlCapture.setEnabled(false);
        ibControlRecord.setEnabled(false);
    }

    @Override
    public void showPlaying() {
        // Reverses the paused state by hiding the overlays and enabling sound, capture and
        // recording.
        ibPlaybackPause.setImageResource(R.drawable.play_control_stop_selector);
        showLoadingState(100, null);
        ibPlaybackSound.setEnabled(true);
        ibControlCapture.setEnabled(true);
        ibControlRecord.setEnabled(true);
    }

    @Override
    public void showSoundOn() {
        ibPlaybackSound.setImageResource(R.drawable.play_control_sound_on_selector);
    }

    @Override
    public void showSoundOff() {
        ibPlaybackSound.setImageResource(R.drawable.play_control_sound_off_selector);
    }

    @Override
    public void showRecordingStarted() {
        // While stopped, the swap is done through the rotation helper, otherwise by setting
        // visibility directly. The same rule applies in the other recording methods.
        if (stopped) {
            rotateViewUtil.applyRotation(flControlRecordContainer, ibControlRecord, ibControlRecording, 0, 90);
        } else {
            ibControlRecord.setVisibility(View.GONE);
            ibControlRecording.setVisibility(View.VISIBLE);
        }
        // Resets the timer text before the blinking 1003 messages start updating it.
        tvRecordTime.setText(R.string.record_time);
        viewPlayerRecord.setVisibility(View.VISIBLE);
        // Closes the dialog opened by showLoadingDialog while recording was starting.
        dismissLoadingDialog();
    }

    @Override
    public void showRecordingFailed() {
        // On failure the record button is restored and the recording indicator is hidden again.
        ToastUtil.showToast(context, R.string.control_error_record);
        if (stopped) {
            rotateViewUtil.applyRotation(flControlRecordContainer, ibControlRecording, ibControlRecord, 0, 90);
        } else {
            ibControlRecording.setVisibility(View.GONE);
            ibControlRecord.setVisibility(View.VISIBLE);
        }
        viewPlayerRecord.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void showRecordSaved() {
        // Unlike showRecordingFailed, this does not dismiss the loading dialog.
        ToastUtil.showToast(context, R.string.control_already_save_to_volume);
        if (stopped) {
            rotateViewUtil.applyRotation(flControlRecordContainer, ibControlRecording, ibControlRecord, 0, 90);
        } else {
            ibControlRecording.setVisibility(View.GONE);
            ibControlRecord.setVisibility(View.VISIBLE);
        }
        viewPlayerRecord.setVisibility(View.GONE);
    }

    @Override
    public void resetPlaybackProgress() {
        // Puts the loading view back at 0% and drops any position saved by onPause, so the next
        // play click resumes from the presenter's own state.
        showSearchProgress(0);
        playPercent = 0;
    }

    /**
     * 是否已显示抓拍图片
     */
    @Override
    public boolean isCapturePreviewVisible() {
        // Lets callers find out whether a capture thumbnail is currently on screen.
        return viewPlayerCapturePreview.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏抓拍预览图片
     */
    @Override
    public void hideCapturePreview() {
        // Clearing the bitmap as well as hiding the view drops the decoded image.
        viewPlayerCapturePreview.setVisibility(View.GONE);
        ivCapture.setImageBitmap(null);
        ivCaptureWatermark.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its message are built once. Later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
            loadingDialog.setMessage(R.string.control_record_start);

        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Safe to call before any dialog exists, because nothing happens when loadingDialog is
        // still null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 根据回放控制状态切换界面
     * 100：正常，101：加载中，102：失败，103：暂停
     */
    private void showLoadingState(int state, String desc) {
        // Each state sets all three overlay views, so switching states never leaves a stale
        // spinner, message or play button. Unknown codes change nothing.
        switch (state) {
            case 100:
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;

            case 101:
                viewLoading.setVisibility(View.VISIBLE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;

            case 102:
                // A null or empty description is shown as blank text.
                desc = TextUtils.isEmpty(desc) ? "" : desc;
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setText(desc);
                tvLoadingHint.setVisibility(View.VISIBLE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;

            case 103:
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * 搜索报警录像文件
     *
     * @param alramTime 报警时间
     */
    private void searchRecordFiles(final Calendar alramTime) {
        // The SDK search calls run off the main thread, and results are handed back only as
        // messages to uiHandler.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //获取当前报警时间的0点0分0秒
                Calendar calendarStatus = (Calendar) alramTime.clone();
                // The search range is the whole calendar day of the alarm, from 00:00:00 to
                // 23:59:59.
                calendarStatus.set(Calendar.HOUR_OF_DAY, 0);
                calendarStatus.set(Calendar.MINUTE, 0);
                calendarStatus.set(Calendar.SECOND, 0);
                Calendar calendarEnd = (Calendar) alramTime.clone();
                calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
                calendarEnd.set(Calendar.MINUTE, 59);
                calendarEnd.set(Calendar.SECOND, 59);
                try {
                    //优先搜索设备上的录像文件
                    //按天搜索设备录像文件
                    List<EZDeviceRecordFile> deviceRecordFileList = DXOpenSDK.getInstance().searchRecordFileFromDevice(cameraInfo.deviceSerial,
                            cameraInfo.chanNum, calendarStatus, calendarEnd);
                    // The device list is tried first. The cloud is searched only if no device file
                    // contains the alarm time or the list is empty.
                    if (deviceRecordFileList != null && deviceRecordFileList.size() > 0) {
                        Log.e("AlarmPlaybackActivity", "deviceList size:" + deviceRecordFileList.size());
                        for (EZDeviceRecordFile recordFile : deviceRecordFileList) {
                            if (recordFile != null) {
                                Calendar startTime = recordFile.getStartTime();
                                Calendar stopTime = recordFile.getStopTime();
                                // Both ends are inclusive, and the first file in list order that
                                // contains the alarm wins.
                                if (alramTime.compareTo(startTime) >= 0 && alramTime.compareTo(stopTime) <= 0) {
                                    //找到报警时间点下的录像文件，停止搜索，顺便校准播放时间
                                    isCloudRecord = false;
                                    deviceRecord = recordFile;
                                    // Trims the file to the alarm window. When the whole window
                                    // lies inside the file, both ends are replaced. For example, a
                                    // file from 10:00:00 to 10:30:00 with an alarm at 10:10:00
                                    // plays 10:09:50 to 10:10:10.
                                    if (startCalendar.compareTo(startTime) >= 0 && endCalendar.compareTo(stopTime) <= 0) {
                                        deviceRecord.setStartTime(startCalendar);
                                        deviceRecord.setStopTime(endCalendar);
                                    } else if (startCalendar.compareTo(startTime) >= 0 && endCalendar.compareTo(stopTime) > 0
                                            && startCalendar.compareTo(stopTime) < 0) {
                                        // The window runs past the file's end but starts inside
                                        // it, so playback runs from the window start to the file
                                        // stop.
                                        deviceRecord.setStartTime(startCalendar);
                                        deviceRecord.setStopTime(stopTime);
                                    } else if (startCalendar.compareTo(startTime) < 0 && endCalendar.compareTo(stopTime) <= 0
                                            && endCalendar.compareTo(startTime) > 0) {
                                        // The window starts before the file, as with an alarm at
                                        // 10:00:05 in a file starting at 10:00:00, so playback
                                        // runs from 10:00:00 to 10:00:15. If the window covers the
                                        // whole file, none of the branches runs and the file keeps
                                        // its own times.
                                        deviceRecord.setStartTime(startTime);
                                        deviceRecord.setStopTime(endCalendar);
                                    }
                                    // The record fields are set before this message is posted, and
                                    // the return ends the search so the cloud is not queried.
                                    uiHandler.sendEmptyMessage(1101);
                                    return;
                                }
                            }
                        }
                    }

                    //设备无录像，再搜索云上是否有录像
                    List<EZCloudRecordFile> cloudRecordFileList = DXOpenSDK.getInstance().searchRecordFileFromCloud(cameraInfo.deviceSerial,
                            cameraInfo.chanNum, calendarStatus, calendarEnd);
                    // Same matching and trimming as the device pass, but it stores into
                    // cloudRecord and marks the playback as cloud.
                    if (cloudRecordFileList != null && cloudRecordFileList.size() > 0) {
                        Log.e("AlarmPlaybackActivity", "cloudList size:" + cloudRecordFileList.size());
                        for (EZCloudRecordFile recordFile : cloudRecordFileList) {
                            if (recordFile != null) {
                                Calendar startTime = recordFile.getStartTime();
                                Calendar stopTime = recordFile.getStopTime();
                                if (alramTime.compareTo(startTime) >= 0 && alramTime.compareTo(stopTime) <= 0) {
                                    //找到报警时间点下的录像文件，停止搜索
                                    isCloudRecord = true;
                                    cloudRecord = recordFile;
                                    //校准云录像文件的播放时间
                                    if (startCalendar.compareTo(startTime) >= 0 && endCalendar.compareTo(stopTime) <= 0) {
                                        cloudRecord.setStartTime(startCalendar);
                                        cloudRecord.setStopTime(endCalendar);
                                    } else if (startCalendar.compareTo(startTime) >= 0 && endCalendar.compareTo(stopTime) > 0
                                            && startCalendar.compareTo(stopTime) < 0) {
                                        cloudRecord.setStartTime(startCalendar);
                                        cloudRecord.setStopTime(stopTime);
                                    } else if (startCalendar.compareTo(startTime) < 0 && endCalendar.compareTo(stopTime) <= 0
                                            && endCalendar.compareTo(startTime) > 0) {
                                        cloudRecord.setStartTime(startTime);
                                        cloudRecord.setStopTime(endCalendar);
                                    }
                                    uiHandler.sendEmptyMessage(1101);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when neither source has a file containing the alarm time.
                    Log.e("AlarmPlaybackActivity", "\u672a\u641c\u7d22\u5230\u5f55\u50cf\u6587\u4ef6\uff01");
                    uiHandler.sendEmptyMessage(1103);
                } catch (BaseException e) {
                    e.printStackTrace();
                    // An SDK error from either search is reported as a search failure, not as a
                    // missing recording.
                    uiHandler.sendEmptyMessage(1102);
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 开启报警录像
     */
    private void startAlarmPlayback() {
        // Both checks come before any time parsing, so a missing alarm or camera shows an error
        // and no search starts.
        if (alarmMessage == null || TextUtils.isEmpty(alarmMessage.alarmTime)) {
            showPlaybackError(getString(R.string.alarm_playback_error_get_alarm_info));
            return;
        }
        if (cameraInfo == null || TextUtils.isEmpty(cameraInfo.ysCameraId)) {
            showPlaybackError(getString(R.string.playback_error_get_camera_info));
            return;
        }
        //转化报警时间
        Calendar alarmCalendar = Utils.parseTimeToCalendar(alarmMessage.alarmTime);

        //开启录像的开始时间(设置为前10s)
        startCalendar = (Calendar) alarmCalendar.clone();
        // The window is built from clones, so the alarm time passed to the search stays unchanged.
        // For example, an alarm at 08:30:00 gives a window from 08:29:50 to 08:30:10.
        startCalendar.add(Calendar.SECOND, -10);
        Log.e("AlarmPlaybackActivity", "startTime:" + Utils.calendar2String(startCalendar));
        //开启录像的结束时间(设置为后10s)
        endCalendar = (Calendar) alarmCalendar.clone();
        endCalendar.add(Calendar.SECOND, 10);
        Log.e("AlarmPlaybackActivity", "endTime:" + Utils.calendar2String(endCalendar));
        //按天搜索设备上录像文件
        searchRecordFiles(alarmCalendar);
    }

    @OnClick
    public void onClick(View v){
        // Capture and recording get uiHandler so the presenter can report results through the 1003
        // to 1107 messages.
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            case R.id.ivLoadingPlay:
            case R.id.ibPlaybackPause:
                // playPercent is 0 unless onPause saved a position that onResume has not used yet.
                // Passing null lets the presenter resume or restart from its own state instead of
                // seeking to a time.
                if (playPercent == 0)
                    presenter.seekOrResume(null);
                else
                    presenter.seekOrResume(getCurrentPlaybackTime());
                break;
            case R.id.ibPlaybackSound:
                presenter.toggleSound();
                break;
            case R.id.ibControlCapture:
                presenter.capturePicture(uiHandler);
                break;
            case R.id.ibControlRecord:
            case R.id.ibControlRecording:
                presenter.toggleRecording(uiHandler);
                break;
            case R.id.svPlayback:
                presenter.refreshView();
                break;
            case R.id.viewPlayerCapturePreview:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            default:
                break;
        }
    }

    private Calendar getCurrentPlaybackTime() {
        Calendar calendar = null;
        if (isCloudRecord) {
            if (cloudRecord != null) {
                // Converts the saved seconds back to an absolute time. For example, 7 seconds
                // saved against a start of 10:00:00 gives 10:00:07. This returns null when the
                // active record has not been found yet.
                long playTime = playPercent * 1000;
                playTime += cloudRecord.getStartTime().getTimeInMillis();
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(playTime);
            }
        } else {
            if (deviceRecord != null) {
                long playTime = playPercent * 1000;
                playTime += deviceRecord.getStartTime().getTimeInMillis();
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(playTime);
            }
        }
        return calendar;
    }

    private void initData() {
        // Either value may be null. That is only logged here, and startAlarmPlayback later reports
        // it on screen.
        alarmMessage = getIntent().getParcelableExtra("intent_key_alarm_info");
        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");
        if(alarmMessage == null){
            Log.e("AlarmPlaybackActivity", "initData: alarmMessage is null...");
        }
        if(cameraInfo == null){
            Log.e("AlarmPlaybackActivity", "initData: cameraInfo is null...");
        }
        rotateViewUtil = new RotateViewUtil();
        // The presenter gets the camera before any search or playback starts.
        presenter = new AlarmPlaybackPresenterImpl(this);
        presenter.setCameraInfo(cameraInfo);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The height scales with density. For example, a density of 3.0 gives 75 px.
        toolbarHeight = (int) Math.ceil(displayMetrics.density * 25);
    }

    private void initToolbar() {
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        if (cameraInfo != null && cameraInfo.cameraName != null) {
            tvCustomToolBarTitle.setText(cameraInfo.cameraName);
        }
    }

    /**
     * 初始化页面上控件
     */
    private void initViews() {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        svPlayback.getHolder().addCallback(surfaceCallback);
        sbPlaybackProgress.setOnSeekBarChangeListener(seekBarListener);
        ibPlaybackCapture.setVisibility(View.INVISIBLE);
        flPlaybackRecordContainer.setVisibility(View.INVISIBLE);
        // Account rights decide whether the capture and record groups are shown at all. The
        // buttons stay disabled until playback is prepared.
        updateCaptureRecordPermission();
        ibControlCapture.setEnabled(false);
        ibControlRecord.setEnabled(false);

        updatePlayViewSize();

        viewPlaybackControl.setVisibility(View.GONE);

        // The controller is given the fullscreen toggle and the back button that shows in
        // landscape.
        screenHelper = new FullscreenController(this, ctbPlaybackFullscreen, null, ctbBackFull);
        screenHelper.init();
    }

    private void updateCaptureRecordPermission() {
        // Each group is shown only when the logged-in account holds the matching right.
        final boolean screenShot = UserInfo.getInstance().getAccountInfo().hasRightDeviceScreenShot();
        final boolean recording = UserInfo.getInstance().getAccountInfo().hasRightDeviceRecording();
        if (screenShot) {
            llControlCapture.setVisibility(View.VISIBLE);
        } else {
            llControlCapture.setVisibility(View.GONE);
        }
        if (recording) {
            llControlRecord.setVisibility(View.VISIBLE);
        } else {
            llControlRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕旋转执行后，刷新页面
     */
    private void refreshLayout() {
        // The size is recomputed before the chrome is toggled, so both use the new orientation.
        updatePlayViewSize();
        updateFullscreenUi();
    }

    /**
     * 根据屏幕方向调整SurfaceView大小
     */
    private void updatePlayViewSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //播放控件的可活动区域
        int maxPlayWidth = screenWidth;
        int maxPlayHeight = screenHeight;
        // In portrait the toolbar's height is removed from the space available to the video.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            maxPlayHeight = maxPlayHeight - toolbarHeight;
        }

        //按16:9比例计算播放画面高度
        int realWidth = screenWidth;
        // 0.5625 is 9/16. For example, a width of 1080 px gives a height of 607 px, which the
        // helper then fits into the allowed area.
        int realHeight = (int) (realWidth * 0.5625f);

        //按比例缩小SurfaceView尺寸
        RelativeLayout.LayoutParams rlp = Utils.getPlayViewLp(0.5625, orientation, screenWidth, realHeight, maxPlayWidth, maxPlayHeight);
        // A new params object is built from the helper's width and height, so only the size is
        // applied to the SurfaceView.
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rlp.width, rlp.height);

        svPlayback.setLayoutParams(params);
    }

    /**
     * 根据全屏状态切换界面，隐藏或显示工具栏和控制栏
     */
    private void updateFullscreenUi() {
        // Portrait shows the toolbar and control row and leaves fullscreen. Landscape hides them,
        // shows the back button and sets the fullscreen window flag.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewToolbar.setVisibility(View.VISIBLE);
            llControl.setVisibility(View.VISIBLE);
            ctbBackFull.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            viewToolbar.setVisibility(View.GONE);
            llControl.setVisibility(View.GONE);
            ctbBackFull.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("AlarmPlaybackActivity", "onConfigurationChanged");
        // The field must change before refreshLayout, because both layout methods read it and not
        // the new configuration.
        orientation = newConfig.orientation;
        refreshLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_playback);
        ButterKnife.bind(this);
        initData();
        initToolbar();
        initViews();
        // Runs last, after the presenter exists and the views are bound, because the search and
        // its error paths touch both.
        startAlarmPlayback();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the player is released.
        presenter.stopPlayback();
        presenter.releasePlayer();
        screenHelper = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saves the seek-bar seconds before pausing, so onResume or the play button can return to
        // the same place.
        playPercent = sbPlaybackProgress.getProgress();
        Log.e("AlarmPlaybackActivity", "pausePlayPercent:" + playPercent);
        presenter.pausePlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks only if the presenter is still playing, then clears the saved position so it is
        // not reused.
        presenter.seekIfPlaying(getCurrentPlaybackTime());
        playPercent = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Starts orientation handling while the activity is visible. Every call here has a
        // matching unregister in onStop.
        screenHelper.register();
    }

    @Override
    protected void onStop() {
        // Unregisters before the flag is set, so recording callbacks that arrive after this use
        // the rotation path.
        screenHelper.unregister();
        stopped = true;
        super.onStop();
    }
}
