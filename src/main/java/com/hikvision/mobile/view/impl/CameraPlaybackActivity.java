/*
 * Hosts record playback for the one camera passed in the intent. The user picks a day on the
 * SD-card or cloud tab, and the presenter answers through showDeviceRecords or showCloudRecords;
 * tapping a row stores the chosen file and asks the presenter to start. The presenter then calls
 * back into the PlaybackView methods here. startPlayback hands it playerHandler, whose loading
 * stages and results drive the overlay; uiHandler later receives timer, recording and capture
 * messages. Progress is kept in whole seconds from the selected file's start, so the seek bar, the
 * on-screen time and seek targets are all converted through getRecordStartMillis.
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
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.adapter.CloudRecordListViewAdapter;
import com.hikvision.mobile.adapter.DeviceRecordListViewAdapter;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.bean.CloudRecordFilesInOneHour;
import com.hikvision.mobile.bean.DeviceRecordFilesInOneHour;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.LivePreviewPresenter;
import com.hikvision.mobile.presenter.impl.CameraPlaybackPresenter;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.FullscreenController;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.PlaybackView;
import com.hikvision.mobile.widget.CustomDragLayout;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.picker.RecordCalendarPopup;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 录像回放：按天查询设备（存储卡）录像和云录像，选中录像文件后播放，支持暂停、拖动、声音、抓图和本地录像
 */
public class CameraPlaybackActivity extends BaseActivity implements PlaybackView,
        RecordCalendarPopup.RecordSelectListener {

    /**
     * Display size in pixels. It is read in initData and read again by updatePlayViewSize after
     * each rotation.
     */
    private int screenHeight;//屏幕的高
    private int screenWidth;//屏幕的宽
    @BindView(R.id.viewToolbar)
    RelativeLayout viewToolbar;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.svPlayback)
    SurfaceView svPlayback;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.tvLoadingHint)
    TextView tvLoadingHint;
    @BindView(R.id.ivLoadingPlay)
    ImageView ivLoadingPlay;
    @BindView(R.id.viewPlaybackControl)
    LinearLayout viewPlaybackControl;
    @BindView(R.id.tvPlaybackTimeBegin)
    TextView tvPlaybackTimeBegin;
    @BindView(R.id.sbPlaybackProgress)
    SeekBar sbPlaybackProgress;
    @BindView(R.id.tvPlaybackTimeEnd)
    TextView tvPlaybackTimeEnd;
    @BindView(R.id.ibPlaybackPause)
    ImageButton ibPlaybackPause;
    @BindView(R.id.ibPlaybackSound)
    ImageButton ibPlaybackSound;
    @BindView(R.id.ibPlaybackCapture)
    ImageButton ibPlaybackCapture;
    @BindView(R.id.flPlaybackRecordContainer)
    FrameLayout flPlaybackRecordContainer;
    @BindView(R.id.ibPlaybackRecord)
    ImageButton ibPlaybackRecord;
    @BindView(R.id.ibPlaybackRecording)
    ImageButton ibPlaybackRecording;
    @BindView(R.id.ctbPlaybackFullscreen)
    CheckTextButton ctbPlaybackFullscreen;
    @BindView(R.id.ctbBackFull)
    CheckTextButton ctbBackFull;
    @BindView(R.id.pbPlaybackProgress)
    ProgressBar pbPlaybackProgress;
    @BindView(R.id.viewPlayerRecord)
    LinearLayout viewPlayerRecord;
    @BindView(R.id.ivRecordIcon)
    ImageView ivRecordIcon;
    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R.id.viewPlayerCapturePreview)
    RelativeLayout viewPlayerCapturePreview;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivCaptureWatermark)
    ImageView ivCaptureWatermark;
    @BindView(R.id.llRecordSource)
    LinearLayout llRecordSource;
    @BindView(R.id.ivCloudRecord)
    ImageView ivCloudRecord;
    @BindView(R.id.ivSDCardRecord)
    ImageView ivSDCardRecord;
    @BindView(R.id.viewCustomDrag)
    CustomDragLayout viewCustomDrag;
    @BindView(R.id.lvDeviceRecordList)
    PinnedHeaderListView lvDeviceRecordList;
    @BindView(R.id.tvDeviceDateTitle)
    TextView tvDeviceDateTitle;
    @BindView(R.id.llDeviceDateMinus)
    LinearLayout llDeviceDateMinus;
    @BindView(R.id.llDeviceDatePlus)
    LinearLayout llDeviceDatePlus;
    @BindView(R.id.llDevice)
    LinearLayout llDevice;
    @BindView(R.id.llCloudDateMinus)
    LinearLayout llCloudDateMinus;
    @BindView(R.id.tvCloudDateTitle)
    TextView tvCloudDateTitle;
    @BindView(R.id.llCloudDatePlus)
    LinearLayout llCloudDatePlus;
    @BindView(R.id.lvCloudRecordList)
    PinnedHeaderListView lvCloudRecordList;
    @BindView(R.id.llCloud)
    LinearLayout llCloud;
    @BindView(R.id.rlNoDeviceRecords)
    RelativeLayout rlNoDeviceRecords;
    @BindView(R.id.rlNoCloudRecords)
    RelativeLayout rlNoCloudRecords;
    @BindView(R.id.tvCloudRecord)
    TextView tvCloudRecord;
    @BindView(R.id.tvSDCardRecord)
    TextView tvSDCardRecord;

    /** 录像查询类型，与RecordCalendarPopup一致：0 设备，1 云存储 */
    private static final int RECORD_TYPE_DEVICE = 0;
    private static final int RECORD_TYPE_CLOUD = 1;

    /**
     * Created in initData and used by nearly every callback, so initData must run before any
     * listener or queryRecords can fire.
     */
    private LivePreviewPresenter presenter;
    /**
     * True between onStop and the next onStart; startRecordingUi and showRecordButton read it to
     * choose between the rotation and a plain visibility swap.
     */
    private boolean stopped = false;
    /**
     * Set up in initViews, registered in onStart and unregistered in onStop, then dropped in
     * onDestroy.
     */
    private FullscreenController screenHelper = null;

    private RotateViewUtil rotateViewUtil;
    /**
     * Null until surfaceCreated and again after surfaceDestroyed; startPlayback passes whatever is
     * held at that moment, which may be null.
     */
    private SurfaceHolder surfaceHolder;

    private DX_CameraInfo cameraInfo;

    /**
     * Starts as portrait and changes only in onConfigurationChanged, so the first layout assumes
     * portrait whatever the real orientation is.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Pixels that updatePlayViewSize subtracts from the usable height in portrait.
     */
    private int toolbarHeight;

    /** 当前显示的录像列表：true 云录像，false 设备录像 */
    private boolean cloudTabShown = false;
    /** 云录像列表是否已经查询过，首次切到云录像页时查询 */
    private boolean cloudQueried = false;

    /** 设备录像和云录像各自的查询日期，互不影响 */
    private Calendar deviceDate = Calendar.getInstance();
    /**
     * Both dates start at the moment the activity was created, time of day included, and
     * moveDate's comparison with the current time depends on that.
     */
    private Calendar cloudDate = Calendar.getInstance();

    /**
     * Built in initViews with callbacks that store the tapped file; showCloudRecords and
     * showDeviceRecords replace their hour groups.
     */
    private CloudRecordListViewAdapter cloudRecordAdapter;
    private DeviceRecordListViewAdapter deviceRecordAdapter;

    private boolean isCloudRecord = false;//当前播放录像是否为云录像，否则为设备录像
    //当前选中的云录像文件
    private EZCloudRecordFile cloudRecord;
    //当前选中的设备录像文件
    private EZDeviceRecordFile deviceRecord;

    /**
     * Created on first use by showWaitDialog and reused for both the record-start and the query
     * message.
     */
    private CustomLoadingDialog loadingDialog = null;

    /**
     * Holds a seek-bar value, i.e. seconds from the selected file's start. onPause sets it,
     * onResume uses it and sets it back to 0, and picking a new file also sets it to 0.
     */
    private int playPercent = 0;

    /**
     * Surface的控制回调函数
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so that a later startPlayback can pass the same holder to the presenter.
            CameraPlaybackActivity.this.surfaceHolder = holder;
            // A surface recreated while a player exists (for example after returning from the
            // album) is handed to the player again.
            presenter.setSurface(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so that startPlayback does not hand on a holder whose surface is gone.
            CameraPlaybackActivity.this.surfaceHolder = null;
        }
    };

    /**
     * 播放进度条改变监听器
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for programmatic changes as well, so the start-time label follows both the
            // user's drag and the values set by updatePlaybackProgress; a progress of 150 passes
            // 150 seconds to formatDuration.
            tvPlaybackTimeBegin.setText(DateTimeUtils.formatDuration(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //do nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int seekPercent = seekBar.getProgress();
            // The thin bar, shown while the controls are hidden, is moved to the same position as
            // the seek bar.
            pbPlaybackProgress.setProgress(seekPercent);
            //拖到最后时，停止播放
            if (seekPercent == seekBar.getMax()) {
                presenter.stopPreview();
            } else {
                // Progress counts seconds from the start of the chosen file.
                Calendar calendar = getPlaybackTime(seekPercent);
                // getPlaybackTime is null when no file is selected, and the drag is then ignored.
                // Example: with a max of 1800, releasing at 600 on a file that starts at 10:00:00
                // seeks to 10:10:00.
                if (calendar != null) {
                    presenter.seekTo(calendar);
                }
            }
        }
    };

    /**
     * 播放器消息响应
     */
    private Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("CameraPlaybackActivity", "handler msg.what:----------------" + msg.what);
            // These codes arrive from the player once startPlayback has attached this handler.
            // Loading stages raise the overlay percentage, and the two search failures end in
            // showPlaybackUnavailable.
            switch (msg.what) {
                // 回放开始成功
                case 205:
                    showSearchProgress(100);
                    // The presenter gets uiHandler so its timer can post 1002/1003/1108 here.
                    presenter.setHandler(uiHandler);
                    break;
                // 回放失败
                case 206:
                    presenter.setStreamType(msg.arg1);
                    break;
                // 回放结束
                case 201:
                    // The end of the file takes the same stop call that is made when the seek bar
                    // is dragged to its maximum.
                    presenter.stopPreview();
                    break;
                // 加载进度
                case 214:
                    // Each stage stores a new tag, so a pending 1001 tick left over from an
                    // earlier stage no longer matches and is ignored.
                    showSearchProgress(20);
                    break;
                case 217:
                    showSearchProgress(40);
                    break;
                case 218:
                    showSearchProgress(60);
                    break;
                case 219:
                    showSearchProgress(80);
                    break;
                // 无录像文件
                case 216:
                    showPlaybackUnavailable(getString(R.string.playback_search_no_record_file));
                    break;
                // 搜索文件出错
                case 215:
                    showPlaybackUnavailable(getString(R.string.playback_error_search_record_file));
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
            // Messages come from the presenter once it holds this handler, and from the delayed
            // 1001 ticks that showSearchProgress sends.
            switch (msg.what) {
                //同步时间
                case 1002:
                    presenter.refresh();
                    break;
                //录像缩略图已保存，开始录像
                case 1106:
                    presenter.startRecording();
                    break;
                //录像准备失败
                case 1107:
                    presenter.pausePlayback();
                    break;
                //录像操作闪烁按钮
                case 1003:
                    // The icon flips on each 1003, so it blinks at whatever rate the sender posts.
                    // obj, when present, carries the elapsed-time text.
                    if (ivRecordIcon.getVisibility() == View.VISIBLE) {
                        ivRecordIcon.setVisibility(View.INVISIBLE);
                    } else {
                        ivRecordIcon.setVisibility(View.VISIBLE);
                    }
                    if (msg.obj != null) {
                        tvRecordTime.setText((String) msg.obj);
                    }
                    break;
                //抓图成功，并显示本地图片
                case 1104:
                    // obj must be the String path of the saved image, which is passed on to the
                    // presenter; the cast fails for any other type.
                    Toast.makeText(context, R.string.control_already_save_to_volume, Toast.LENGTH_SHORT).show();
                    presenter.playLocalFile((String) msg.obj, true);
                    break;
                //抓图存储失败
                case 1105:
                    Toast.makeText(context, getString(R.string.control_error_capture), Toast.LENGTH_SHORT).show();
                    break;
                //抓图预览显示时间到，隐藏预览
                case 1108:
                    presenter.closeSound();
                    break;
                // 加载进度文字刷新
                case 1001:
                    // showSearchProgress always sets the tag before sending the 1001 message, so
                    // the unboxing below has a value.
                    int progress = msg.arg1;
                    // Only bumps the text when no newer stage has replaced the tag meanwhile.
                    if ((int) (tvLoadingText.getTag()) == progress) {
                        // Example: if stage 40 is still tagged 40, the text shows 40 plus 0 to 19,
                        // e.g. 53%. No further tick is scheduled here, so the text moves at most
                        // once per stage.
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
    private void showSearchProgress(int progress) {
        // The tag marks the latest stage; the 1001 sent a second later acts only if the tag still
        // equals this value.
        tvLoadingText.setTag(progress);
        tvLoadingText.setText(progress + "%");
        showLoadingState(101, null);
        Message msg = uiHandler.obtainMessage();
        msg.what = 1001;
        msg.arg1 = progress;
        // One tick a second after each stage; a stage that is replaced within that second never
        // gets its tick applied.
        uiHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 由presenter在检查设备和网络后调用：绑定播放回调和画面，播放选中的录像文件
     */
    @Override
    public void startPlayback() {
        // Resets the overlay to 0% before any player message can arrive.
        showSearchProgress(0);
        // Attached before play starts so the first loading stages already reach playerHandler.
        presenter.attachHandler(playerHandler);
        presenter.setSurface(surfaceHolder);
        // The file played is the last one tapped, as stored by the adapter callbacks in initViews.
        if (isCloudRecord) {
            presenter.playCloudRecord(cloudRecord);
        } else {
            presenter.playDeviceRecord(deviceRecord);
        }
    }

    /**
     * 回放开始后显示控制栏，按当前录像文件长度设置进度条
     */
    @Override
    public void showPlaybackStarted() {
        showLoadingState(100, null);
        viewPlaybackControl.setVisibility(View.VISIBLE);
        // The thin bar appears only when toggleControls hides the full control bar.
        pbPlaybackProgress.setVisibility(View.GONE);
        tvPlaybackTimeBegin.setText(R.string.playback_time_default);
        sbPlaybackProgress.setProgress(0);
        pbPlaybackProgress.setProgress(0);
        // Example: a file from 10:00:00 to 10:30:00 gives 1800, so both bars run from 0 to 1800
        // seconds and the end label shows 1800 seconds.
        int duration = getRecordDuration();
        sbPlaybackProgress.setMax(duration);
        pbPlaybackProgress.setMax(duration);
        tvPlaybackTimeEnd.setText(DateTimeUtils.formatDuration(duration));
        // Enables sound, capture and record, and switches the pause button to its stop icon.
        setPlayControlsEnabled(true);
    }

    @Override
    public void showPlaying() {
        showLoadingState(100, null);
        setPlayControlsEnabled(true);
    }

    /**
     * 回放已停止
     */
    @Override
    public void showPaused() {
        // 103 shows the play icon over the video; that icon shares the pause button's click case.
        showLoadingState(103, null);
        setPlayControlsEnabled(false);
        // Also hides the recording timer, which showPausedDisabled leaves as it is.
        viewPlayerRecord.setVisibility(View.GONE);
    }

    /**
     * 回放已暂停
     */
    @Override
    public void showPausedDisabled() {
        showLoadingState(103, null);
        setPlayControlsEnabled(false);
    }

    @Override
    public void showPlaybackUnavailable(String errorMsg) {
        // Both bars are hidden so that no seek can be made on a record that cannot play.
        viewPlaybackControl.setVisibility(View.GONE);
        pbPlaybackProgress.setVisibility(View.GONE);
        showLoadingState(102, errorMsg);
        setPlayControlsEnabled(false);
    }

    /**
     * 播放前检查失败（设备离线、无网络）
     */
    @Override
    public void showError(String errorMsg) {
        showLoadingState(102, errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        // The same dialog serves both waiting messages; only its text differs.
        showWaitDialog(R.string.control_record_start);
    }

    @Override
    public void showQueryDialog() {
        showWaitDialog(R.string.wait);
    }

    @Override
    public void hideQueryDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showCloudTab() {
        // Set first, so that a date picked in the calendar while this tab is shown goes to the
        // cloud list.
        cloudTabShown = true;
        llCloud.setVisibility(View.VISIBLE);
        llDevice.setVisibility(View.GONE);
        ivCloudRecord.setVisibility(View.VISIBLE);
        ivSDCardRecord.setVisibility(View.INVISIBLE);
        tvCloudRecord.setTextColor(getResources().getColor(R.color.theme_color));
        tvSDCardRecord.setTextColor(getResources().getColor(R.color.assist_gray));
        // The cloud list is queried the first time its tab is shown.
        if (!cloudQueried) {
            cloudQueried = true;
            queryRecords(RECORD_TYPE_CLOUD);
        }
    }

    @Override
    public void showDeviceTab() {
        // Unlike showCloudTab this never queries, since the device list is queried in onCreate and
        // on every date change.
        cloudTabShown = false;
        llDevice.setVisibility(View.VISIBLE);
        llCloud.setVisibility(View.GONE);
        ivSDCardRecord.setVisibility(View.VISIBLE);
        ivCloudRecord.setVisibility(View.INVISIBLE);
        tvSDCardRecord.setTextColor(getResources().getColor(R.color.theme_color));
        tvCloudRecord.setTextColor(getResources().getColor(R.color.assist_gray));
    }

    @Override
    public void showCloudRecords(List<CloudRecordFilesInOneHour> records) {
        // A null list is treated as empty, so the no-records view is shown instead of a blank
        // list.
        if (records == null) {
            records = new ArrayList<>();
        }
        cloudRecordAdapter.setHourRecords(records);
        cloudRecordAdapter.notifyDataSetChanged();
        rlNoCloudRecords.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        lvCloudRecordList.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDeviceRecords(List<DeviceRecordFilesInOneHour> records) {
        if (records == null) {
            records = new ArrayList<>();
        }
        deviceRecordAdapter.setHourRecords(records);
        deviceRecordAdapter.notifyDataSetChanged();
        rlNoDeviceRecords.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        lvDeviceRecordList.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCapturePreview(String filePath, boolean hasWatermark) {
        // decodeFile returns null for a missing or unreadable file, which leaves the preview image
        // empty.
        ivCapture.setImageBitmap(BitmapFactory.decodeFile(filePath));
        if (hasWatermark) {
            ivCaptureWatermark.setVisibility(View.GONE);
        } else {
            ivCaptureWatermark.setVisibility(View.VISIBLE);
        }
        viewPlayerCapturePreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCapturePreview() {
        viewPlayerCapturePreview.setVisibility(View.GONE);
        // Releases the reference to the bitmap while the preview is hidden.
        ivCapture.setImageBitmap(null);
        ivCaptureWatermark.setVisibility(View.GONE);
    }

    @Override
    public boolean isCapturePreviewShown() {
        return viewPlayerCapturePreview.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startRecordingUi() {
        // While stopped the swap is animated; otherwise the visibilities switch directly.
        if (stopped) {
            rotateViewUtil.applyRotation(flPlaybackRecordContainer, ibPlaybackRecord, ibPlaybackRecording, 0, 90);
        } else {
            ibPlaybackRecord.setVisibility(View.GONE);
            ibPlaybackRecording.setVisibility(View.VISIBLE);
        }
        // The elapsed-time label starts again from its default text; 1003 messages then replace
        // it.
        tvRecordTime.setText(R.string.record_time);
        viewPlayerRecord.setVisibility(View.VISIBLE);
        // Closes the wait dialog if one is showing.
        dismissLoadingDialog();
    }

    @Override
    public void showRecordSaved() {
        // Uses ToastUtil, so this message replaces any toast that ToastUtil is already showing.
        ToastUtil.showToast(context, R.string.control_already_save_to_volume);
        showRecordButton();
    }

    @Override
    public void showRecordError() {
        ToastUtil.showToast(context, R.string.control_error_record);
        showRecordButton();
        dismissLoadingDialog();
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
    public void toggleControls() {
        // After each toggle exactly one of the full control bar and the thin progress bar is
        // visible.
        if (viewPlaybackControl.getVisibility() == View.VISIBLE) {
            viewPlaybackControl.setVisibility(View.GONE);
            pbPlaybackProgress.setVisibility(View.VISIBLE);
        } else {
            viewPlaybackControl.setVisibility(View.VISIBLE);
            pbPlaybackProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetPlaybackPosition() {
        // Shows the loading overlay at 0%, as it appears at the start of playback.
        showSearchProgress(0);
        // Clears the saved position, so the next resume starts without a seek time.
        playPercent = 0;
    }

    @Override
    public void updatePlaybackProgress(Calendar osdTime) {
        // With no file selected the bars stay as they are.
        long startMillis = getRecordStartMillis();
        if (startMillis < 0) return;
        // Example: a file start of 10:00:00 and an on-screen time of 10:02:30.9 give 150, since
        // the division truncates.
        int currentProgress = (int) ((osdTime.getTimeInMillis() - startMillis) / 1000);
        sbPlaybackProgress.setProgress(currentProgress);
        pbPlaybackProgress.setProgress(currentProgress);
        tvPlaybackTimeBegin.setText(DateTimeUtils.formatDuration(currentProgress));
    }

    /**
     * 日历中选中日期后，查询当前显示列表对应类型的录像
     */
    @Override
    public void onDateSelected(Calendar selectedDate) {
        // The date goes to whichever list is on screen, and the Calendar from the popup is stored
        // as given.
        if (cloudTabShown) {
            cloudDate = selectedDate;
            queryRecords(RECORD_TYPE_CLOUD);
        } else {
            deviceDate = selectedDate;
            queryRecords(RECORD_TYPE_DEVICE);
        }
    }

    /**
     * Reverse of startRecordingUi: swaps the recording button back to the record button and hides
     * the timer.
     */
    private void showRecordButton() {
        if (stopped) {
            rotateViewUtil.applyRotation(flPlaybackRecordContainer, ibPlaybackRecording, ibPlaybackRecord, 0, 90);
        } else {
            ibPlaybackRecording.setVisibility(View.GONE);
            ibPlaybackRecord.setVisibility(View.VISIBLE);
        }
        viewPlayerRecord.setVisibility(View.GONE);
    }

    /**
     * The pause button shows the stop icon while playing. Sound, capture and record are disabled
     * otherwise, and the recording button is not touched.
     */
    private void setPlayControlsEnabled(boolean playing) {
        ibPlaybackPause.setImageResource(playing ? R.drawable.play_control_stop_selector
                : R.drawable.play_control_play_selector);
        ibPlaybackSound.setEnabled(playing);
        ibPlaybackCapture.setEnabled(playing);
        ibPlaybackRecord.setEnabled(playing);
    }

    private void showWaitDialog(int messageRes) {
        // Created lazily and kept until the activity ends.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.setMessage(messageRes);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 根据回放控制状态切换界面
     * 100：正常，101：加载中，102：失败，103：暂停
     */
    private void showLoadingState(int state, String desc) {
        // Only the three overlay views change; any other state value does nothing.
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
                // A null or empty description shows blank text rather than leaving an earlier
                // message in place.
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
     * 按日期查询录像，type 0 设备录像，1 云录像
     */
    private void queryRecords(int type) {
        // Without camera info from the intent nothing is queried, and the date titles keep their
        // layout text.
        if (cameraInfo == null) return;
        if (type == RECORD_TYPE_CLOUD) {
            tvCloudDateTitle.setText(DateTimeUtils.formatDayOnly(cloudDate.getTimeInMillis()));
            // The forward arrow is disabled on today; moveDate separately refuses any date after
            // the current time.
            llCloudDatePlus.setEnabled(!isToday(cloudDate));
            // A copy is passed, so the presenter never shares the Calendar that moveDate and
            // onDateSelected replace.
            presenter.playRecordAt(cameraInfo.deviceSerial, cameraInfo.chanNum, (Calendar) cloudDate.clone());
        } else {
            tvDeviceDateTitle.setText(DateTimeUtils.formatDayOnly(deviceDate.getTimeInMillis()));
            llDeviceDatePlus.setEnabled(!isToday(deviceDate));
            presenter.downloadRecord(cameraInfo.deviceSerial, cameraInfo.chanNum, (Calendar) deviceDate.clone());
        }
    }

    /**
     * 日期前后翻一天，不能翻到今天之后
     */
    private void moveDate(int type, int days) {
        // Works on a copy, so a step that is rejected leaves the stored date unchanged.
        Calendar date = (Calendar) (type == RECORD_TYPE_CLOUD ? cloudDate : deviceDate).clone();
        date.add(Calendar.DAY_OF_MONTH, days);
        // The comparison includes the time of day the date carries. A date stepped back and then
        // forward returns to its creation time, which is earlier than now, so it is accepted.
        if (date.after(Calendar.getInstance())) {
            return;
        }
        if (type == RECORD_TYPE_CLOUD) {
            cloudDate = date;
        } else {
            deviceDate = date;
        }
        queryRecords(type);
    }

    private boolean isToday(Calendar date) {
        Calendar today = Calendar.getInstance();
        // Same calendar year and day of year; the time of day is ignored.
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    private void showRecordCalendar(int type) {
        // The popup opens at its date title; it needs an attached view for its window token.
        RecordCalendarPopup calendarPopup = new RecordCalendarPopup(this,
                type == RECORD_TYPE_CLOUD ? tvCloudDateTitle : tvDeviceDateTitle);
        // The popup receives the stored Calendar itself, not a copy.
        calendarPopup.setQueryParams(cameraInfo, type, type == RECORD_TYPE_CLOUD ? cloudDate : deviceDate);
        calendarPopup.setListener(this);
        calendarPopup.show();
    }

    /**
     * 当前录像文件的开始时间，未选中录像时返回-1
     */
    private long getRecordStartMillis() {
        if (isCloudRecord) {
            // isCloudRecord decides which file counts, even if the other field still holds an
            // older selection.
            return cloudRecord == null ? -1 : cloudRecord.getStartTime().getTimeInMillis();
        }
        return deviceRecord == null ? -1 : deviceRecord.getStartTime().getTimeInMillis();
    }

    /**
     * 当前录像文件的长度（秒）
     */
    private int getRecordDuration() {
        // Whole seconds, truncated; e.g. 10:00:00 to 10:29:59.5 gives 1799.
        if (isCloudRecord) {
            return cloudRecord == null ? 0 : (int) ((cloudRecord.getStopTime().getTimeInMillis()
                    - cloudRecord.getStartTime().getTimeInMillis()) / 1000);
        }
        return deviceRecord == null ? 0 : (int) ((deviceRecord.getStopTime().getTimeInMillis()
                - deviceRecord.getStartTime().getTimeInMillis()) / 1000);
    }

    /**
     * 把录像文件内的秒数换算成绝对时间，未选中录像时返回null
     */
    private Calendar getPlaybackTime(int seconds) {
        long startMillis = getRecordStartMillis();
        if (startMillis < 0) return null;
        Calendar calendar = Calendar.getInstance();
        // 1000L keeps the product in long arithmetic; as an int, any value above 2,147,483 seconds
        // would overflow.
        calendar.setTimeInMillis(startMillis + seconds * 1000L);
        return calendar;
    }

    @OnClick({R.id.rlToolBarBackClickArea, R.id.svPlayback, R.id.ivLoadingPlay, R.id.ibPlaybackPause,
            R.id.ibPlaybackSound, R.id.ibPlaybackCapture, R.id.ibPlaybackRecord, R.id.ibPlaybackRecording,
            R.id.viewPlayerCapturePreview, R.id.tvDeviceDateTitle, R.id.llDeviceDateMinus,
            R.id.llDeviceDatePlus, R.id.tvCloudDateTitle, R.id.llCloudDateMinus, R.id.llCloudDatePlus,
            R.id.llCloudRecord, R.id.llSDCardRecord})
    public void onClick(View v) {
        // Each id maps to one presenter call or navigation step. The date titles open the calendar
        // and the arrows step one day.
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            case R.id.ivLoadingPlay:
            case R.id.ibPlaybackPause:
                // playPercent is 0 unless onPause saved a position that onResume has not used yet;
                // null lets the presenter resume or restart from its own state instead of seeking.
                if (playPercent == 0)
                    presenter.seekOrResume(null);
                else
                    presenter.seekOrResume(getPlaybackTime(playPercent));
                break;
            case R.id.ibPlaybackSound:
                presenter.resumePlayback();
                break;
            case R.id.ibPlaybackCapture:
                presenter.removeHandler(uiHandler);
                break;
            case R.id.ibPlaybackRecord:
            case R.id.ibPlaybackRecording:
                presenter.setRecordHandler(uiHandler);
                break;
            case R.id.svPlayback:
                presenter.openSound();
                break;
            case R.id.viewPlayerCapturePreview:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case R.id.tvDeviceDateTitle:
                showRecordCalendar(RECORD_TYPE_DEVICE);
                break;
            case R.id.llDeviceDateMinus:
                // The arrows step by -1 and +1 day; moveDate drops any step that lands after the
                // current time.
                moveDate(RECORD_TYPE_DEVICE, -1);
                break;
            case R.id.llDeviceDatePlus:
                moveDate(RECORD_TYPE_DEVICE, 1);
                break;
            case R.id.tvCloudDateTitle:
                showRecordCalendar(RECORD_TYPE_CLOUD);
                break;
            case R.id.llCloudDateMinus:
                moveDate(RECORD_TYPE_CLOUD, -1);
                break;
            case R.id.llCloudDatePlus:
                moveDate(RECORD_TYPE_CLOUD, 1);
                break;
            case R.id.llCloudRecord:
                presenter.setMuted(true);
                break;
            case R.id.llSDCardRecord:
                presenter.setMuted(false);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The camera must arrive under this extra key; without it the screen still opens, but
        // queryRecords does nothing.
        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");
        if (cameraInfo == null) {
            Log.e("CameraPlaybackActivity", "initData: cameraInfo is null...");
        }
        rotateViewUtil = new RotateViewUtil();
        // Created whether or not the camera is present; only the setCameraInfo call is skipped
        // when it is missing.
        presenter = new CameraPlaybackPresenter(this);
        if (cameraInfo != null) {
            presenter.setCameraInfo(cameraInfo);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // 25 dp converted to pixels and rounded up: density 3.0 gives 75, and 2.75 gives 69 (68.75
        // rounded up).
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
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered before any playback so that the first surfaceCreated is seen.
        svPlayback.getHolder().addCallback(surfaceCallback);
        sbPlaybackProgress.setOnSeekBarChangeListener(seekBarListener);
        // Capture and record are shown only with the matching account rights, and stay disabled
        // until a record plays.
        ibPlaybackCapture.setVisibility(UserInfo.getInstance().getAccountInfo().hasRightDeviceScreenShot()
                ? View.VISIBLE : View.INVISIBLE);
        flPlaybackRecordContainer.setVisibility(UserInfo.getInstance().getAccountInfo().hasRightDeviceRecording()
                ? View.VISIBLE : View.INVISIBLE);
        setPlayControlsEnabled(false);
        viewPlaybackControl.setVisibility(View.GONE);
        showLoadingState(100, null);

        // Sizes the video under the portrait assumption held by orientation at this point.
        updatePlayViewSize();

        cloudRecordAdapter = new CloudRecordListViewAdapter(this, new CloudRecordListViewAdapter.RecordSelectListener() {
            @Override
            public void onRecordSelected(EZCloudRecordFile record) {
                isCloudRecord = true;
                cloudRecord = record;
                // A new file drops any saved position so that playback begins at its start.
                playPercent = 0;
                // startPlayback, which the presenter calls after its checks, reads isCloudRecord
                // and cloudRecord as set just above.
                presenter.startPreview();
            }
        });
        // Starts with an empty list so the adapter has data before the first query result arrives.
        cloudRecordAdapter.setHourRecords(new ArrayList<CloudRecordFilesInOneHour>());
        lvCloudRecordList.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.list_item_record_hour,
                lvCloudRecordList, false));
        lvCloudRecordList.setAdapter(cloudRecordAdapter);
        lvCloudRecordList.setOnScrollListener(cloudRecordAdapter);

        deviceRecordAdapter = new DeviceRecordListViewAdapter(this, new DeviceRecordListViewAdapter.RecordSelectListener() {
            @Override
            public void onRecordSelected(EZDeviceRecordFile record) {
                isCloudRecord = false;
                deviceRecord = record;
                playPercent = 0;
                presenter.startPreview();
            }
        });
        deviceRecordAdapter.setHourRecords(new ArrayList<DeviceRecordFilesInOneHour>());
        lvDeviceRecordList.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.list_item_record_hour,
                lvDeviceRecordList, false));
        lvDeviceRecordList.setAdapter(deviceRecordAdapter);
        lvDeviceRecordList.setOnScrollListener(deviceRecordAdapter);

        // The record lists may be dragged up over the video; the bounds are known once laid out.
        viewCustomDrag.post(new Runnable() {
            @Override
            public void run() {
                // The top bound is the toolbar height and the second is the video plus the source
                // tabs, both measured only after layout.
                viewCustomDrag.setBounds(viewToolbar.getHeight(),
                        svPlayback.getHeight() + llRecordSource.getHeight(), 0);
            }
        });

        screenHelper = new FullscreenController(this, ctbPlaybackFullscreen, null, ctbBackFull);
        screenHelper.init();
    }

    /**
     * 屏幕旋转执行后，刷新页面
     */
    private void refreshLayout() {
        // Sizes the video first, then shows or hides the surrounding views for the new
        // orientation.
        updatePlayViewSize();
        updateFullscreenUi();
    }

    /**
     * 根据屏幕方向调整SurfaceView大小（16:9）
     */
    private void updatePlayViewSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int maxPlayWidth = screenWidth;
        int maxPlayHeight = screenHeight;
        // Only portrait loses the toolbar height from the maximum; landscape may use the whole
        // screen.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            maxPlayHeight = maxPlayHeight - toolbarHeight;
        }
        // 0.5625 is 9/16: a width of 1080 gives 607 (607.5 truncated).
        int realHeight = (int) (screenWidth * 0.5625f);
        RelativeLayout.LayoutParams rlp = Utils.getPlayViewLp(0.5625, orientation, screenWidth, realHeight, maxPlayWidth, maxPlayHeight);
        // The new LayoutParams carry only width and height, so any RelativeLayout rules from the
        // layout file are dropped.
        svPlayback.setLayoutParams(new RelativeLayout.LayoutParams(rlp.width, rlp.height));
    }

    /**
     * 横屏时只保留播放画面，竖屏时显示工具栏和录像列表
     */
    private void updateFullscreenUi() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewToolbar.setVisibility(View.VISIBLE);
            llRecordSource.setVisibility(View.VISIBLE);
            viewCustomDrag.setVisibility(View.VISIBLE);
            ctbBackFull.setVisibility(View.GONE);
            // The window flag follows the views: portrait clears fullscreen and landscape sets it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            viewToolbar.setVisibility(View.GONE);
            llRecordSource.setVisibility(View.GONE);
            viewCustomDrag.setVisibility(View.GONE);
            ctbBackFull.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stored before refreshLayout, because both sizing and the fullscreen views read this
        // field.
        orientation = newConfig.orientation;
        refreshLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_playback);
        // Binding must come before the init methods, which all use bound views.
        ButterKnife.bind(this);
        // initData creates the presenter that the callbacks in initViews and queryRecords depend
        // on.
        initData();
        initToolbar();
        initViews();
        // Starts on the SD-card list; the presenter tracks which list is shown.
        presenter.setMuted(false);
        // Only the device list is queried here; the cloud list waits until its tab is first shown.
        queryRecords(RECORD_TYPE_DEVICE);
    }

    @Override
    protected void onDestroy() {
        // Stop before release, so the player is never released while still playing.
        presenter.stopPreview();
        presenter.onDestroy();
        dismissLoadingDialog();
        screenHelper = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The position is kept in seconds; onResume and the play button turn it back into a time.
        playPercent = sbPlaybackProgress.getProgress();
        // The position is read before the player is released.
        presenter.releasePlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate, playPercent is 0, so this passes the file start, or
        // null when no file is chosen.
        presenter.seekIfPlaying(getPlaybackTime(playPercent));
        // Set back to 0 so a later tap on play does not reuse a position that has already been
        // applied.
        playPercent = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared before the screen helper registers; record-button swaps switch visibility
        // directly again.
        stopped = false;
        screenHelper.register();
    }

    @Override
    protected void onStop() {
        // screenHelper is not null here: it is set in onCreate and set to null only in onDestroy.
        screenHelper.unregister();
        stopped = true;
        super.onStop();
    }
}
