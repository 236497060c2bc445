package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants.EZPTZAction;
import com.videogo.openapi.EZConstants.EZPTZCommand;
import com.videogo.openapi.EZConstants.EZTalkbackCapability;
import com.videogo.openapi.EZConstants.EZVideoLevel;
import com.videogo.openapi.EZConstants.EZWifiConfigStatus;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the video/device SDK and its video cloud (not served anywhere; devices are not
 * rebuilt). Every device answers from its serial: one camera, a firmware that can be upgraded, one
 * storage that can be formatted, and a week of recordings for whatever time is asked. A device is
 * online once its Wi-Fi set-up has run. Video is plain; the pictures of encrypted devices' alarms
 * are decrypted with the device's verify code.
 */
public class EZOpenSDK {

    private static final String TAG = "EZOpenSDK";
    private static final String CURRENT_VERSION = "V5.5.0 build 170801";
    private static final String NEWEST_VERSION = "V5.6.0 build 171020";
    /** How far an upgrade or a formatting comes between two look-ups, in per cent. */
    private static final int PROGRESS_STEP = 25;
    /** How many days the card and the cloud keep recordings; older ones are overwritten. */
    private static final int KEEP_DAYS = 7;

    private static EZOpenSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;
    private final Map<String, EZVideoLevel> videoLevels = new HashMap<String, EZVideoLevel>();
    private final Set<String> upgraded = new HashSet<String>();
    private final Map<String, Integer> upgradeProgress = new HashMap<String, Integer>();
    private final Map<String, Integer> formatProgress = new HashMap<String, Integer>();
    private final Set<String> formatted = new HashSet<String>();
    private final Set<String> online = new HashSet<String>();

    /** Ready for a non-empty app key; getInstance answers null before. */
    public static boolean initLib(Application application, String appKey, String apiUrl) {
        if (application == null || TextUtils.isEmpty(appKey)) {
            return false;
        }
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(url);
    }

    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZPTZCommand command, EZPTZAction action,
                              int speed) throws BaseException {
        // Only the serial is checked and the command logged; the real SDK sends the pan/tilt
        // command to the camera.
        checkSerial(deviceSerial);
        Log.i(TAG, deviceSerial + "/" + cameraNo + " " + command + " " + action + " speed " + speed);
        return true;
    }

    /**
     * An encrypted device's picture, as the stub server makes it: the MD5 hex of the verify code,
     * then the picture XORed with the code's MD5 digest. Null for another code or other data.
     */
    public byte[] decryptData(byte[] data, String password) {
        if (data == null || password == null || data.length < 32
                || !new String(data, 0, 32).equalsIgnoreCase(com.videogo.util.MD5Util.getMD5String(password))) {
            return null;
        }
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(new String(data, 2 * i, 2), 16);
        }
        byte[] picture = new byte[data.length - 32];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (data[32 + i] ^ key[i % key.length]);
        }
        return picture;
    }

    /**
     * Built from the serial alone, with no request to the cloud, where the real SDK fetches the
     * device's details from it.
     */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        List<EZVideoQualityInfo> qualities = new ArrayList<EZVideoQualityInfo>();
        for (EZVideoLevel level : Arrays.asList(EZVideoLevel.VIDEO_LEVEL_FLUNET, EZVideoLevel.VIDEO_LEVEL_BALANCED,
                EZVideoLevel.VIDEO_LEVEL_HD)) {
            qualities.add(new EZVideoQualityInfo(level.getVideoLevel()));
        }
        EZVideoLevel level = videoLevels.get(deviceSerial + "/1");
        List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
        cameras.add(new EZCameraInfo(1, level == null ? EZVideoLevel.VIDEO_LEVEL_BALANCED : level, qualities));
        return new EZDeviceInfo(deviceSerial, deviceSerial, "IPC", cameras, true,
                EZTalkbackCapability.EZTalkbackFullDuplex);
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkSerial(deviceSerial);
        for (EZVideoLevel level : EZVideoLevel.values()) {
            if (level.getVideoLevel() == videoLevel) {
                videoLevels.put(deviceSerial + "/" + cameraNo, level);
                return true;
            }
        }
        return false;
    }

    /**
     * Fixed version strings here; the real SDK asks the cloud for the device's firmware versions.
     */
    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        String current = upgraded.contains(deviceSerial) ? NEWEST_VERSION : CURRENT_VERSION;
        return new EZDeviceVersion(current, NEWEST_VERSION, "修复已知问题，提升稳定性");
    }

    /**
     * Only starts the counter that getDeviceUpgradeStatus steps on; the real SDK has the device
     * fetch and install the new firmware.
     */
    public void upgradeDevice(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        upgradeProgress.put(deviceSerial, 0);
    }

    /** Status 0 while upgrading, then 1 at 100 per cent; 2 when no upgrade was started. */
    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        Integer progress = upgradeProgress.get(deviceSerial);
        if (progress == null) {
            return new EZDeviceUpgradeStatus(2, 0);
        }
        progress = Math.min(100, progress + PROGRESS_STEP);
        if (progress < 100) {
            upgradeProgress.put(deviceSerial, progress);
            return new EZDeviceUpgradeStatus(0, progress);
        }
        upgradeProgress.remove(deviceSerial);
        upgraded.add(deviceSerial);
        return new EZDeviceUpgradeStatus(1, 100);
    }

    /**
     * The storage number is ignored and nothing is erased, where the real SDK formats that storage
     * on the device.
     */
    public boolean formatStorage(String deviceSerial, int storageNo) throws BaseException {
        checkSerial(deviceSerial);
        formatProgress.put(deviceSerial, 0);
        formatted.add(deviceSerial);
        return true;
    }

    /** One storage: 2 (a new card) until it is first formatted, 3 while it is formatted, with the rate so far, else 0. */
    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        Integer progress = formatProgress.get(deviceSerial);
        List<EZStorageStatus> storages = new ArrayList<EZStorageStatus>();
        if (progress != null && progress < 100) {
            formatProgress.put(deviceSerial, progress + PROGRESS_STEP);
            storages.add(new EZStorageStatus(0, 3, progress));
        } else {
            formatProgress.remove(deviceSerial);
            storages.add(new EZStorageStatus(0, formatted.contains(deviceSerial) ? 0 : 2, 0));
        }
        return storages;
    }

    /** The cloud's own pages are not part of this stand-in. */
    public void openCloudPage(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        Log.i(TAG, "cloud page of " + deviceSerial);
    }

    /** Online (1) once set up over Wi-Fi, else offline (2) and ready for the Wi-Fi set-up. */
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        checkSerial(deviceSerial);
        return new EZProbeDeviceInfo(online.contains(deviceSerial) ? 1 : 2, 1);
    }

    /**
     * The context, SSID and password go unused: the statuses just follow one a second, where the
     * real SDK sends the Wi-Fi details to the device.
     */
    public void startConfigWifi(Context context, final String deviceSerial, String ssid, String password,
                                final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        for (final EZWifiConfigStatus status : EZWifiConfigStatus.values()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (status == EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                        online.add(deviceSerial);
                    }
                    callback.onStartConfigWifiCallback(status);
                }
            }, 1000L * (status.ordinal() + 1));
        }
    }

    public void stopConfigWiFi() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo, Calendar startTime,
                                                             Calendar endTime) throws BaseException {
        checkSerial(deviceSerial);
        List<EZCloudRecordFile> files = new ArrayList<EZCloudRecordFile>();
        // Spans are made up by recordSpans; the real SDK lists the files the cloud, or the
        // device's card, actually holds.
        for (Calendar[] span : recordSpans(startTime, endTime)) {
            EZCloudRecordFile file = new EZCloudRecordFile();
            file.setStartTime(span[0]);
            file.setStopTime(span[1]);
            files.add(file);
        }
        return files;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar startTime,
                                                               Calendar endTime) throws BaseException {
        checkSerial(deviceSerial);
        List<EZDeviceRecordFile> files = new ArrayList<EZDeviceRecordFile>();
        for (Calendar[] span : recordSpans(startTime, endTime)) {
            EZDeviceRecordFile file = new EZDeviceRecordFile();
            file.setStartTime(span[0]);
            file.setStopTime(span[1]);
            files.add(file);
        }
        return files;
    }

    /** The first half of every hour in the asked time, cut to it, from KEEP_DAYS ago up to now. */
    private static List<Calendar[]> recordSpans(Calendar startTime, Calendar endTime) {
        List<Calendar[]> spans = new ArrayList<Calendar[]>();
        Calendar kept = Calendar.getInstance();
        kept.add(Calendar.DAY_OF_MONTH, -KEEP_DAYS);
        if (startTime.before(kept)) {
            startTime = kept;
        }
        long end = Math.min(endTime.getTimeInMillis(), System.currentTimeMillis());
        Calendar hour = (Calendar) startTime.clone();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        for (; hour.getTimeInMillis() < end; hour.add(Calendar.HOUR_OF_DAY, 1)) {
            Calendar start = (Calendar) hour.clone();
            Calendar stop = (Calendar) hour.clone();
            stop.add(Calendar.MINUTE, 30);
            if (start.before(startTime)) {
                start = (Calendar) startTime.clone();
            }
            if (stop.getTimeInMillis() > end) {
                stop.setTimeInMillis(end);
            }
            if (start.before(stop)) {
                spans.add(new Calendar[]{start, stop});
            }
        }
        return spans;
    }

    /**
     * Asks the video cloud (the open-API host) for a camera's live stream, as the signed-in user,
     * with the verify code the app gave for an encrypted camera. Answers 0 when the stream comes,
     * else the cloud's error code (400031 when the cloud cannot be reached).
     */
    int openLiveStream(String deviceSerial, int cameraNo, String verifyCode) {
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("app.ezopen.url", "https://open.ys7.com") + "/api/video/realplay").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "accessToken=" + java.net.URLEncoder.encode(String.valueOf(accessToken), "UTF-8")
                    + "&deviceSerial=" + java.net.URLEncoder.encode(deviceSerial, "UTF-8") + "&channelNo=" + cameraNo
                    + (TextUtils.isEmpty(verifyCode) ? "" : "&verifyCode=" + java.net.URLEncoder.encode(verifyCode, "UTF-8"));
            post.getOutputStream().write(form.getBytes("UTF-8"));
            java.util.Scanner answer = new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A");
            int status = new org.json.JSONObject(answer.hasNext() ? answer.next() : "{}").optInt("status", 400031);
            post.disconnect();
            return status == 200 ? 0 : status;
        } catch (java.io.IOException | org.json.JSONException e) {
            Log.w(TAG, "no live stream of " + deviceSerial, e);
            return 400031;
        }
    }

    /**
     * Only an empty serial fails here; the real SDK also fails for a serial the cloud does not
     * know.
     */
    private static void checkSerial(String deviceSerial) throws BaseException {
        if (TextUtils.isEmpty(deviceSerial)) {
            throw new BaseException("no such device", 120002);
        }
    }
}
