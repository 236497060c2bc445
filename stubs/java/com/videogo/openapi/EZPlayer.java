package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.widget.CustomRect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Stand-in for the video/device SDK's player (not served anywhere; no video is decoded or shown).
 * It tells its handler what the real player tells: a live view connecting (125, 126, 127), started
 * (102) or failed (103, with the video cloud's error code, e.g. for an encrypted camera without its
 * verify code; a player made for a URL opens its http address instead), talk started (113) and
 * ended (115), playback started (205). Frames it captures are a plain grey picture; a local
 * recording is a small file; the time it shows runs on from where the play started.
 */
public class EZPlayer {

    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** The live view's connection steps, shown as 40, 60 and 80 per cent. */
    private static final int MSG_REALPLAY_CONNECTING = 125;
    private static final int MSG_REALPLAY_CONNECTED = 126;
    private static final int MSG_REALPLAY_STREAM_STARTED = 127;
    /** The time between two connection steps, in milliseconds. */
    private static final long STEP_MS = 200;
    private static final int MSG_VOICETALK_SUCCESS = 113;
    private static final int MSG_VOICETALK_STOP = 115;
    private static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 205;
    /** What a stream brings in, in bytes a second. */
    private static final long BYTES_PER_SECOND = 64 * 1024;

    private final String source;
    private final String deviceSerial;
    private final int cameraNo;
    private String verifyCode;
    /** Counts the live views asked for, so the answer for one that was stopped is dropped. */
    private int realPlays;
    private boolean talking;
    private Handler handler;
    private Calendar playFrom;
    private long playStartedAt;
    private long pausedAt;
    private String recordFile;

    EZPlayer(String source) {
        this.source = source;
        this.deviceSerial = null;
        this.cameraNo = 0;
    }

    EZPlayer(String deviceSerial, int cameraNo) {
        this.source = deviceSerial + "/" + cameraNo;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    /**
     * The holder is ignored; the real player draws the video onto this surface.
     */
    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public void setPlayVerifyCode(String code) {
        verifyCode = code;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    /** Asks the video cloud for the camera's stream (or its URL) on a thread of its own, then tells how it went. */
    public boolean startRealPlay() {
        if (handler == null) {
            return false;
        }
        final Handler to = handler;
        final int play = ++realPlays;
        final String code = verifyCode;
        to.sendEmptyMessage(MSG_REALPLAY_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int error = deviceSerial == null ? openUrl(source)
                        : EZOpenSDK.getInstance().openLiveStream(deviceSerial, cameraNo, code);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (play != realPlays || handler != to) {
                            return;
                        }
                        if (error != 0) {
                            to.sendMessage(to.obtainMessage(MSG_REALPLAY_PLAY_FAIL, error, 0));
                            return;
                        }
                        play(Calendar.getInstance());
                        to.sendEmptyMessage(MSG_REALPLAY_CONNECTED);
                        to.sendEmptyMessageDelayed(MSG_REALPLAY_STREAM_STARTED, STEP_MS);
                        to.sendEmptyMessageDelayed(MSG_REALPLAY_PLAY_SUCCESS, 2 * STEP_MS);
                    }
                });
            }
        }).start();
        return true;
    }

    public boolean stopRealPlay() {
        realPlays++;
        if (handler != null) {
            for (int what : new int[]{MSG_REALPLAY_CONNECTING, MSG_REALPLAY_CONNECTED, MSG_REALPLAY_STREAM_STARTED,
                    MSG_REALPLAY_PLAY_SUCCESS, MSG_REALPLAY_PLAY_FAIL}) {
                handler.removeMessages(what);
            }
        }
        talking = false;
        return stop();
    }

    public boolean startVoiceTalk() {
        talking = playFrom != null && tell(MSG_VOICETALK_SUCCESS);
        return talking;
    }

    /** Tells that the talk ended, if one was on. */
    public boolean stopVoiceTalk() {
        boolean wasTalking = talking;
        talking = false;
        return wasTalking && tell(MSG_VOICETALK_STOP);
    }

    /**
     * Empty here; the real player switches a half-duplex talk between speaking and listening.
     */
    public void setVoiceTalkStatus(boolean talking) {
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        return startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        play(startTime);
        return tell(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS);
    }

    public boolean stopPlayback() {
        return stop();
    }

    public boolean pausePlayback() {
        if (playFrom == null || pausedAt != 0) {
            return false;
        }
        pausedAt = SystemClock.elapsedRealtime();
        return true;
    }

    public boolean resumePlayback() {
        if (pausedAt == 0) {
            return false;
        }
        playStartedAt += SystemClock.elapsedRealtime() - pausedAt;
        pausedAt = 0;
        return true;
    }

    public boolean seekPlayback(Calendar time) {
        if (playFrom == null) {
            return false;
        }
        play(time);
        return tell(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS);
    }

    /**
     * The callback is never given data, where the real player hands it the recorded stream.
     */
    public boolean startLocalRecord(EZOpenSDKListener.EZStandardFlowCallback callback) {
        return playFrom != null;
    }

    public boolean startLocalRecordWithFile(String filePath) {
        if (playFrom == null) {
            return false;
        }
        recordFile = filePath;
        return true;
    }

    /** Writes the recording made since startLocalRecordWithFile: an MP4 file type box and no frames. */
    public boolean stopLocalRecord() {
        if (recordFile == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(recordFile);
            out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            recordFile = null;
        }
    }

    public Bitmap capturePicture() {
        if (playFrom == null) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    public boolean openSound() {
        return playFrom != null;
    }

    public boolean closeSound() {
        return true;
    }

    public long getStreamFlow() {
        return playFrom == null ? 0 : playedMillis() * BYTES_PER_SECOND / 1000;
    }

    public Calendar getOSDTime() {
        if (playFrom == null) {
            return null;
        }
        Calendar time = (Calendar) playFrom.clone();
        time.setTimeInMillis(playFrom.getTimeInMillis() + playedMillis());
        return time;
    }

    /**
     * Empty here; the real player shows only the given source region, zoomed into the display
     * region.
     */
    public void setDisplayRegion(boolean fullScreen, CustomRect sourceRect, CustomRect displayRect) {
    }

    /** The stand-in devices keep no leave messages, so there is no data to hand over. */
    public void getLeaveMessageData(EZLeaveMessage message, EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
    }

    /**
     * Ignored here; the real player hands leave-message data to this callback.
     */
    public void setLeaveMessageFlowCallback(EZOpenSDKListener.EZLeaveMessageFlowCallback callback) {
    }

    void release() {
        realPlays++;
        stop();
        handler = null;
    }

    /** A URL player's stream: 0 when its address answers, else the player's error for no connection. */
    private static int openUrl(String url) {
        try {
            java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            int status = get.getResponseCode();
            get.disconnect();
            return status / 100 == 2 ? 0 : 400031;
        } catch (IOException | ClassCastException e) {
            return 400031;
        }
    }

    private void play(Calendar from) {
        playFrom = (Calendar) from.clone();
        playStartedAt = SystemClock.elapsedRealtime();
        pausedAt = 0;
    }

    private boolean stop() {
        boolean playing = playFrom != null;
        playFrom = null;
        recordFile = null;
        return playing;
    }

    private long playedMillis() {
        long now = pausedAt != 0 ? pausedAt : SystemClock.elapsedRealtime();
        return now - playStartedAt;
    }

    private boolean tell(int what) {
        if (handler == null) {
            return false;
        }
        handler.sendEmptyMessage(what);
        return true;
    }
}
