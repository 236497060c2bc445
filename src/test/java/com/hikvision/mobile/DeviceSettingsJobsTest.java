/*
 * Tests one camera's settings screens. setUp signs in, adds a camera whose serial no other test in
 * the process uses, refreshes the device list and waits for its more button, and openSettings goes
 * from there to the settings screen. Each test acts on a screen and then checks both what the app
 * shows and what the server reports through the SDK, read by camera(). Some tests change the
 * account through the SDK, for example by deleting the camera, to reach the server's refusals.
 * Views that the code keeps hidden are clicked directly instead of tapped.
 */
package com.hikvision.mobile;

import android.content.Intent;
import android.view.View;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.view.impl.AlarmSettingsActivityImpl;
import com.hikvision.mobile.view.impl.CloudStorageActivity;
import com.hikvision.mobile.view.impl.DeviceNameModifyActivity;
import com.hikvision.mobile.view.impl.DeviceSettingActivity;
import com.hikvision.mobile.view.impl.DeviceStorageStateActivity;
import com.hikvision.mobile.view.impl.DeviceUpdateActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera's settings: its info, name, encryption, image flip, firmware, SD card, cloud storage, deletion, trust. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsJobsTest {

    /**
     * The device stand-in lives as long as the test process and remembers what each device was
     * asked (an upgrade, a format), so each test adds a device of its own.
     */
    private static final java.util.concurrent.atomic.AtomicInteger DEVICES = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * One app session per test, created in setUp and stopped in tearDown.
     */
    private AppRun app;
    /**
     * This test's camera serial, made from the shared counter in setUp.
     */
    private String serial;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.signIn("13800000000", "abc12345");
        // The counter gives serials 900000001, 900000002 and so on, one per test, so no test sees
        // what the device remembers from another.
        serial = String.valueOf(900000000 + DEVICES.incrementAndGet());
        app.addCamera(serial, "ABCDEF");
        // Pulling reloads the list with the new camera; the wait for btnMoreOptions shows that a
        // row is there to open.
        app.pull("prlvDeviceList", true);
        app.untilShown("btnMoreOptions");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The device list's "more" menu, row 3. */
    private DeviceSettingActivity openSettings() {
        app.tap("btnMoreOptions");
        app.untilShown("recDeviceMore");
        // The index picks the occurrence of the row id among the menu's rows; the returned screen
        // lets callers keep a reference to it.
        app.tap("llDeviceMoreRrecyclerRroot", 3);
        return app.until(DeviceSettingActivity.class);
    }

    /** The test's camera as the server has it, or null when it left the account. */
    private DX_CameraInfo camera() throws Exception {
        return camera(serial);
    }

    private DX_CameraInfo camera(String deviceSerial) throws Exception {
        Reply list = new Reply();
        // One page of 20 cameras with the other filters null; ok() gives the reply's result, cast
        // to the camera-list model.
        DXOpenSDK.getInstance().getCameraList(null, null, 20, null, list);
        // Only that first page is searched, matching on the serial.
        for (DX_CameraInfo camera : ((DX_CameraListRspModel) list.ok()).cameraList) {
            if (deviceSerial.equals(camera.deviceSerial)) {
                return camera;
            }
        }
        // Null is what the deletion test expects once the camera has left the account.
        return null;
    }

    /** The screen that asked is back, with the finished screen's result (AppRun hands it over). */
    private void handBack(android.app.Activity caller, android.app.Activity done) {
        // Runs 100 ms of app time so the finished screen's result reaches the caller before the
        // caller's views are read.
        app.run(java.time.Duration.ofMillis(100));
    }

    /** A view in a row the code hides, which no tap reaches: its handler runs directly. */
    private void clickHidden(String id) {
        // performClick runs the view's listener whatever its visibility, which a tap through
        // AppRun does not reach.
        app.find(id).performClick();
        app.run(java.time.Duration.ofMillis(100));
    }

    private boolean on(String id) {
        // The switch's own state, not the server's; the tests await it after each change.
        return ((SwitchButton) app.find(id)).getButtonState();
    }

    private String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void deviceInfoShowsNameModelSerialCoverAndFirmware() {
        openSettings();
        // The serial row shows the model, here IPC, with the serial in brackets.
        app.until("the model and serial", () -> app.text("tvDeviceSerialNum").equals("IPC(" + serial + ")"));
        app.until("the firmware", () -> app.text("tvDeviceVersion").equals("V5.5.0 build 170801"));
        // A newly added camera is named after its serial.
        assertEquals(serial, app.text("tvDeviceName"));
        // untilShown returns the badge, and assertCanTap checks that it can take a tap.
        AppRun.assertCanTap("llNewUpgrade", app.untilShown("llNewUpgrade"));
        // The cover has loaded once the image view holds a bitmap drawable.
        app.until("the cover", () -> ((android.widget.ImageView) app.find("ivDeviceIco")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void renameShowsTheNewNameInSettingsAndTheList() throws Exception {
        DeviceSettingActivity settings = openSettings();
        app.tap("rlDeviceName");
        DeviceNameModifyActivity rename = app.until(DeviceNameModifyActivity.class);
        app.type("etDeviceName", "客厅");
        app.tap("tvCustomToolBarRight");
        app.until(DeviceSettingActivity.class);
        // Delivers the rename screen's result to settings before tvDeviceName is read.
        handBack(settings, rename);
        assertEquals("客厅", app.text("tvDeviceName"));
        app.back();
        app.until(MainActivity.class);
        // The list reloads when the main screen returns, so the new name is awaited there.
        app.until("the list's name", () -> app.text("tvDeviceName").equals("客厅"));
        assertEquals("客厅", camera().cameraName);
    }

    @Test
    public void renameRefusesAnEmptyNameAndShowsTheServersRefusal() throws Exception {
        openSettings();
        app.tap("rlDeviceName");
        app.until(DeviceNameModifyActivity.class);
        // Clearing the field makes the name empty, which is refused in the app with no request
        // sent.
        app.tap("ivClear");
        app.tap("tvCustomToolBarRight");
        assertEquals(text(R.string.tip_new_device_name_empty), app.toast());
        assertTrue(app.screen() instanceof DeviceNameModifyActivity);
        // The camera leaves the account meanwhile (from another phone): the server refuses.
        Reply deleted = new Reply();
        // The deletion goes through the SDK outside the app's screens; ok() reads its outcome
        // before the test goes on.
        DXOpenSDK.getInstance().delCamera(serial, deleted);
        deleted.ok();
        app.type("etDeviceName", "客厅");
        app.tap("tvCustomToolBarRight");
        // The app shows the server's reason after its own "设备改名失败：" prefix.
        app.until("refused", () -> ("设备改名失败：设备不存在或无权操作").equals(app.toast()));
        assertTrue(app.screen() instanceof DeviceNameModifyActivity);
    }

    @Test
    public void encryptionTurnsOnAndOffWithTheVerifyCode() throws Exception {
        openSettings();
        app.tap("swbtnEncryptOn");
        // Turning encryption on asks only for confirmation.
        app.tap("btnConfirm");
        app.until("encrypted", () -> on("swbtnEncryptOn"));
        assertEquals(1, camera().isEncrypt);
        app.tap("swbtnEncryptOn");
        app.tap("btnConfirm");
        // Turning it off also asks for the verify code, which is ABCDEF as the camera was added in
        // setUp.
        app.type("etValidateCode", "ABCDEF");
        app.tap("btnOK");
        app.until("not encrypted", () -> !on("swbtnEncryptOn"));
        assertEquals(0, camera().isEncrypt);
    }

    @Test
    public void encryptionStaysOnForAMalformedOrWrongCode() throws Exception {
        Reply on = new Reply();
        // Encryption is switched on through the SDK before any screen opens.
        DXOpenSDK.getInstance().encryptOn(serial, on);
        on.ok();
        app.pull("prlvDeviceList", true);
        // Waits until the app's CameraInfoList shows its first camera as encrypted, so the
        // settings screen opens with the switch already on, as the next assertion needs.
        app.until("encrypted in the list",
                () -> com.hikvision.mobile.album.CameraInfoList.getInstance().getCameraInfos().get(0).isEncrypt == 1);
        openSettings();
        assertTrue(on("swbtnEncryptOn"));
        app.tap("swbtnEncryptOn");
        app.tap("btnConfirm");
        // A malformed code is refused in the app with a format toast.
        app.type("etValidateCode", "abc123");
        app.tap("btnOK");
        assertEquals("验证码格式错误，请重新输入", app.toast());
        // ABCDEG is well formed but differs from the ABCDEF the camera was added with, so only the
        // server can refuse it.
        app.type("etValidateCode", "ABCDEG");
        app.tap("btnOK");
        app.until("refused", () -> "设备验证码错误".equals(app.toast()));
        // After both refusals, the switch and the server both still report encryption on.
        assertTrue(on("swbtnEncryptOn"));
        assertEquals(1, camera().isEncrypt);
    }

    @Test
    public void flipImageShowsTheResult() {
        openSettings();
        app.tap("rlMirror");
        app.until("flipped", () -> text(R.string.mirror_success).equals(app.toast()));
    }

    @Test
    public void flipAndDeleteShowTheServersRefusalForACameraGoneFromTheAccount() throws Exception {
        openSettings();
        Reply deleted = new Reply();
        DXOpenSDK.getInstance().delCamera(serial, deleted);
        deleted.ok();
        app.tap("rlMirror");
        // The flip request reaches the server, which refuses it for the deleted camera.
        app.until("flip refused", () -> "设备不存在".equals(app.toast()));
        // llDelete is hidden by the code; its button's handler runs as the screen joins it.
        clickHidden("btnDelete");
        // Confirming sends the deletion, which the server refuses as well; the screen stays on
        // settings.
        app.tap("btnConfirm");
        app.until("delete refused", () -> "设备不存在或无权操作".equals(app.toast()));
        assertTrue(app.screen() instanceof DeviceSettingActivity);
    }

    @Test
    public void firmwareUpgradeShowsTheProgressUntilDone() {
        openSettings();
        // Waits until the firmware version has loaded before the update screen is opened.
        app.until("the firmware", () -> app.text("tvDeviceVersion").length() > 0);
        app.tap("rlDeviceVersion");
        app.until(DeviceUpdateActivity.class);
        app.untilShown("btnUpdate");
        app.tap("btnUpdate");
        app.tap("btnConfirm");
        // Any progress above zero shows that the upgrade is running before the success text is
        // awaited.
        app.until("progress", () -> ((android.widget.ProgressBar) app.find("pbUpgradeProgress")).getProgress() > 0);
        app.until("done", () -> app.text("tvUpgradeTip").equals(text(R.string.upgrade_success)));
        // The device now reports the newer firmware.
        assertEquals("V5.6.0 build 171020", app.text("tvCurrentVersion"));
        app.back();
        app.until(DeviceSettingActivity.class);
        app.until("the new firmware", () -> app.text("tvDeviceVersion").equals("V5.6.0 build 171020"));
        // Back on settings, the new-upgrade badge is gone.
        assertEquals(View.GONE, app.find("llNewUpgrade").getVisibility());
        app.tap("rlDeviceVersion");
        app.until(DeviceUpdateActivity.class);
        // With the firmware current, the update screen hides its button.
        assertEquals(View.GONE, app.find("btnUpdate").getVisibility());
    }

    @Test
    public void sdCardShowsItsStateAndFormats() {
        openSettings();
        app.tap("rlStorageState");
        app.until(DeviceStorageStateActivity.class);
        // A new camera's card starts out unformatted.
        app.until("unformatted", () -> app.text("tvSdCardState").equals(text(R.string.sdCard_not_format)));
        AppRun.assertCanTap("llSdCardStorageState", app.find("llSdCardStorageState"));
        app.find("llSdCardStorageState").performClick();
        // The wait dialog is showing right after the click, before any app time runs.
        assertTrue("the wait shows while the card formats", app.dialog() instanceof com.hikvision.mobile.widget.WaitDialog);
        app.until("formatted", () -> text(R.string.sdCard_format_success).equals(app.toast()));
        assertEquals(text(R.string.sdCard_normal), app.text("tvSdCardState"));
        app.back();
        app.tap("rlStorageState");
        app.until(DeviceStorageStateActivity.class);
        // A second visit shows a state that begins with the formatting text instead of normal.
        app.until("the progress", () -> app.text("tvSdCardState").startsWith(text(R.string.sdCard_formatting)));
    }

    @Test
    public void cloudStorageOpensTheServersPageForTheCamera() throws Exception {
        openSettings();
        app.tap("rlCloudStorage");
        app.until(CloudStorageActivity.class);
        String url = shadowOf((android.webkit.WebView) app.find("webView")).getLastLoadedUrl();
        // The page the web view loaded must be the server's cloud-storage page, with this camera's
        // serial in the query.
        assertTrue(url, url.startsWith(app.server.url() + "/mobile/camera/getCloudStorePage.action?") && url.contains("deviceSerial=" + serial));
        // The page is fetched directly over HTTP: it must return 200 and a UTF-8 body that
        // contains the cloud-storage title string.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(stubserver.StubServer.readAll(page.getInputStream()), "UTF-8").contains(text(R.string.cloud_storage)));
    }

    @Test
    public void deleteADeviceRemovesItFromTheAccountAndTheList() throws Exception {
        openSettings();
        // llDelete is hidden by the code; its button's handler runs as the screen joins it.
        clickHidden("btnDelete");
        app.tap("btnConfirm");
        app.until(MainActivity.class);
        // With its only camera gone, the main screen shows the no-devices placeholder.
        app.untilShown("llNoDevices");
        assertEquals(null, camera());
    }

    @Test
    public void trustADeviceFromTheAlarmBoxSettings() throws Exception {
        // Reads the counter without incrementing it, so the box serial 800000000 + n pairs with
        // this test's 900000000 + n and is used by no other test.
        String box = String.valueOf(800000000 + DEVICES.get());
        // Registered with model ALARM before it is added to the account.
        app.admin("devices", "{\"deviceSerial\":\"" + box + "\",\"validateCode\":\"ABCDEF\",\"model\":\"ALARM\"}");
        app.addCamera(box, "ABCDEF");
        // The settings as the alarm box's screen opens them; rlTrust is hidden by the code, so its
        // switch's handler runs as the screen joins it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmSettingsActivityImpl.class);
        // The extra carries the server's record of the box, the camera info the alarm settings
        // screen reads.
        intent.putExtra("intent_camera_info", camera(box));
        app.open(intent);
        clickHidden("swbtnTrust");
        app.until("trusted", () -> on("swbtnTrust"));
        // The server now reports the box as trusted.
        assertEquals(1, camera(box).isTrust);
    }
}
