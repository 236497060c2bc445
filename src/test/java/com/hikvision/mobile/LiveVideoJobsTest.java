/*
 * Exercises the camera live-play screen through its controls. Each test adds a camera with its own
 * serial, so no two tests share a device. setUp marks external storage mounted before signing in
 * because snapshots and recordings are written there. open and openAdded refresh the device list
 * and tap the camera's cover, and watch also waits in untilPlaying, which treats a hidden loading
 * view plus an enabled sound button as playing. Several tests first shape the stub server through
 * app.admin with per-device permissions, time windows, expiry or encryption, then check the toast,
 * hint or control state the app derives from it.
 */
package com.hikvision.mobile;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.view.impl.AlbumActivity;
import com.hikvision.mobile.view.impl.CameraPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live screen: watching a camera and what its controls do. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Set before sign-in so storage already reads as mounted whenever the app checks it;
        // snapshotAndRecordNeedTheStorage unmounts it later in its own test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = new AppRun();
        app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        // The live screen's timers run until it is left.
        for (int i = 0; i < 3 && !(app.screen() instanceof com.hikvision.mobile.view.impl.MainActivity); i++) {
            app.back();
        }
        app.stop();
    }

    /** Adds the camera to the account and opens it from its card in the device list. */
    private void open(String serial) throws Exception {
        app.addCamera(serial, "ABCDEF");
        openAdded();
    }

    private void openAdded() {
        // The pull-down refresh reloads the list so a camera added after sign-in appears; the tap
        // goes to whichever cover app.find returns first, so callers add just one camera before
        // opening.
        app.pull("prlvDeviceList", true);
        app.untilShown("ivDeviceCover");
        app.tap("ivDeviceCover");
        app.until(CameraPlayActivity.class);
    }

    private void watch(String serial) throws Exception {
        open(serial);
        untilPlaying();
    }

    private void untilPlaying() {
        // A hidden loading view alone is not enough, because the sound button stays disabled while
        // the stream is not playing, as watchLive's pause check shows.
        app.until("playing", () -> !app.find("viewLoading").isShown() && app.find("ibControlSound").isEnabled());
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private int iconOf(String id) {
        // The Robolectric shadow reports which drawable resource built the image, so tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The phone turns the screen the way the app asked for (the screen below keeps its own). */
    @SuppressWarnings("unchecked")
    private void turnAsRequested() throws Exception {
        // Reads AppRun's private screens list by reflection and treats the last entry as the top
        // activity's controller; this depends on that field's name and its order.
        java.lang.reflect.Field field = AppRun.class.getDeclaredField("screens");
        field.setAccessible(true);
        java.util.List<org.robolectric.android.controller.ActivityController<?>> screens =
                (java.util.List<org.robolectric.android.controller.ActivityController<?>>) field.get(app);
        org.robolectric.android.controller.ActivityController<?> top = screens.get(screens.size() - 1);
        // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape; any other request, unspecified
        // included, turns the phone back to portrait.
        boolean landscape = top.get().getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        // The qualifier change alters only the orientation, and configurationChange delivers it to
        // the top controller alone; the 200 ms run then lets the activity lay itself out again.
        top.configurationChange();
        app.run(Duration.ofMillis(200));
    }

    @Test
    public void watchLive() throws Exception {
        open("300000001");
        // The regex accepts 40% to 99%, so the wait proves the loading view showed progress
        // partway through; single digits and 100% do not match.
        app.until("the load percentage", () -> app.find("viewLoading").isShown()
                && text("tvLoadingText").matches("([4-9][0-9])%"));
        untilPlaying();
        assertEquals("300000001", text("tvCustomToolBarTitle"));
        app.until("the stream rate", () -> text("tvPlaySpeed").contains("Kb/s"));
        app.tap("ibControlPause");
        app.untilShown("ivLoadingPlay");
        // While paused, the sound button must be disabled.
        assertFalse(app.find("ibControlSound").isEnabled());
        app.tap("ibControlPause");
        untilPlaying();
        app.tap("ibControlFullscreen");
        // Tapping fullscreen only requests landscape; turnAsRequested performs the rotation, after
        // which the horizontal player shows and the toolbar hides.
        turnAsRequested();
        app.until("full screen", () -> app.find("viewPlayerHorizontal").isShown() && !app.find("viewToolbar").isShown());
        app.tap("ibBackFull");
        // ibBackFull requests portrait again, and the same turn brings the windowed toolbar back.
        turnAsRequested();
        app.until("the window again", () -> app.find("viewToolbar").isShown());
    }

    @Test
    public void unlockAnEncryptedStream() throws Exception {
        app.addCamera("300000002", "ABCDEF");
        Reply encrypted = new Reply();
        // Encryption is switched on for the device through the SDK, and encrypted.ok() is called
        // before the camera opens, so the play screen meets an encrypted stream.
        DXOpenSDK.getInstance().encryptOn("300000002", encrypted);
        encrypted.ok();
        openAdded();
        app.until("the code asked", () -> app.dialog() != null && app.find("etVerifyCode") != null);
        app.type("etVerifyCode", "ABCDEF");
        app.tap("btnConfirm");
        untilPlaying();
        // After a correct code the app keeps it in preferences under the device serial, which is
        // how later plays can skip the prompt.
        assertEquals("ABCDEF", PrefsUtil.getPreference("300000002", ""));
    }

    @Test
    public void soundOnAndOff() throws Exception {
        watch("300000003");
        // The icon starts as sound on, and each tap swaps it.
        assertEquals(R.drawable.play_control_sound_on, iconOf("ibControlSound"));
        app.tap("ibControlSound");
        assertEquals(R.drawable.play_control_sound_off, iconOf("ibControlSound"));
        app.tap("ibControlSound");
        assertEquals(R.drawable.play_control_sound_on, iconOf("ibControlSound"));
    }

    @Test
    public void changeTheDefinition() throws Exception {
        watch("300000004");
        // The definition label starts at balanced for this device.
        assertEquals(string(R.string.definition_balance), text("tvControlDefinition"));
        app.tap("tvControlDefinition");
        app.untilShown("btnWindowDefinitionHigh");
        // The popup offers only the levels the device has (not super clear).
        assertFalse(app.find("btnWindowDefinitionSuperClear").isShown());
        app.tap("btnWindowDefinitionHigh");
        untilPlaying();
        assertEquals(string(R.string.definition_high), text("tvControlDefinition"));
        // The choice must reach the device as well: the SDK's info for the device's first camera
        // reports VIDEO_LEVEL_HD.
        assertEquals(com.videogo.openapi.EZConstants.EZVideoLevel.VIDEO_LEVEL_HD,
                DXOpenSDK.getInstance().getDeviceInfo("300000004").getCameraInfoList().get(0).getVideoLevel());
    }

    @Test
    public void takeASnapshotAndSeeItInTheAlbum() throws Exception {
        watch("300000005");
        app.tap("ibControlScreenshot");
        app.untilShown("ivCapture");
        // ivCapture shows the snapshot thumbnail, and the toast confirms the save.
        assertEquals(string(R.string.control_already_save_to_volume), app.toast());
        // listFiles returns null if the directory does not exist, so a missing album fails here
        // with an exception rather than at the count check.
        File[] pictures = StorageUtil.getStorageDirectory(RuntimeEnvironment.getApplication())
                .listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        app.tap("rlPlayerCapture");
        app.until(AlbumActivity.class);
        // The album must show a photo whose tagged Image points at the very file the snapshot
        // wrote, which ties the album to the storage directory.
        app.until("the picture in the album", () -> app.find("ivPhoto") != null && app.find("ivPhoto").isShown()
                && pictures[0].getPath().equals(((com.hikvision.mobile.bean.Image) app.find("ivPhoto").getTag()).getBigImagePath()));
    }

    @Test
    public void recordAClip() throws Exception {
        watch("300000006");
        app.tap("ibControlRecord");
        app.untilShown("tvRecordTime");
        // The timer must reach 00:01 to 00:09, proving at least a second was recorded before the
        // next tap ends the recording.
        app.until("the timer", () -> text("tvRecordTime").matches("00:0[1-9]"));
        app.tap("ibControlRecordStart");
        app.until("saved", () -> !app.find("tvRecordTime").isShown());
        assertEquals(string(R.string.control_already_save_to_volume), app.toast());
        File[] clips = StorageUtil.getStorageDirectory(RuntimeEnvironment.getApplication())
                .listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, clips.length);
        // The clip must be non-empty as well as present.
        assertTrue(clips[0].length() > 0);
    }

    @Test
    public void talkToTheCamera() throws Exception {
        watch("300000007");
        app.tap("ibControlTalk");
        app.untilShown("btnWindowTalk");
        app.tap("ibWindowTalkClose");
        // The talk window may be removed or merely hidden; either counts as ended, and the talk
        // button must be usable again.
        app.until("talk ended", () -> app.find("btnWindowTalk") == null || !app.find("btnWindowTalk").isShown());
        assertTrue(app.find("ibControlTalk").isEnabled());
    }

    private void drag(String id, float dx, float dy) {
        // Synthetic drag: down at (100,100), then five moves each a fifth of the way (dy -80 gives
        // y 84, 68, 52, 36, 20) at 20 ms steps, then up at the end point at 400 ms; the 300 ms
        // runs let the app act on the held drag both before and after release.
        View view = app.find(id);
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE,
                    100 + dx * i / 5, 100 + dy * i / 5, 0));
        }
        app.run(Duration.ofMillis(300));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        app.run(Duration.ofMillis(300));
    }

    @Test
    public void panAndTilt() throws Exception {
        watch("300000008");
        // Clears the log so that only this drag's PTZ lines are checked.
        ShadowLog.clear();
        app.tap("ibControlPTZ");
        app.untilShown("viewPTZControlVertical");
        drag("viewPlayerDirection", 0, -80);
        java.util.List<String> said = new java.util.ArrayList<String>();
        // The SDK logs each PTZ command under the EZOpenSDK tag; an upward drag must log both a
        // start and a stop for channel 1 at speed 1.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EZOpenSDK")) {
            said.add(item.msg);
        }
        assertTrue(said.toString(), said.contains("300000008/1 EZPTZCommandUp EZPTZActionSTART speed 1"));
        assertTrue(said.toString(), said.contains("300000008/1 EZPTZCommandUp EZPTZActionSTOP speed 1"));
        app.tap("rlBack");
        // rlBack leaves PTZ mode, and the normal control bar must return.
        app.untilShown("viewFunctionControl");
    }

    @Test
    public void liveViewNeedsThePreviewRightAndItsTimeWindow() throws Exception {
        // 300000011 has 0 as its first permission flag; 300000012 has every flag set but a time
        // zone that starts and ends at the same time.
        app.admin("devices", "{\"deviceSerial\":\"300000011\",\"validateCode\":\"ABCDEF\",\"privilege\":"
                + "{\"permission\":\"0,1,1,1,1\",\"timerPeriod\":\"0,1,2,3,4,5,6\",\"timerZone\":[]}}");
        app.admin("devices", "{\"deviceSerial\":\"300000012\",\"validateCode\":\"ABCDEF\",\"privilege\":"
                + "{\"permission\":\"1,1,1,1,1\",\"timerPeriod\":\"0,1,2,3,4,5,6\",\"timerZone\":"
                + "[{\"timerStart\":\"00:00\",\"timerEnd\":\"00:00\"}]}}");
        app.addCamera("300000011", "ABCDEF");
        app.addCamera("300000012", "ABCDEF");
        app.pull("prlvDeviceList", true);
        android.widget.ListView list = (android.widget.ListView)
                ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
        // Counts only data rows by subtracting the header and footer views the list carries.
        app.until("both cameras", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        for (int row = 0; row < 2; row++) {
            // Each card is built fresh from the adapter and its cover clicked directly; the two
            // cameras' order is not assumed, so the expected toast is chosen by the card's name:
            // 300000011 has no preview right and the other is outside its time period.
            View card = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
            card.findViewById(R.id.ivDeviceCover).performClick();
            String name = ((TextView) card.findViewById(R.id.tvDeviceName)).getText().toString();
            assertEquals(name, string(name.equals("300000011") ? R.string.tip_device_list_time_no_preview_right
                    : R.string.tip_device_list_time_outof_timeperiod), app.toast());
        }
        app.run(Duration.ofMillis(300));
        // After both refusals the app must still be on MainActivity, with no play screen opened.
        assertTrue(app.screen() instanceof com.hikvision.mobile.view.impl.MainActivity);
    }

    @Test
    public void aTrialThatEndsWhileWatchingGivesNoMoreStream() throws Exception {
        // The trial ends 10 s from now; the server gets that instant as expireTime, formatted in
        // local time.
        final long end = System.currentTimeMillis() + 10000;
        app.admin("devices", "{\"deviceSerial\":\"300000016\",\"validateCode\":\"ABCDEF\",\"expireTime\":\""
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(end)) + "\"}");
        watch("300000016");
        // Waits until a second past the end, then pause and resume force a new stream request,
        // which must be refused with the app's message for 400003.
        app.until("the trial's end", () -> System.currentTimeMillis() > end + 1000);
        app.tap("ibControlPause");
        app.untilShown("ivLoadingPlay");
        app.tap("ibControlPause");
        app.until("the refusal", () -> com.hikvision.mobile.util.ErrorMessages.getErrorMessage(400003).equals(text("tvLoadingHint")));
    }

    @Test
    public void talkAndPanNeedTheirRights() throws Exception {
        // The last two permission flags are 0, so talk and PTZ must be hidden while the screenshot
        // button stays.
        app.admin("devices", "{\"deviceSerial\":\"300000013\",\"validateCode\":\"ABCDEF\",\"privilege\":"
                + "{\"permission\":\"1,1,1,0,0\",\"timerPeriod\":\"0,1,2,3,4,5,6\",\"timerZone\":[]}}");
        watch("300000013");
        assertFalse(app.find("ibControlTalk").isShown());
        assertFalse(app.find("ibControlPTZ").isShown());
        assertTrue(app.find("ibControlScreenshot").isShown());
        // The full-screen bar is not shown in portrait anyway, so isShown would be false
        // regardless; checking for GONE proves these buttons were hidden on purpose.
        assertEquals(View.GONE, app.find("ibControlTalkFull").getVisibility());
        assertEquals(View.GONE, app.find("ibControlPTZFull").getVisibility());
    }

    @Test
    public void anEmptyOrWrongVerifyCodeIsAskedAgain() throws Exception {
        app.addCamera("300000014", "ABCDEF");
        Reply encrypted = new Reply();
        DXOpenSDK.getInstance().encryptOn("300000014", encrypted);
        encrypted.ok();
        openAdded();
        app.until("the code asked", () -> app.dialog() != null && app.find("etVerifyCode") != null);
        // Before any code is typed, the hint already shows the message for 400035.
        assertEquals(com.hikvision.mobile.util.ErrorMessages.getErrorMessage(400035), text("tvLoadingHint"));
        // Confirming an empty field gives a toast and keeps the dialog up.
        app.tap("btnConfirm");
        assertEquals(string(R.string.toast_msg_verify_code_none), app.toast());
        assertTrue(app.dialog() != null);
        app.type("etVerifyCode", "WRONG1");
        app.tap("btnConfirm");
        // A wrong code brings the dialog back with its field cleared and the message for 400036;
        // getPreference returning its "" default shows nothing was kept.
        app.until("the code asked again", () -> app.dialog() != null && text("etVerifyCode").isEmpty());
        assertEquals(com.hikvision.mobile.util.ErrorMessages.getErrorMessage(400036), text("tvLoadingHint"));
        assertEquals("", PrefsUtil.getPreference("300000014", ""));
    }

    @Test
    public void snapshotAndRecordNeedTheStorage() throws Exception {
        watch("300000015");
        // Storage is unmounted only after playback has started, so the checks happen at tap time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        app.tap("ibControlScreenshot");
        assertEquals(string(R.string.control_error_sdcard_disable), app.toast());
        app.tap("ibControlRecord");
        assertEquals(string(R.string.control_error_sdcard_disable), app.toast());
        // Gives any late-starting capture or recording 500 ms to appear before the views are
        // checked.
        app.run(Duration.ofMillis(500));
        assertFalse(app.find("tvRecordTime").isShown());
        assertFalse(app.find("ivCapture").isShown());
    }
}
