/*
 * Drives alarm-video playback for an AlarmPlaybackView through a lazily created DXPlayer:
 * startPlayback prepares the player and hands it to the view, which reports back through
 * onPlaybackStarted or onPlaybackError. The integer playState decides what seekOrResume,
 * refreshView, pausePlayback and syncOsdTime do. Once playback starts, a one-second Timer posts
 * handler messages for progress, hiding the capture preview and recording duration, with countdown
 * shared between the timer, keepAlive and the preview methods. Captures and the pre-recording
 * snapshot run on worker threads and report back through handler message codes. setCameraInfo must
 * run before startPlayback, because the device serial keys the stored verify code.
 */
package com.hikvision.mobile.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.presenter.AlarmPlaybackPresenter;
import com.hikvision.mobile.util.ErrorMessages;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.SoundPlayer;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ThumbnailUtil;
import com.hikvision.mobile.view.AlarmPlaybackView;
import com.hikvision.mobile.view.impl.AlarmPlaybackActivity;
import com.hikvision.mobile.widget.dialog.CustomVerifyCodeDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.videogo.exception.InnerException;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/** 告警回放Presenter */
public class AlarmPlaybackPresenterImpl implements AlarmPlaybackPresenter {

    private static final String TAG = "AlarmPlaybackPresenter";
    /** 计数器 */
    private int countdown = 5;
    /** 总时间 */
    private int totalSeconds = 0;
    /** 上次OSD时间 */
    private String lastOsdTime = null;

    /** 播放状态：0 初始，1 开始播放，2 停止或出错，3 播放中，4 暂停 */
    private int playState = 0;
    /** 录像标识 */
    private boolean isRecording = false;
    /** 声音开启标识 */
    private boolean isMuted = true;

    /** 本地录像路径 */
    private String localRecordPath = null;
    /** 客户端路径 */
    private String clientRecordPath = null;
    /** 截图路径 */
    private String capturePath = null;
    /** 上次播放状态 */
    private int lastPlayState = 0;

    /** 时间定时器 */
    private Timer timer = null;
    /** 任务定时器 */
    private TimerTask timerTask = null;
    /** 提示音播放对象 */
    private SoundPlayer warningSoundPlayer = null;
    /** 上下文对象 */
    private Context context;
    /** 设备信息 */
    private DX_CameraInfo cameraInfo;
    /** 播放器 */
    private DXPlayer dxPlayer;
    /** 回放界面 */
    private AlarmPlaybackView playbackView;

    /** 默认校验码 */
    private String deviceVerifyCode = "";
    /** 校验码Dialog */
    private CustomVerifyCodeDialog verifyCodeDialog = null;

    /**
     * The activity is kept both as the view and as the Context used for strings, toasts, storage
     * paths and the verification dialog.
     */
    public AlarmPlaybackPresenterImpl(AlarmPlaybackActivity view) {
        this.playbackView = view;
        this.context = view;
        this.warningSoundPlayer = SoundPlayer.getInstance(MainApplication.getInstance());
    }

    @Override
    public void startPlayback() {
        Log.e(TAG, "startPlayback......");
        // A start while in state 1 or 3 first goes through stopPlayback, which also ends any
        // recording, so a running stream is stopped before it is started again.
        if (playState == 1 || playState == 3) {
            stopPlayback();
        }
        // A null cameraInfo falls into the offline branch, so setCameraInfo must have been called
        // first.
        if (cameraInfo != null && cameraInfo.isOnline()) {
            if (!ConnectionDetector.isNetworkAvailable(context)) {
                // 当前网络不可用
                playbackView.showPlaybackError(context.getString(R.string.play_error_network));
                return;
            }

            // The state moves to 1 before the player exists; the view reports the outcome through
            // onPlaybackStarted or onPlaybackError.
            playState = 1;
            // The player is created once per presenter and reused by later restarts, for example
            // the restart after the verification dialog is confirmed.
            if (dxPlayer == null) {
                dxPlayer = DXOpenSDK.getInstance().createPlayer(
                        cameraInfo.deviceSerial, cameraInfo.chanNum);
                Log.e(TAG, "createPlayer//////");
            }
            if (dxPlayer == null) {
                Log.e(TAG, "dxPlayer is null!!!!!!!!!!!!!");
                return;
            } else {
                Log.e(TAG, "dxPlayer isn`t null!!!!!!!!!!!");
                Log.e(TAG, "startPlayback verifyCode:" + (TextUtils.isEmpty(deviceVerifyCode) ? "" : "******"));
                // The current code is applied on every start, so a code typed into the dialog or
                // loaded by setCameraInfo takes effect on the next attempt; the log only shows
                // whether one is set.
                dxPlayer.setPlayVerifyCode(deviceVerifyCode);
            }

            playbackView.startPlayback(dxPlayer);
        } else {
            // 设备已离线
            playbackView.showPlaybackError(context.getString(R.string.playback_error_device_offline));
        }
    }

    @Override
    public void onPlaybackError(int errorCode) {
        // 给界面方面设备状态
        playState = 2;
        // 停止录像
        if (isRecording) {
            stopRecordingInternal();
        }
        // 获取错误信息
        String errorDesc = ErrorMessages.getErrorMessage(errorCode);
        // 判断校验码输入是否为空
        if (errorCode == 400036 && TextUtils.isEmpty(deviceVerifyCode)) {
            // When 400036 arrives while no code has been entered, the message for 400035 is shown
            // in its place; both codes then open the dialog.
            errorDesc = ErrorMessages.getErrorMessage(400035);
        }
        // 回调失败信息
        playbackView.showPlaybackFailed(errorDesc);
        if (errorCode == 400035
                || errorCode == 400036) {
            // 校验码错误弹窗显示
            if (verifyCodeDialog == null) {
                // The dialog is built once and kept; later errors only clear its input before
                // showing it again.
                verifyCodeDialog = new CustomVerifyCodeDialog(context, null);
                verifyCodeDialog.setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming stores the typed code and restarts, and startPlayback passes
                        // that code to the player; cancelling leaves playState at 2.
                        String verifyCode = verifyCodeDialog.getVerifyCode();
                        deviceVerifyCode = verifyCode;
                        // 开始播放
                        startPlayback();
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
    public void onPlaybackStarted(Handler handler) {
        // 设置播放状态
        playState = 3;

        // isMuted true leads to openSoundInternal, which keeps it true, and false leads to
        // closeSoundInternal, so the last sound choice is reapplied on every start; the initial
        // true means the first playback has sound open.
        if (isMuted) {
            // 打开声音
            openSoundInternal();
        } else {
            // 静音
            closeSoundInternal();
        }

        // 开启定时器
        startTimer(handler);
        playbackView.onPlaybackPrepared();

        // 判断校验码的保存情况
        if (!TextUtils.isEmpty(deviceVerifyCode)) {
            // The code is saved under the device serial only after a playback with it has started,
            // and only when it differs from the stored value.
            Object verifyCode = PrefsUtil.getPreference(
                    cameraInfo.deviceSerial, "");
            if (!deviceVerifyCode.equals(verifyCode)) {
                PrefsUtil.putPreference(cameraInfo.deviceSerial, deviceVerifyCode);
            }
        }
    }

    @Override
    public void setCameraInfo(DX_CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;

        // 获取设备验证码
        String verifyCode = (String) PrefsUtil.getPreference(
                cameraInfo.deviceSerial, "");
        // An empty or missing stored value keeps the current code.
        if (!TextUtils.isEmpty(verifyCode)) {
            Log.e(TAG, "deviceVerifyCode:******");
            deviceVerifyCode = verifyCode;
        }
    }

    @Override
    public void playLocalFile(String route, boolean isSharedCall) {
        if (!TextUtils.isEmpty(route)) {
            File file = new File(route);
            // Nothing happens for an empty path or a missing file; otherwise countdown 0 gives the
            // preview about six ticks: five ticks raise it to 5, and the sixth posts 1108 if the
            // preview is still visible.
            if (file.exists()) {
                playbackView.showCapture(route, isSharedCall);
                countdown = 0;
            }
        }
    }

    @Override
    public void seekTo(Calendar time) {
        // Seeking leaves playState unchanged, so a seek from the paused state keeps it at 4.
        if (dxPlayer != null) {
            dxPlayer.seekPlayback(time);
            playbackView.resetPlaybackProgress();
        }
    }

    @Override
    public void stopPlayback() {
        Log.e(TAG, "stopPlayback......");
        // Any recording is stopped before the stream, so its preview and saved notice come first;
        // without a player the call does nothing, state included.
        if (dxPlayer != null) {
            // 停止录像
            if (isRecording) {
                stopRecordingInternal();
            }
            // 给界面方面设备状态
            playState = 2;
            // 停止播放
            dxPlayer.stopPlayback();
            playbackView.showPlayPaused();
        }
    }

    /**
     * 暂停播放
     */
    private void pauseInternal() {
        if (dxPlayer != null) {
            // 给界面方面设备状态
            playState = 4;
            // 暂停播放
            dxPlayer.pausePlayback();
            playbackView.showPlaybackPaused();
        }
    }

    /**
     * 继续播放
     */
    private void resumeInternal() {
        if (dxPlayer != null) {
            // 初始化播放画面
            playbackView.bindSurface(dxPlayer);
            // 给界面方面设备状态
            playState = 3;
            // 继续播放
            dxPlayer.resumePlayback();
            playbackView.showPlaying();
        }
    }

    @Override
    public void capturePicture(final Handler handler) {
        if (dxPlayer != null && handler != null) {

            // 10485760 bytes is 10 MiB; below that free space, or without a usable card, the
            // capture is refused with a toast.
            if (!SDCardUtil.isSDCardUseable()) {
                Utils.showToast(context, R.string.control_error_sdcard_disable);
                return;
            }
            long sdCardRemainSize = SDCardUtil.getSDCardRemainSize();
            if (sdCardRemainSize < 10485760L) {
                Utils.showToast(context, R.string.control_error_sdcard_lack_of_memory);
                return;
            }

            // keepAlive hides any preview that is showing and resets countdown before the new
            // capture.
            keepAlive();

            // Capture and file writes run off the calling thread; the result returns through the
            // handler as 1104 with the saved path in obj, or 1105 on a null bitmap or an
            // InnerException.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bmp = dxPlayer.capturePicture();
                    if (bmp == null) {
                        handler.sendEmptyMessage(1105);
                        return;
                    }
                    try {
                        // 播放截图声音
                        warningSoundPlayer.play(SoundPlayer.PHOTO_SOUND_ID);
                        // 序列化截图地址
                        String per_pic_path = ThumbnailUtil
                                .decryptFile(
                                        StorageUtil.getStorageDirectory(context)
                                                .getAbsolutePath(), cameraInfo.cameraId + "",
                                        cameraInfo.deviceSerial
                                );
                        String temp_path = ThumbnailUtil.decrypt(per_pic_path);
                        // If either derived path is empty, the thread ends without sending any
                        // message.
                        if (TextUtils.isEmpty(per_pic_path) || TextUtils.isEmpty(temp_path)) {
                            return;
                        }

                        // 保存图片
                        String jpg_path = per_pic_path + ".jpg";
                        String thumb_jpg_path = temp_path + ".jpg";
                        // capturePath is written from this worker thread and sent as the message
                        // object.
                        capturePath = jpg_path;
                        ThumbnailUtil.saveThumbnail(jpg_path, thumb_jpg_path, bmp);

                        new MediaScanner(context).scanFile(jpg_path, "jpg");
                        // 通知更新界面
                        Message message = handler.obtainMessage();
                        message.what = 1104;
                        message.obj = capturePath;
                        handler.sendMessage(message);
                    } catch (InnerException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1105);
                    } finally {
                        // The finally block recycles the bitmap on every path after a successful
                        // capture, including the early return for empty paths.
                        bmp.recycle();
                    }
                }
            }.start();
        }
    }

    /**
     * For example, a tap while playing pauses (state 4); the next tap resumes to state 3 if time
     * is null, or seeks and stays at 4 if a time is given; after a stop or error (state 2) it
     * restarts; in state 0 nothing happens.
     */
    @Override
    public void seekOrResume(Calendar time) {
        // 播放过程中
        if (playState == 1 || playState == 3) {
            // 暂停
            pauseInternal();
        } else if (playState == 4) { // 暂停播放中
            // 继续播放
            if (time == null) {
                resumeInternal();
            } else {
                seekTo(time);
            }
        } else if (playState == 2) {
            // 重新开始播放
            startPlayback();
        }
    }

    /**
     * 开始定时器
     *
     * @param handler 消息传递handler
     */
    private void startTimer(final Handler handler) {
        // Cancelling first keeps a single timer running; a cancelled java.util.Timer cannot take
        // new tasks, so a fresh Timer is built each time. The cancel also resets countdown to 5.
        cancelTimers();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    // Message 1002 goes out on every tick, whatever the playback or recording
                    // state.
                    handler.sendEmptyMessage(1002);
                }
                if (countdown < 5) {
                    countdown++;
                } else {
                    // 隐藏抓拍界面
                    if (playbackView.isCapturePreviewVisible()) {
                        handler.sendEmptyMessage(1108);
                    }
                }
                // 录像中时更新录像时长
                if (dxPlayer != null && isRecording) {
                    // 处理OSD时间
                    Calendar osdTime = dxPlayer.getOSDTime();
                    // Without an OSD time the rest of this tick is skipped, and the elapsed time
                    // does not grow.
                    if (osdTime == null) {
                        return;
                    }
                    String osd = Utils.OSD2Time(osdTime);
                    // A second is counted only when the formatted OSD time changes, so recording
                    // duration follows stream time: if the stream stalls for three ticks,
                    // totalSeconds stays where it was.
                    if (!TextUtils.equals(osd, lastOsdTime)) {
                        totalSeconds++;
                        lastOsdTime = osd;
                        reportElapsed(handler);
                    }
                }
            }
        };
        // With delay 0 and period 1000 ms, the first tick runs at once and then one runs each
        // second on the Timer's own thread.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void syncOsdTime() {
        // Progress is synced only in state 3, and only when the player returns an OSD time.
        if (dxPlayer != null && playState == 3) {
            Calendar osdCal = dxPlayer.getOSDTime();
            if (osdCal != null) {
                playbackView.updateProgress(osdCal);
            }
        }
    }

    @Override
    public void toggleRecording(Handler handler) {
        // Starting does not record directly: saveSnapshot first sets localRecordPath, to which
        // startRecording later appends ".mp4", so the snapshot must finish before startRecording
        // runs.
        if (isRecording) {
            stopRecordingInternal();
        } else {
            saveSnapshot(handler);
        }
    }

    /**
     * 如果在播放或者播放中，调节进度
     *
     * @param time 相对时间
     */
    @Override
    public void seekIfPlaying(Calendar time) {
        // lastPlayState is captured by pausePlayback, so after the screen pauses this seeks only
        // if playback had been in state 1 or 3 before.
        if (lastPlayState == 1 || lastPlayState == 3) {
            seekTo(time);
        }
    }

    @Override
    public void startRecording() {
        // 播放声音
        warningSoundPlayer.play(SoundPlayer.RECORD_SOUND_ID);
        // localRecordPath is the path without an extension set by saveSnapshot, so this gives the
        // .mp4 target next to the .jpeg snapshot.
        localRecordPath = localRecordPath + ".mp4";
        Log.e(TAG, "recordPath:" + localRecordPath);
        if (dxPlayer.startLocalRecordWithFile(localRecordPath)) {
            // 开始计时
            isRecording = true;
            // totalSeconds restarts at zero; the timer counts it up from OSD changes while
            // isRecording is true.
            totalSeconds = 0;
            // 调整录像按钮状态
            playbackView.showRecordingStarted();
        } else {
            playbackView.showRecordingFailed();
        }
    }

    @Override
    public void stopRecording() {
        // Unlike stopRecordingInternal, this plays no sound, shows no preview and sets countdown
        // to 5; the view gets showRecordingFailed even when nothing was recording.
        if (isRecording && dxPlayer != null) {
            dxPlayer.stopLocalRecord();
            countdown = 5;
            isRecording = false;
        }
        playbackView.showRecordingFailed();
    }

    @Override
    public void toggleSound() {
        // Here isMuted true means sound is open: closeSoundInternal sets it false, and
        // openSoundInternal sets it back to true. Without a player, neither changes the flag.
        if (isMuted) {
            closeSoundInternal();
        } else {
            openSoundInternal();
        }
    }

    /**
     * 关闭音频控件
     */
    private void closeSoundInternal() {
        if (dxPlayer != null) {
            isMuted = false;
            dxPlayer.closeSound();
            playbackView.showSoundOff();
        }
    }

    /**
     * 开启音频控件
     */
    private void openSoundInternal() {
        if (dxPlayer != null) {
            isMuted = true;
            dxPlayer.openSound();
            playbackView.showSoundOn();
        }
    }

    @Override
    public void refreshView() {
        // Controls are toggled only in states 2, 3 and 4; in states 0 and 1 a tap does nothing.
        if (playState == 3
                || playState == 4
                || playState == 2) {
            playbackView.toggleControlsVisibility();
        }
    }


    @Override
    public void keepAlive() {
        if (playbackView.isCapturePreviewVisible()) {
            playbackView.hideCapturePreview();
        }
        // countdown 5 makes every following tick post 1108 whenever a preview is visible, until
        // something sets countdown lower.
        countdown = 5;
    }

    @Override
    public void pausePlayback() {
        // The state before pausing is kept for seekIfPlaying; only states 1 and 3 are actually
        // paused.
        lastPlayState = playState;
        if (playState == 1 || playState == 3) {
            pauseInternal();
        }
    }

    /** 停止录像 */
    private void stopRecordingInternal() {
        // countdown 0 gives the preview about six ticks; the preview shown is clientRecordPath,
        // the thumbnail written by saveSnapshot, and it appears only if that file exists.
        if (dxPlayer != null) {
            // 播放录像结束声音
            warningSoundPlayer.play(SoundPlayer.RECORD_SOUND_ID);
            // 停止录像
            dxPlayer.stopLocalRecord();
            // 调整录像按钮状态
            isRecording = false;
            // 重置时间
            countdown = 0;
            // 显示录像预览
            playLocalFile(clientRecordPath, false);
            playbackView.showRecordSaved();
        }
    }

    @Override
    public void releasePlayer() {
        // Timers are cancelled before the release so no later tick queries the player.
        cancelTimers();
        if (dxPlayer != null) {
            dxPlayer.releasePlayer();
            Log.e(TAG, "dxPlayer releasePlayer//////");
        }

    }

    /**
     * 保存图片
     *
     * @param handler 消息传递handler
     */
    private void saveSnapshot(final Handler handler) {
        // Uses the same storage checks as capturePicture; the view shows a loading dialog while
        // the worker thread runs, and the thread reports 1106 on success or 1107 on a null bitmap
        // or an InnerException.
        if (dxPlayer != null && handler != null) {

            if (!SDCardUtil.isSDCardUseable()) {
                Utils.showToast(context, R.string.control_error_sdcard_disable);
                return;
            }
            long sdCardRemainSize = SDCardUtil.getSDCardRemainSize();
            if (sdCardRemainSize < 10485760L) {
                Utils.showToast(context, R.string.control_error_sdcard_lack_of_memory);
                return;
            }

            keepAlive();
            playbackView.showLoadingDialog();
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    Bitmap bmp = dxPlayer.capturePicture();
                    if (bmp == null) {
                        handler.sendEmptyMessage(1107);
                        return;
                    }

                    try {
                        // 序列化截图地址
                        localRecordPath = ThumbnailUtil.decryptFile(StorageUtil.getStorageDirectory(context).getAbsolutePath(),
                                cameraInfo.cameraId + "", cameraInfo.deviceSerial);
                        String temp_path = ThumbnailUtil.decrypt(localRecordPath);
                        if (TextUtils.isEmpty(localRecordPath) || TextUtils.isEmpty(temp_path)) {
                            return;
                        }

                        // 保存图片
                        String jpg_path = localRecordPath + ".jpeg";
                        String thumb_jpg_path = temp_path + ".jpeg";
                        // localRecordPath stays without an extension for startRecording, while
                        // clientRecordPath gets the thumbnail .jpeg path used later as the
                        // recording preview.
                        clientRecordPath = thumb_jpg_path;

                        // Unlike capturePicture, the bitmap is saved to the thumbnail path, with
                        // null as the second path.
                        ThumbnailUtil.saveThumbnail(thumb_jpg_path, null, bmp);

                        MediaScanner mediaScanner = new MediaScanner(context);
                        mediaScanner.scanFile(thumb_jpg_path, "jpeg");
                        mediaScanner.scanFile(jpg_path, "jpg");
                        mediaScanner.scanFile(jpg_path, "mp4");

                        // 发送handler
                        handler.sendEmptyMessage(1106);
                    } catch (InnerException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1107);
                    } finally {
                        bmp.recycle();
                    }
                }
            }.start();
        }
    }

    /**
     * 取消定时器
     */
    private void cancelTimers() {
        // This reset of countdown to 5 also applies each time startTimer calls this method.
        countdown = 5;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 计算总时长
     *
     * @param handler 消息传递handler
     */
    private void reportElapsed(Handler handler) {
        if (handler != null) {
            // hour holds the seconds within the current hour, so whole hours are dropped:
            // totalSeconds 3725 gives 125, then min 2 and sec 5, sent as "02:05" in message 1003.
            int hour = totalSeconds % 3600;
            int sec = hour % 60;
            int min = hour / 60;
            String osd = String.format("%02d:%02d", min, sec);
            Message message = handler.obtainMessage();
            message.what = 1003;
            message.obj = osd;
            handler.sendMessage(message);
        }
    }
}
