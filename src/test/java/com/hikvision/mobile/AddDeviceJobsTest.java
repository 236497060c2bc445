/*
 * Drives the app's add-device flow end to end through AppRun, which opens screens, taps views by
 * id, reads toasts and advances app time. Before each test, setUp rebuilds the app, clears the
 * Wi-Fi helper's static instance, connects the shadow Wi-Fi to HomeNet and signs in. The add
 * screen is reached in one of two ways: by feeding the scanner a camera frame that holds a QR
 * code, or by typing a serial on the manual screen. bringOnline puts a serial on the network
 * through the SDK before the add screen probes it. That probe decides whether the screen offers
 * the add button or the Wi-Fi set-up.
 */
package com.hikvision.mobile;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.view.impl.AddDeviceActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.ManualSerialNoActivity;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.hikvision.mobile.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device: its QR code or its serial, the probe, the Wi-Fi set-up and the add to the account. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {

    /**
     * One app session per test, built in setUp and stopped in tearDown; every helper below goes
     * through it.
     */
    private AppRun app;
    /**
     * The test application's Wi-Fi service, whose shadow reports the HomeNet connection; the
     * Wi-Fi-off tests switch it off and on.
     */
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // The app keeps its Wi-Fi helper in a static, as one process would; each test has a new phone.
        java.lang.reflect.Field helper = com.hikvision.mobile.util.WifiHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // The field is static, so the target object is null; clearing it makes the helper's next
        // use start afresh in this test's application.
        helper.set(null, null);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connected = ShadowWifiInfo.newInstance();
        // The SSID is stored without quotes, yet the Wi-Fi step's SSID field is later expected to
        // read it with quotes.
        shadowOf(connected).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(connected);
        // Every test starts signed in, so the main screen is where the add flows end up again.
        app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Opens the scanner as the device list's (hidden) add popup does, and lets its preview surface appear. */
    private CaptureActivity openScanner() {
        CaptureActivity capture = (CaptureActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        SurfaceView preview = (SurfaceView) app.find("preview_view");
        // The callbacks are copied into a new list first, so a callback that adds or removes
        // callbacks while handling surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new java.util.ArrayList<SurfaceHolder.Callback>(
                shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            // Calling surfaceCreated by hand is how the scanner learns its preview surface exists;
            // camera() below relies on this having run.
            callback.surfaceCreated(preview.getHolder());
        }
        return capture;
    }

    /** The phone's camera that the scanner has open. */
    private Camera camera(CaptureActivity capture) throws Exception {
        // Reads two private fields in turn, the scanner's cameraManager and then that manager's
        // camera; manager.getClass() is used because the manager's type is only known at run time.
        java.lang.reflect.Field managerField = CaptureActivity.class.getDeclaredField("cameraManager");
        managerField.setAccessible(true);
        Object manager = managerField.get(capture);
        java.lang.reflect.Field cameraField = manager.getClass().getDeclaredField("camera");
        cameraField.setAccessible(true);
        return (Camera) cameraField.get(manager);
    }

    /** The camera sees the QR code of the text: a preview frame (NV21) with the code in its middle. */
    private void showQrCode(CaptureActivity capture, String text) throws Exception {
        Camera camera = camera(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // An NV21 frame is a full-size luma plane followed by interleaved chroma of half that
        // size; for a 640x480 preview this is 307200 luma bytes plus 153600 chroma bytes, 460800
        // in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 0xFF makes the whole picture white before the code is drawn.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // Only the chroma range after the luma plane is set, to the neutral value 0x80, so the
        // picture carries no colour.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // Centres the 200x200 code: for 640x480, left is (640-200)/2 = 220 and top is (480-200)/2
        // = 140; the preview must be at least 200 pixels each way for the indexes to stay in the
        // frame.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module becomes a black luma byte at row top+y and column left+x;
                    // light modules stay white.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered on the camera, as a real
        // frame would arrive.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** From the scanner's menu, the serial typed by hand. */
    private void typeSerial(String serial) {
        // The screen check lets a caller type again after a refused serial: the manual screen that
        // is still showing is reused instead of opening a new scanner.
        if (!(app.screen() instanceof ManualSerialNoActivity)) {
            openScanner();
            // The scanner's toolbar menu is the way to the manual serial screen.
            app.tap("rlToolBarMenuClickArea");
            app.until(ManualSerialNoActivity.class);
        }
        app.type("etManualSerialNo", serial);
        app.tap("btnNext");
    }

    /** The device was put on the network before (as the Wi-Fi set-up does), so the probe finds it online. */
    private void bringOnline(String serial) {
        // Runs the SDK's Wi-Fi configuration for the serial, with the same network and password as
        // the set-up screens, and ignores its status callback.
        DXOpenSDK.getInstance().startConfigWifi(RuntimeEnvironment.getApplication(), serial, "HomeNet", "pass1234",
                status -> { });
        // Four seconds of app time let the configuration finish, so callers run this before the
        // add screen's probe, or before Next in the last test.
        app.run(Duration.ofSeconds(4));
    }

    private int listed() {
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
        // The list's adapter count includes header and footer rows, such as the pull-to-refresh
        // header, so both are subtracted to count only cameras.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void scanAQrCode() throws Exception {
        CaptureActivity capture = openScanner();
        // Gives the camera both flash modes, so the torch button has a supported mode to switch
        // to.
        shadowOf(camera(capture).getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        // The torch lights a dark label.
        app.tap("ivFlashControl");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(capture).getParameters().getFlashMode());
        // Four fields separated by \r; the expected "C6(123456789)" joins the middle part of the
        // last field with the nine-digit second field.
        showQrCode(capture, "www.example.com\r123456789\rABCDEF\rCS-C6-31WFR");
        app.until(AddDeviceActivity.class);
        app.untilShown("tvSerialNo");
        assertEquals("C6(123456789)", app.text("tvSerialNo"));
    }

    @Test
    public void qrTextOfAnotherShapeShowsTheErrorDialog() throws Exception {
        // Each text breaks that four-field form in a different way: the first field missing, an
        // eight-digit serial, a three-letter code, and no separators at all.
        for (String text : new String[] {"123456789\rABCDEF\rCS-C6-31WFR", "www.example.com\r12345678\rABCDEF",
                "www.example.com\r123456789\rABC", "just a link"}) {
            // A new scanner each round, because OK on the error dialog goes back to the main
            // screen.
            showQrCode(openScanner(), text);
            app.untilShown("tvTipsTitle");
            // The text is the assertion message, so a failure names the case that broke.
            assertEquals(text, "无法识别该二维码", app.text("tvTipsTitle"));
            app.tap("btnOK");
            app.until(MainActivity.class);
        }
    }

    @Test
    public void serialByHand() {
        typeSerial("223456789");
        app.until(AddDeviceActivity.class);
        app.untilShown("btnConnectNet");
        assertEquals("223456789", app.text("tvSerialNo"));
    }

    @Test
    public void serialByHandMustBeNineDigits() {
        // The empty string, eight digits, ten digits and a letter in the ninth place all get the
        // same toast, and the manual screen stays open for the next try.
        for (String serial : new String[] {"", "22345678", "2234567890", "22345678A"}) {
            typeSerial(serial);
            assertEquals(serial, "设备序列号无效", app.toast());
            assertTrue(app.screen() instanceof ManualSerialNoActivity);
        }
    }

    @Test
    public void addToTheAccount() {
        // The device is put online before its serial is typed, so the probe finds it and offers
        // the add button instead of the network set-up.
        bringOnline("323456789");
        typeSerial("323456789");
        app.until(AddDeviceActivity.class);
        app.untilShown("btnAddDevice");
        assertFalse(app.find("btnConnectNet").isShown());
        app.tap("btnAddDevice");
        app.untilShown("etValidateCode");
        app.type("etValidateCode", "ABCDEF");
        app.tap("btnOK");
        app.until(MainActivity.class);
        assertEquals("添加成功", app.toast());
        // The list refreshes asynchronously after the add, so the count is awaited rather than
        // read once.
        app.until("the new camera", () -> listed() == 1);
    }

    @Test
    public void addIsRefusedForAnAddedSerialOrAWrongCode() throws Exception {
        // The server knows this serial with the code QWERTY, so ABCDEF below is well formed but
        // wrong.
        app.admin("devices", "{\"deviceSerial\":\"623456789\",\"validateCode\":\"QWERTY\"}");
        bringOnline("623456789");
        typeSerial("623456789");
        app.untilShown("btnAddDevice");
        app.tap("btnAddDevice");
        // Five characters: refused in the app with a format toast, with no request sent.
        app.type("etValidateCode", "qwe12");
        app.tap("btnOK");
        assertEquals("验证码格式错误，请重新输入", app.toast());
        app.type("etValidateCode", "ABCDEF");
        app.tap("btnOK");
        // The server's refusal arrives asynchronously, so the toast is awaited.
        app.until("the server's refusal", () -> "设备验证码错误".equals(app.toast()));
        app.tap("btnAddDevice");
        app.untilShown("etValidateCode");
        app.tap("btnCancel");

        // This serial is already in the account before the add, which gives the "already added"
        // refusal.
        app.addCamera("723456789", "ABCDEF");
        bringOnline("723456789");
        // After back, typeSerial either reuses the manual screen if it shows or goes through the
        // scanner again.
        app.back();
        typeSerial("723456789");
        app.untilShown("btnAddDevice");
        app.tap("btnAddDevice");
        app.type("etValidateCode", "ABCDEF");
        app.tap("btnOK");
        app.until("the server's refusal", () -> "该设备已被添加".equals(app.toast()));
        // A refused add leaves the add screen open.
        assertTrue(app.screen() instanceof AddDeviceActivity);
    }

    @Test
    public void wifiSetUp() throws Exception {
        showQrCode(openScanner(), "www.example.com\r423456789\rABCDEF\rCS-C6-31WFR");
        app.until(AddDeviceActivity.class);
        app.untilShown("btnConnectNet");
        // Nothing put this serial online, so the probe reports it offline and offers the network
        // set-up.
        assertEquals("设备不在线，请先连接网络", app.text("tvWarning"));
        app.tap("btnConnectNet");
        app.untilShown("btnManualFirst");
        app.tap("btnManualFirst");
        app.untilShown("etSSID");
        // The SSID field is filled from the phone's current connection.
        assertEquals("\"HomeNet\"", ((InputEdit) app.find("etSSID")).getInputText());
        app.type("etPWD", "pass1234");
        app.tap("btnNext");
        app.untilShown("tvTimeCountDown");
        // The countdown starts at 60 seconds as soon as the set-up sends the network.
        assertEquals("60", app.text("tvTimeCountDown"));
        app.untilShown("btnComplete");
        assertEquals("添加完成", app.text("tvCustomToolBarTitle"));
        app.tap("btnComplete");
        app.until(MainActivity.class);
        app.until("the new camera", () -> listed() == 1);
    }

    @Test
    public void wifiResetHelpLeadsBackToTheGuide() {
        typeSerial("523456789");
        app.untilShown("btnConnectNet");
        app.tap("btnConnectNet");
        app.untilShown("tvManualAlready");
        app.tap("tvManualAlready");
        app.untilShown("btnResetOK");
        // Back from the reset page is the page before it.
        app.back();
        app.untilShown("tvManualAlready");
        assertNull(app.find("btnResetOK"));
        app.tap("tvManualAlready");
        app.untilShown("btnResetOK");
        app.tap("btnResetOK");
        app.untilShown("btnConnectNet");
        assertEquals("523456789", app.text("tvSerialNo"));
        assertNull(app.find("btnResetOK"));
        AddDeviceActivity add = (AddDeviceActivity) app.screen();
        app.back();
        // Back from the add screen finishes it instead of reopening the guide.
        assertTrue(add.isFinishing());
    }

    @Test
    public void wifiOffAsksForTheWifiSettingsAndANetwork() {
        openTheWifiStepWithWifiOff();
        // Next with no network selected only shows a toast.
        app.tap("btnNext");
        assertEquals("请选择Wi-Fi网络", app.toast());
        // Once the app comes back to the front, the dialog offering the Wi-Fi settings shows
        // again, which the wait for btnConfirm relies on.
        app.comeBack();
        app.untilShown("btnConfirm");
        // Wi-Fi is turned on before confirming, so when the app returns from the settings the
        // HomeNet connection is there to fill the field.
        wifi.setWifiEnabled(true);
        app.tap("btnConfirm");
        // app.outside records the intents that left the app; the first one must be the system
        // Wi-Fi settings action.
        assertEquals("android.settings.WIFI_SETTINGS", app.outside.get(0).getAction());
        app.until("the network", () -> "\"HomeNet\"".equals(((InputEdit) app.find("etSSID")).getInputText()));
    }

    /** With Wi-Fi off, opens the set-up's Wi-Fi step and turns down the Wi-Fi settings. */
    private void openTheWifiStepWithWifiOff() {
        // Wi-Fi is off before the add flow starts, so the Wi-Fi step finds no network.
        wifi.setWifiEnabled(false);
        typeSerial("823456789");
        app.untilShown("btnConnectNet");
        app.tap("btnConnectNet");
        app.untilShown("btnManualFirst");
        app.tap("btnManualFirst");
        app.untilShown("btnConfirm");
        // Cancel turns down the offer of the Wi-Fi settings and leaves the Wi-Fi step open.
        app.tap("btnCancel");
    }

    @Test
    public void aNetworkTypedWhileWifiIsOffIsUsed() {
        openTheWifiStepWithWifiOff();
        // With no connection to read, the typed SSID is the one the set-up sends.
        app.type("etSSID", "HomeNet");
        app.type("etPWD", "pass1234");
        app.tap("btnNext");
        app.untilShown("tvTimeCountDown");
    }

    @Test
    public void aDeviceOnlineByTheWifiStepIsAddedAndStaysAdded() throws Exception {
        showQrCode(openScanner(), "www.example.com\r433456789\rABCDEF\rCS-C6-31WFR");
        app.untilShown("btnConnectNet");
        app.tap("btnConnectNet");
        app.untilShown("btnManualFirst");
        app.tap("btnManualFirst");
        app.type("etPWD", "pass1234");
        // Plugged into the network meanwhile.
        bringOnline("433456789");
        app.tap("btnNext");
        app.untilShown("btnComplete");
        // 61 seconds is just past the 60-second countdown, so any retry the countdown would lead
        // to has had time to appear.
        app.run(Duration.ofSeconds(61));
        assertFalse("the retry of a failed add", app.find("btnReTry").isShown());
    }
}
