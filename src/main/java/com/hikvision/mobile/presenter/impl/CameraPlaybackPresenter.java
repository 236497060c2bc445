/*
 * Plays recorded video for one camera through a DXPlayer and mirrors its state on a PlaybackView.
 * setCameraInfo must come before startPreview, which fails with the offline error while cameraInfo
 * is null; startPreview checks network, creates the player once and passes the verify code.
 * setHandler marks playback as running, reapplies sound and starts a one-second timer, while
 * setStreamType marks it stopped and may open the verify-code dialog. The shared playState decides
 * what seekOrResume, releasePlayer, openSound and refresh do. Recording takes two steps: a worker
 * thread captures a thumbnail and stores recordBasePath, then startRecording opens the .mp4 under
 * that path.
 */
package com.hikvision.mobile.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.album.DeviceRecordModel;
import com.hikvision.mobile.album.DeviceRecordsModel;
import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.bean.CloudRecordFilesInOneHour;
import com.hikvision.mobile.bean.DeviceRecordFilesInOneHour;
import com.hikvision.mobile.presenter.LivePreviewPresenter;
import com.hikvision.mobile.util.ErrorMessages;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.SoundPlayer;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ThumbnailUtil;
import com.hikvision.mobile.view.PlaybackView;
import com.hikvision.mobile.view.impl.CameraPlaybackActivity;
import com.hikvision.mobile.widget.dialog.CustomVerifyCodeDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.videogo.exception.InnerException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制回放、录像等相关操作
 */
public class CameraPlaybackPresenter implements LivePreviewPresenter {

    /**
     * Created on first startPreview and reused until onDestroy releases it. Most methods do
     * nothing while it is null.
     */
    private DXPlayer player;
    private DeviceRecordsModel cloudRecordModel;
    private DeviceRecordModel deviceRecordModel;
    private DX_CameraInfo cameraInfo;
    private PlaybackView view;
    private Context context;

    // 播放状态：1 开始播放，2 已停止，3 播放中，4 已暂停
    private int playState = 0;
    private int lastPlayState = 0;
    /**
     * Kept across restarts, because setHandler reapplies it each time playback starts.
     */
    private boolean soundOn = true;
    private boolean recording = false;
    /**
     * setMuted compares against this flag, so repeated calls with the same value change nothing.
     */
    private boolean controlsVisible = true;
    /**
     * Counts timer ticks up to 5 after a preview is shown. At 5, a preview that is still showing
     * makes the timer send 1108. The value 5 freezes the count.
     */
    private int hideCountdown = 5;
    /**
     * Advances once per change of the player's OSD time while recording, not once per timer tick.
     */
    private int recordSeconds = 0;
    private String lastOsdTime = null;

    private Timer timer = null;
    private TimerTask timerTask = null;
    private SoundPlayer recordStateHelper = null;
    private FileOutputStream outputStream = null;
    private String capturePath = null;
    private String thumbnailPath = null;
    /**
     * Set by the capture thread in startLocalRecord; startRecording appends ".mp4" to it.
     */
    private String recordBasePath = null;

    private CustomVerifyCodeDialog verifyCodeDialog = null;
    /**
     * Empty until it is loaded from preferences or typed into the dialog, and passed to the player
     * on every startPreview.
     */
    private String verifyCode = "";

    public CameraPlaybackPresenter(CameraPlaybackActivity view) {
        this.view = view;
        this.context = view;
        recordStateHelper = SoundPlayer.getInstance(MainApplication.getInstance());
        deviceRecordModel = new DeviceRecordModel();
        cloudRecordModel = new DeviceRecordsModel();
    }

    /**
     * 停止播放任务
     */
    @Override
    public void stopPreview() {
        Log.e("CameraPlaybackPresenter", "stopPlayback......");

        // A local recording is stopped before the stream, so recording state and its UI are reset
        // along with playback.
        if (player == null) return;

        if (recording) {
            stopLocalRecordInternal();
        }

        playState = 2;
        player.stopPlayback();
        view.showPaused();
    }

    /**
     * 启动定时器
     */
    private void startRecordTimer(final Handler handler) {

        // Cancelling first keeps a restart from leaving two timers running, and it also freezes
        // the countdown at 5.
        cancelTimers();

        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(1002);
                }

                // Below 5 the countdown advances. At 5, a capture preview that is still visible is
                // asked to close through message 1108.
                if (hideCountdown < 5) {
                    hideCountdown++;
                } else if (view.isCapturePreviewShown()) {
                    handler.sendEmptyMessage(1108);
                }

                // Only an active recording with a readable OSD time goes on to advance the
                // recording clock.
                if (player == null || !recording) return;

                Calendar osdTime = player.getOSDTime();
                if (osdTime == null) return;
                String currentOsdTime = Utils.OSD2Time(osdTime);

                // Two ticks that read the same OSD time add no second, so a stalled stream does
                // not inflate the recording length.
                if (!TextUtils.equals(currentOsdTime, lastOsdTime)) {
                    recordSeconds++;
                    lastOsdTime = currentOsdTime;
                    sendRecordTime(handler);
                }
            }

        };

        // The first run is immediate and later runs come every 1000 ms on the Timer thread, which
        // is why every result goes through the handler.
        timer.schedule(timerTask, 0L, 1000L);
    }

    private void sendRecordTime(Handler handler) {
        if (handler == null) return;

        // Example: recordSeconds 3725 gives 3725 % 3600 = 125, shown as "02:05". Hours are
        // dropped, so the display wraps after 59:59.
        int seconds = recordSeconds % 3600;
        String time = String.format("%02d:%02d", seconds / 60, seconds % 60);
        Message message = handler.obtainMessage();
        message.what = 1003;
        message.obj = time;
        handler.sendMessage(message);
    }

    /**
     * 这个方法将暂停回播
     */
    private void pausePlayer() {
        Log.e("CameraPlaybackPresenter", "pausePlayback......");

        if (player != null) {
            playState = 4;
            player.pausePlayback();
            view.showPausedDisabled();
        }
    }

    /**
     * 这个方法将恢复播放
     */
    private void resumePlayer() {
        Log.e("CameraPlaybackPresenter", "resumePlayback......");

        if (player != null) {
            playState = 3;
            player.resumePlayback();
            view.showPlaying();
        }
    }

    /**
     * 打开声音
     */
    private void enableSound() {
        if (player != null) {
            soundOn = true;
            player.openSound();
            view.showSoundOn();
        }
    }

    /**
     * 关闭声音
     */
    private void disableSound() {
        if (player != null) {
            soundOn = false;
            player.closeSound();
            view.showSoundOff();
        }
    }

    private void stopLocalRecordInternal() {
        Log.e("CameraPlaybackPresenter", "stopLocalRecord......");

        if (player == null) return;

        // The record sound plays before the player stops writing the file.
        recordStateHelper.play(SoundPlayer.RECORD_SOUND_ID);
        player.stopLocalRecord();
        recording = false;
        // Restarting the countdown lets the timer close the thumbnail preview five ticks after it
        // appears.
        hideCountdown = 0;

        // Shows the thumbnail captured before recording began, without controls. If the file is
        // missing, nothing is shown.
        playLocalFile(thumbnailPath, false);

        view.showRecordSaved();
    }

    /**
     * setMuted is the only caller of this pair, and the flag records which of the two view calls
     * ran last.
     */
    private void showControls() {
        controlsVisible = true;
        view.showCloudTab();
    }

    private void hideControls() {
        controlsVisible = false;
        view.showDeviceTab();
    }

    //取消定时器
    private void cancelTimers() {
        hideCountdown = 5;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void startPreview() {
        Log.e("CameraPlaybackPresenter", "startPlayback......");

        // A start while playback is starting or running stops it first, so calling this again
        // restarts playback.
        if (playState == 1 || playState == 3) {
            stopPreview();
        }

        // The offline and network checks return before playState is set to 1, so the state stays
        // as it was, for example 2 after the stop above.
        if (cameraInfo == null || !cameraInfo.isOnline()) {
            view.showError(context.getString(R.string.playback_error_device_offline));
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            view.showError(context.getString(R.string.play_error_network));
            return;
        } else {
            playState = 1;
        }

        // The player is created only once per presenter. Later calls to setCameraInfo do not
        // rebuild it for another device.
        if (player == null) {
            player = DXOpenSDK.getInstance().createPlayer(cameraInfo.deviceSerial, cameraInfo.chanNum);
            Log.e("CameraPlaybackPresenter", "createPlayer//////");
        }

        if (player == null) {
            Log.e("CameraPlaybackPresenter", "dxPlayer is null!!!!!!!!!!!!!");
        } else {
            Log.e("CameraPlaybackPresenter", "dxPlayer isn`t null!!!!!!!!!!!");
            Log.e("CameraPlaybackPresenter", "startPlayback verifyCode set:" + !TextUtils.isEmpty(verifyCode));
            // Passing the code on every start lets a code typed into the dialog take effect on the
            // retry.
            player.setPlayVerifyCode(verifyCode);
            view.startPlayback();
        }
    }


    @Override
    public void setStreamType(int errorCode) {
        playState = 2;

        if (recording) {
            stopLocalRecordInternal();
        }

        String errorDescription = ErrorMessages.getErrorMessage(errorCode);
        // If the device reports 400036 but no code was ever set, the message for 400035 is shown
        // instead. Either code then opens the verify-code dialog.
        if (errorCode == 400036 && TextUtils.isEmpty(verifyCode)) {
            errorDescription = ErrorMessages.getErrorMessage(400035);
        }

        view.showPlaybackUnavailable(errorDescription);

        if (errorCode == 400035 || errorCode == 400036) {
            // The dialog is built once and reused, and later failures only clear its input.
            // Confirm stores the typed code and calls startPreview again; cancel does nothing.
            if (verifyCodeDialog == null) {
                verifyCodeDialog = new CustomVerifyCodeDialog(context, null);
                verifyCodeDialog.setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        verifyCode = verifyCodeDialog.getVerifyCode();
                        startPreview();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                verifyCodeDialog.clearInput();
            }
            verifyCodeDialog.show();
        }
    }

    @Override
    public void setHandler(Handler handler) {

        playState = 3;


        // Reapplies the last sound choice, because a new start would otherwise not carry it over.
        if (soundOn) {
            enableSound();
        } else {
            disableSound();
        }
        startRecordTimer(handler);

        view.showPlaybackStarted();

        // The code is saved under the device serial only when it is non-empty and differs from the
        // stored one, so the next setCameraInfo for that device loads it.
        if(!TextUtils.isEmpty(verifyCode) &&
                !verifyCode.equals(PrefsUtil.getPreference(cameraInfo.deviceSerial, ""))){
            PrefsUtil.putPreference(cameraInfo.deviceSerial, verifyCode);//保存设置的播放密码
        }
    }

    @Override
    public void setSurface(SurfaceHolder holder) {
        if (player != null) {
            Log.e("CameraPlaybackPresenter", "setSurfaceHolder//////");
            player.setSurfaceHolder(holder);
        }
    }

    @Override
    public void setCameraInfo(DX_CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        // An empty stored value keeps any code already held, instead of clearing it.
        String deviceVerifyCode = (String)PrefsUtil.getPreference(cameraInfo.deviceSerial, "");
        if (!TextUtils.isEmpty(deviceVerifyCode)) {
            Log.e("CameraPlaybackPresenter", "deviceVerifyCode loaded");
            verifyCode = deviceVerifyCode;
        }
    }

    /**
     * 播放云录像
     */
    @Override
    public void playCloudRecord(EZCloudRecordFile file) {
        if (player != null && file != null) {
            player.startPlayback(file); //播放云录像文件
        }
    }

    /**
     * 播放设备录像
     */
    @Override
    public void playDeviceRecord(EZDeviceRecordFile file) {
        if (player != null && file != null) {
            player.startPlayback(file); //播放设备端录像文件
        }
    }

    /**
     * 查询云录像
     */
    @Override
    public void playRecordAt(String deviceSerial, int cameraNo, final Calendar calendar) {
        cloudRecordModel.queryRecords(deviceSerial, cameraNo, calendar, new DeviceRecordsModel.QueryCallback() {
            @Override
            public void onQueryStart() {
                view.showQueryDialog();
            }

            @Override
            public void onQueryFinished(List<CloudRecordFilesInOneHour> results) {
                view.hideQueryDialog();
                view.showCloudRecords(results);
            }
        });
    }

    /**
     * 查询设备录像
     */
    @Override
    public void downloadRecord(String deviceSerial, int cameraNo, Calendar calendar) {
        deviceRecordModel.queryRecords(deviceSerial, cameraNo, calendar, new DeviceRecordModel.QueryCallback() {
            @Override
            public void onQueryStart() {
                view.showQueryDialog();
            }

            @Override
            public void onQueryFinished(List<DeviceRecordFilesInOneHour> results) {
                view.hideQueryDialog();
                view.showDeviceRecords(results);
            }
        });
    }

    /**
     * 显示截图预览
     */
    @Override
    public void playLocalFile(String filePath, boolean showControl) {
        // An empty path or a missing file shows nothing and leaves the countdown untouched.
        if (TextUtils.isEmpty(filePath)) return;

        if (new File(filePath).exists()) {
            view.showCapturePreview(filePath, showControl);
            // A countdown of 0 means the timer sends 1108 after five ticks if the preview is still
            // showing.
            hideCountdown = 0;
        }
    }

    @Override
    public void seekTo(Calendar calendar) {
        Log.e("CameraPlaybackPresenter", "seekPlayback......");

        if (player != null) {
            player.seekPlayback(calendar);
            view.resetPlaybackPosition();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // true calls showControls and false calls hideControls, but only when the value differs
        // from the stored flag.
        if (controlsVisible != muted) {
            if (muted) {
                showControls();
            } else {
                hideControls();
            }
        }
    }

    /**
     * 切换声音开关
     */
    @Override
    public void resumePlayback() {
        // Flips the sound setting: if sound is on it is turned off, and the other way round.
        if (soundOn) {
            disableSound();
        } else {
            enableSound();
        }
    }

    /**
     * 切换控制栏显示
     */
    @Override
    public void openSound() {
        // The controls toggle only in states 2, 3 and 4. The initial state 0 and the starting
        // state 1 are ignored.
        if (playState == 3 || playState == 4
                || playState == 2) {
            view.toggleControls();
        }
    }


    @Override
    public void closeSound() {
        // Hides any capture preview and freezes the countdown. Both capture paths call this before
        // grabbing a frame.
        if (view.isCapturePreviewShown()) {
            view.hideCapturePreview();
        }

        hideCountdown = 5;
    }

    @Override
    public void releasePlayer() {
        // Saves the state so seekIfPlaying can tell whether playback was running. Only states 1
        // and 3 are paused.
        lastPlayState = playState;

        if (playState == 1 || playState == 3) {
            pausePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the player is released, so no tick queries the player
        // afterwards.
        cancelTimers();
        if (player != null) {
            player.releasePlayer();
            Log.e("CameraPlaybackPresenter", "dxPlayer releasePlayer//////");
        }
    }

    @Override
    public void setRecordHandler(Handler handler) {
        // Acts as a record toggle. A running recording is stopped with its sound and thumbnail,
        // otherwise a new one is prepared.
        if (recording) {
            stopLocalRecordInternal();
        } else {
            startLocalRecord(handler);
        }
    }


    /**
     * 录像前先截取当前画面作为缩略图
     */
    private void startLocalRecord(final Handler handler) {
        Log.e("CameraPlaybackPresenter", "startLocalRecord......");

        // Needs a player, a handler, a usable SD card and at least 10 * 1024 * 1024 bytes (10 MiB)
        // free. Each missing condition returns early, and the two SD checks also show a toast.
        if (player == null || handler == null) return;

        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.control_error_sdcard_disable);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(context, R.string.control_error_sdcard_lack_of_memory);
            return;
        }

        closeSound();

        view.showLoadingDialog();

        // The frame is grabbed off the main thread and the result comes back through the handler:
        // 1107 when capture or saving fails, 1106 once the thumbnail is saved.
        new Thread() {
            @Override
            public void run() {
                super.run();

                //捕获播放的图片
                Bitmap capBmp = player.capturePicture();
                if (capBmp == null) {
                    handler.sendEmptyMessage(1107);
                    return;
                }

                try {
                    recordBasePath = ThumbnailUtil.decryptFile(
                            StorageUtil.getStorageDirectory(context).getAbsolutePath(),
                            "" + cameraInfo.cameraId,
                            cameraInfo.deviceSerial);
                    // The thumbnail path is derived from the record base path. If either is empty,
                    // the thread ends without sending a message, and the finally block still
                    // recycles the bitmap.
                    String thumbnailBasePath = ThumbnailUtil.decrypt(recordBasePath);
                    if (TextUtils.isEmpty(recordBasePath) ||
                            TextUtils.isEmpty(thumbnailBasePath)) {
                        return;
                    }

                    String picPath = recordBasePath + ".jpeg";
                    String thumbnailPath = thumbnailBasePath + ".jpeg";

                    // Stored in the field so stopLocalRecordInternal can show this thumbnail when
                    // recording ends.
                    CameraPlaybackPresenter.this.thumbnailPath = thumbnailPath;
                    ThumbnailUtil.saveThumbnail(thumbnailPath, null, capBmp);

                    MediaScanner mediaScanner = new MediaScanner(context);
                    mediaScanner.scanFile(thumbnailPath, "jpeg");
                    mediaScanner.scanFile(picPath, "jpg");
                    mediaScanner.scanFile(picPath, "mp4");

                    handler.sendEmptyMessage(1106);
                } catch (InnerException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1107);
                } finally {
                    // Runs on every path after a successful capture, including the early return
                    // and the exception path.
                    capBmp.recycle(); //内存回收
                }
            }

        }.start();
    }

    /**
     * 截图并保存到本地
     */
    @Override
    public void removeHandler(final Handler handler) {
        Log.e("CameraPlaybackPresenter", "doCapturePicture......");

        if (player == null || handler == null) return;

        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.control_error_sdcard_disable);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(context, R.string.control_error_sdcard_lack_of_memory);
            return;
        }

        closeSound();

        new Thread() {
            @Override
            public void run() {
                super.run();

                // A null bitmap sends 1105 and ends the thread before the try block.
                Bitmap capBmp = player.capturePicture();
                if (capBmp == null) {
                    handler.sendEmptyMessage(1105);
                    return;
                }

                try {
                    // The shutter sound plays before the file paths are built.
                    recordStateHelper.play(SoundPlayer.PHOTO_SOUND_ID);
                    String picBasePath = ThumbnailUtil.decryptFile(
                            StorageUtil.getStorageDirectory(context).getAbsolutePath(),
                            "" + cameraInfo.cameraId,
                            cameraInfo.deviceSerial);
                    String thumbnailBasePath = ThumbnailUtil.decrypt(picBasePath);
                    if (TextUtils.isEmpty(picBasePath) ||
                            TextUtils.isEmpty(thumbnailBasePath)) {
                        return;
                    }

                    String picPath = picBasePath + ".jpg";
                    String thumbnailPath = thumbnailBasePath + ".jpg";

                    // The saved picture path is kept in capturePath and sent as the obj of message
                    // 1104.
                    capturePath = picPath;
                    ThumbnailUtil.saveThumbnail(picPath, thumbnailPath, capBmp);

                    new MediaScanner(context).scanFile(picPath, "jpg");

                    Message message = handler.obtainMessage();
                    message.what = 1104;
                    message.obj = capturePath;
                    handler.sendMessage(message);
                } catch (InnerException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1105);
                } finally {
                    if (capBmp != null) {
                        capBmp.recycle(); //内存回收
                    }
                }
            }

        }.start();
    }

    /**
     * 停止本地录像
     */
    @Override
    public void pausePlayback() {
        // Stops a running recording without the stop sound or the thumbnail preview that
        // stopLocalRecordInternal adds. showRecordError is called in every case.
        if (recording && player != null) {
            player.stopLocalRecord();
            hideCountdown = 5;
            recording = false;
        }
        view.showRecordError();
    }

    @Override
    public void refresh() {
        // Progress is reported only in state 3 and only when the player returns an OSD time.
        if (player != null && playState == 3) {
            Calendar osdTime = player.getOSDTime();
            if (osdTime != null) {
                view.updatePlaybackProgress(osdTime);
            }
        }
    }

    @Override
    public void startRecording() {
        recordStateHelper.play(SoundPlayer.RECORD_SOUND_ID);

        // Appends ".mp4" to the base path stored by the startLocalRecord thread, so that thread
        // must have finished first.
        recordBasePath += ".mp4";
        Log.e("CameraPlaybackPresenter", "recordPath:"+recordBasePath);

        // On success the seconds counter resets, so the timer starts the display at 00:00.
        if (player.startLocalRecordWithFile(recordBasePath)) {
            recording = true;
            recordSeconds = 0;
            view.startRecordingUi();
        } else {
            view.showRecordError();
        }
    }

    @Override
    public void attachHandler(Handler handler) {
        if (player != null) {
            Log.e("CameraPlaybackPresenter", "setHandler//////");
            player.setHandler(handler);
        }
    }

    @Override
    public void seekOrResume(Calendar calendar) {
        // State 1 or 3 pauses playback. State 4 resumes without a calendar or seeks with one.
        // State 2 restarts, and state 0 does nothing.
        if (playState == 1 || playState == 3) {
            pausePlayer();
        } else if (playState == 4) {

            if (calendar == null) {
                resumePlayer();
            } else {
                seekTo(calendar);
            }

        } else if (playState == 2) {
            startPreview();
        }
    }

    @Override
    public void seekIfPlaying(Calendar calendar) {
        // Seeks only if playback was starting or running when releasePlayer last saved the state.
        if (lastPlayState == 1 ||
                lastPlayState == 3) {
            seekTo(calendar);
        }
    }
}
