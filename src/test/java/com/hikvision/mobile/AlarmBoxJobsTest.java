/*
 * Covers the alarm box screens against the stub server. Each test signs in, waits for the empty
 * device list, then seeds box 300000001 with detector D1 (type pir) and detector D2 (type
 * magnetometer) and adds the box to the account through the SDK directly. Tests open the box from
 * its card in the device list (openBox) and go into the first detector's settings (openDetector).
 * They check the screen and, through detectorOnServer, what the server now holds. sdk makes one
 * blocking SDK call and returns its response model, which several tests use in the middle of a
 * flow to change the server behind an open screen. The tests then check that the refusal shows the
 * server's text and leaves the screen as it was.
 */
package com.hikvision.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.hikvision.mobile.view.impl.AlarmBoxActivityImpl;
import com.hikvision.mobile.view.impl.AlarmSettingsActivityImpl;
import com.hikvision.mobile.view.impl.DetectorBindIpcActivity;
import com.hikvision.mobile.view.impl.DetectorDefenceSetActivity;
import com.hikvision.mobile.view.impl.DetectorNameModifyActivity;
import com.hikvision.mobile.view.impl.DetectorSettingActivity;
import com.hikvision.mobile.view.impl.DeviceUpdateActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.openapi.EZOpenSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm box: its modes, its settings, and its detectors' details, arming, links, names and deletion. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBoxJobsTest {

    private static final String BOX = "300000001";

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Waiting for the empty list means sign-in has finished before the box is seeded.
        app.signIn("13800000000", "abc12345");
        app.untilShown("llNoDevices");
        app.admin("devices", "{\"deviceSerial\":\"" + BOX + "\",\"validateCode\":\"ABCDEF\",\"model\":\"ALARM\",\"cameraName\":\"客厅主机\"}");
        app.admin("detectors", "{\"deviceSerial\":\"" + BOX + "\",\"detectorSerial\":\"D1\",\"detectorType\":\"pir\",\"detectorTypeName\":\"红外探测器\"}");
        app.admin("detectors", "{\"deviceSerial\":\"" + BOX + "\",\"detectorSerial\":\"D2\",\"detectorType\":\"magnetometer\",\"detectorTypeName\":\"门磁\"}");
        // The box is added through the SDK, not the screens, so the list holds it only after the
        // refresh in tapTheBoxsCard.
        sdk(reply -> DXOpenSDK.getInstance().addCamera(BOX, "ABCDEF", reply));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Makes one SDK call with a new Reply and returns what ok() yields, cast by each caller to the
     * model it expects.
     */
    private static Object sdk(java.util.function.Consumer<Reply> call) throws Exception {
        Reply reply = new Reply();
        call.accept(reply);
        return reply.ok();
    }

    /** The box with its two detectors. */
    private AlarmBoxActivityImpl openBox() {
        AlarmBoxActivityImpl box = tapTheBoxsCard();
        // Both seeded detectors must be listed before a test goes on.
        app.until("the detectors", () -> rows() == 2);
        return box;
    }

    /** The box's card in the device list opens the box. */
    private AlarmBoxActivityImpl tapTheBoxsCard() {
        // Pulling to refresh reloads the list so the box added after sign-in appears.
        app.pull("prlvDeviceList", true);
        AbsListView cards = ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
        // The box was added first: its card is at the top of the list.
        app.until("the box's card", () -> {
            // The selection is reset on each try, since the list can rebuild while it loads.
            cards.setSelection(0);
            return boxCard() >= 0;
        });
        // Taps the cover of the card found by boxCard.
        app.tap("ivAlarmCover", boxCard());
        return app.until(AlarmBoxActivityImpl.class);
    }

    /** The screen below is back, with the result the finished one set (AppRun hands it over). */
    private void handBack(Activity below, Activity finished) {
        app.until(below.getClass());
    }

    /** Which of the cards' alarm covers shows: the box's. */
    private int boxCard() {
        // Walks the ivAlarmCover views in order until find returns null; only the box's card shows
        // its cover, so the first shown one marks it.
        for (int n = 0; app.find("ivAlarmCover", n) != null; n++) {
            if (app.find("ivAlarmCover", n).isShown()) {
                return n;
            }
        }
        return -1;
    }

    private int rows() {
        // Counts every adapter row, since this list has no header or footer.
        return ((ListView) app.find("lvDetectorList")).getAdapter().getCount();
    }

    /** A text on a row of the box's detector list. */
    private String row(int position, int id) {
        ListView list = (ListView) app.find("lvDetectorList");
        // Builds a fresh row view from the adapter to read its text, without relying on rows
        // already laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private int iconOf(String id) {
        // Compares icons by the drawable resource they were made from.
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    private String string(int id) {
        return app.screen().getString(id);
    }

    private DX_DetectorInfo detectorOnServer(String serial) throws Exception {
        // Reads the box's detectors through getDetectorList and picks one by serial; null means
        // the server no longer has it.
        for (DX_DetectorInfo detector : ((DX_DetectorListRspModel) sdk(reply -> DXOpenSDK.getInstance().getDetectorList(BOX, reply))).data) {
            if (detector.detectorSerial.equals(serial)) {
                return detector;
            }
        }
        return null;
    }

    private void addCamera(String serial, String name) throws Exception {
        // Seeds a named camera, then adds it to the account.
        app.admin("devices", "{\"deviceSerial\":\"" + serial + "\",\"validateCode\":\"ABCDEF\",\"cameraName\":\"" + name + "\"}");
        sdk(reply -> DXOpenSDK.getInstance().addCamera(serial, "ABCDEF", reply));
    }

    /** The first detector's settings, from its row in the open box. */
    private DetectorSettingActivity openDetector() {
        // Row 0 is D1, the first detector seeded.
        app.tapItem("lvDetectorList", 0);
        return app.until(DetectorSettingActivity.class);
    }

    @Test
    public void boxModeSetsHomeAwayOrSleep() throws Exception {
        openBox();
        // The box starts in sleep mode.
        assertEquals(R.drawable.alarm_sleep_sel, iconOf("ivAlarmSleep"));
        app.tap("ivAlarmHome");
        app.until("at home", () -> iconOf("ivAlarmHome") == R.drawable.alarm_home_sel);
        assertEquals(R.drawable.alarm_sleep, iconOf("ivAlarmSleep"));
        // At home the detector row reads as armed.
        assertEquals(string(R.string.on_defence), row(0, R.id.tvStatus));
        app.tap("ivAlarmOut");
        app.until("away", () -> iconOf("ivAlarmOut") == R.drawable.alarm_out_sel);
        app.tap("ivAlarmSleep");
        app.until("asleep", () -> iconOf("ivAlarmSleep") == R.drawable.alarm_sleep_sel);
        // Asleep, the same row reads as paused.
        assertEquals(string(R.string.pause_defence), row(0, R.id.tvStatus));
        assertEquals("红外探测器", row(0, R.id.tvDetectorName));
    }

    @Test
    public void silenceAnAlarm() throws Exception {
        openBox();
        // Silencing an alarm succeeds only if the expected toast appears.
        app.tap("llCancelAlarm");
        app.until("the message", () -> string(R.string.cancel_alrm).equals(app.toast()));
    }

    @Test
    public void boxSettingsShowTheInfoAndVersionAndLeadToTheUpgrade() throws Exception {
        openBox();
        // The box is put in home mode first, so the settings screen has a known mode to show.
        app.tap("ivAlarmHome");
        app.until("at home", () -> iconOf("ivAlarmHome") == R.drawable.alarm_home_sel);
        app.tap("rlToolBarMenuClickArea");
        app.until(AlarmSettingsActivityImpl.class);
        assertEquals("客厅主机", app.text("tvDeviceName"));
        assertEquals(string(R.string.home), app.text("tvDefenceMode"));
        // The firmware version loads after the screen opens.
        app.until("the version", () -> !app.text("tvDeviceVersion").isEmpty());
        AppRun.assertCanTap("llNewUpgrade", app.untilShown("llNewUpgrade"));
        assertTrue(app.text("tvDeviceSerialNum").contains(BOX));
        app.tap("rlDeviceVersion");
        app.until(DeviceUpdateActivity.class);
        app.untilShown("btnUpdate");
        app.tap("btnUpdate");
        app.tap("btnConfirm");
        // The upgrade finishes asynchronously; its tip text marks success.
        app.until("done", () -> app.text("tvUpgradeTip").equals(string(R.string.upgrade_success)));
        String newest = app.text("tvCurrentVersion");
        app.back();
        app.until(AlarmSettingsActivityImpl.class);
        // The settings screen picks up the upgraded version on return, and the upgrade row is
        // hidden.
        app.until("the new firmware", () -> app.text("tvDeviceVersion").equals(newest));
        assertEquals(View.GONE, app.find("llNewUpgrade").getVisibility());
    }

    @Test
    public void detectorDetailsShowItsTypeAndLinkedCamera() throws Exception {
        addCamera("100000001", "门口");
        // D1 is linked to the camera before the box opens, so the details show it.
        sdk(reply -> DXOpenSDK.getInstance().setIpcRelation(BOX, "D1", "100000001", 1, reply));
        openBox();
        openDetector();
        assertEquals("红外探测器", app.text("tvDetectorName"));
        assertEquals("D1", app.text("tvDetectorSerial"));
        assertEquals(string(R.string.normal), app.text("tvStatus"));
        // The related device is the box, shown by its name.
        assertEquals("客厅主机", app.text("tvRelateDevice"));
        assertEquals(R.drawable.detector_infrared, iconOf("ivDetectorCover"));
        // The linked camera's name arrives later than the rest of the details.
        app.until("the linked camera", () -> "门口".equals(app.text("tvRelationIPC")));
    }

    @Test
    public void armADetectorPerMode() throws Exception {
        AlarmBoxActivityImpl box = openBox();
        DetectorSettingActivity details = openDetector();
        app.tap("rlDefenceSet");
        DetectorDefenceSetActivity modes = app.until(DetectorDefenceSetActivity.class);
        SwitchButton sleep = (SwitchButton) app.find("swbtnSleep");
        // D1 starts armed at home.
        assertTrue(((SwitchButton) app.find("swbtnHome")).getButtonState());
        app.tap("swbtnSleep");
        app.until("armed in sleep", sleep::getButtonState);
        // Each switch change is written to the server right away, as sleepEnable and atHomeEnable
        // show.
        assertEquals(1, detectorOnServer("D1").sleepEnable);
        app.tap("swbtnHome");
        app.until("disarmed at home", () -> !((SwitchButton) app.find("swbtnHome")).getButtonState());
        assertEquals(0, detectorOnServer("D1").atHomeEnable);
        app.back();
        handBack(details, modes);
        app.back();
        handBack(box, details);
        // The box is still in sleep mode, so arming D1 for sleep shows it armed in the box's list.
        app.until("the box asleep shows it armed", () -> string(R.string.on_defence).equals(row(0, R.id.tvStatus)));
    }

    @Test
    public void linkACameraAndUnlinkIt() throws Exception {
        addCamera("100000001", "门口");
        addCamera("100000002", "后院");
        openBox();
        DetectorSettingActivity details = openDetector();
        app.tap("rlIntelligentLinkage");
        DetectorBindIpcActivity link = app.until(DetectorBindIpcActivity.class);
        RecyclerView bindable = (RecyclerView) app.find("recBindableList");
        app.until("the bindable cameras", () -> bindable.getAdapter().getItemCount() == 2);
        // Bind stays disabled until a camera is chosen.
        assertFalse(app.find("btnBind").isEnabled());
        // Rows are waited for until laid out, since a click needs an actual child view.
        app.until("laid out", () -> bindable.getChildCount() == 2);
        // The second row is camera 100000002, as the name check that follows confirms.
        bindable.getChildAt(1).performClick();
        app.tap("btnBind");
        // After binding, the button turns into a button for finishing.
        app.until("bound", () -> string(R.string.completed).equals(app.text("btnBind")));
        assertEquals(string(R.string.tip_bind_ipc_success), app.toast());
        app.until("the camera shows", () -> "后院".equals(app.text("tvCameraName")));
        // Tapping it a second time closes the link screen.
        app.tap("btnBind");
        handBack(details, link);
        app.until("the linked camera", () -> "后院".equals(app.text("tvRelationIPC")));

        app.tap("rlIntelligentLinkage");
        DetectorBindIpcActivity unlink = app.until(DetectorBindIpcActivity.class);
        // With a camera linked, the same screen offers to unbind.
        app.until("unbind offered", () -> string(R.string.unbind).equals(app.text("btnBind")));
        app.tap("btnBind");
        // The unbind needs a confirm in a dialog.
        app.tap("btnConfirm");
        app.until("unbound", () -> string(R.string.tip_unbind_ipc_success).equals(app.toast()));
        app.back();
        handBack(details, unlink);
        app.until("no camera linked", () -> string(R.string.have_not_bind_ipc).equals(app.text("tvRelationIPC")));
    }

    @Test
    public void deleteADetector() throws Exception {
        AlarmBoxActivityImpl box = openBox();
        DetectorSettingActivity details = openDetector();
        // Deleting also asks for a confirm.
        app.tap("btnDelete");
        app.tap("btnConfirm");
        handBack(box, details);
        app.until("one detector left", () -> rows() == 1);
        assertEquals("门磁", row(0, R.id.tvDetectorName));
        // D1 is gone on the server as well as from the list.
        assertNull(detectorOnServer("D1"));
    }

    @Test
    public void renameADetector() throws Exception {
        openBox();
        DetectorSettingActivity details = openDetector();
        // The rename screen is opened with the details screen's extras, so it edits the same
        // detector.
        Intent intent = new Intent(details, DetectorNameModifyActivity.class);
        intent.putExtras(details.getIntent());
        app.open(intent);
        assertEquals("红外探测器", app.text("etDetectorName"));
        // The field drops # and !, so the name is saved without them.
        app.type("etDetectorName", "走廊#红外!");
        assertEquals("走廊红外", app.text("etDetectorName"));
        app.tap("tvCustomToolBarRight");
        // A detector's name is saved in detectorTypeName.
        app.until("renamed", () -> "走廊红外".equals(detectorName("D1")));
        RecyclerView places = (RecyclerView) app.find("recNameList");
        // Waits until the third place suggestion is laid out.
        app.until("the places", () -> places.getChildCount() > 2);
        places.getChildAt(2).performClick();
        // Choosing a place fills the field with its name.
        app.until("a place", () -> "客厅".equals(app.text("etDetectorName")));
        app.tap("tvCustomToolBarRight");
        app.until("named after the place", () -> "客厅".equals(detectorName("D1")));
        // Three backs close the rename screen, the details and the box.
        app.back();
        app.back();
        app.back();
        app.until(MainActivity.class);
        openBox();
        assertEquals("客厅", row(0, R.id.tvDetectorName));
    }

    private String detectorName(String serial) {
        // Wraps the checked exception so this can be called from the until lambdas.
        try {
            return detectorOnServer(serial).detectorTypeName;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void boxErrorsShowTheServersTextAndChangeNothing() throws Exception {
        openBox();
        // The box is removed from the account while its screen stays open.
        sdk(reply -> DXOpenSDK.getInstance().delCamera(BOX, reply));
        app.tap("ivAlarmHome");
        app.until("the refusal", () -> "设备不存在或无权操作".equals(app.toast()));
        // After the refusal the mode icons still show sleep.
        assertEquals(R.drawable.alarm_sleep_sel, iconOf("ivAlarmSleep"));
        assertEquals(R.drawable.alarm_home, iconOf("ivAlarmHome"));
        app.tap("llCancelAlarm");
        app.until("the refusal", () -> "设备不存在".equals(app.toast()));
    }

    @Test
    public void theDetectorsNeedTheTokenOfTheSignIn() throws Exception {
        // Replaces the access token the sign-in set, so the box's detector request goes out with
        // this one.
        EZOpenSDK.getInstance().setAccessToken("at.stale");
        tapTheBoxsCard();
        // Waits for the loading dialog to close, which means the list request has answered.
        app.until("the list's answer", () -> app.dialog() == null);
        assertEquals(0, rows());
        // With nothing listed, the empty view stays tappable.
        AppRun.assertCanTap("rlNoDetectors", app.find("rlNoDetectors"));
    }

    @Test
    public void detectorErrorsAreShownAndChangeNothing() throws Exception {
        openBox();
        DetectorSettingActivity details = openDetector();
        Intent rename = new Intent(details, DetectorNameModifyActivity.class);
        rename.putExtras(details.getIntent());
        app.open(rename);
        app.tap("ivClear");
        assertEquals("", app.text("etDetectorName"));
        // A save with an empty name leaves the server's name unchanged, checked after a second of
        // app time.
        app.tap("tvCustomToolBarRight");
        app.run(Duration.ofSeconds(1));
        assertEquals("红外探测器", detectorName("D1"));
        app.back();
        app.tap("rlDefenceSet");
        app.until(DetectorDefenceSetActivity.class);
        // D1 is deleted on the server behind the open arming screen.
        sdk(reply -> DXOpenSDK.getInstance().deleteDetector(BOX, "D1", reply));
        app.tap("swbtnSleep");
        app.until("the refusal", () -> "设置探测器状态失败".equals(app.toast()));
        // The refused switch stays off.
        assertFalse(((SwitchButton) app.find("swbtnSleep")).getButtonState());
        app.back();
        app.until(DetectorSettingActivity.class);
        app.tap("btnDelete");
        app.tap("btnConfirm");
        app.until("the refusal", () -> "探测器不存在".equals(app.toast()));
        // The refused delete keeps the details screen open.
        assertTrue(app.screen() == details);
    }

    @Test
    public void aCameraLinkedElsewhereIsNotOfferedAndCannotBeTaken() throws Exception {
        // A third detector, D3, so that D2 and D3 can each hold one of the two cameras.
        app.admin("detectors", "{\"deviceSerial\":\"" + BOX + "\",\"detectorSerial\":\"D3\",\"detectorType\":\"fire\",\"detectorTypeName\":\"烟感\"}");
        addCamera("100000001", "门口");
        addCamera("100000002", "后院");
        // With camera 100000001 linked to D2, only 100000002 is offered for D1.
        sdk(reply -> DXOpenSDK.getInstance().setIpcRelation(BOX, "D2", "100000001", 1, reply));
        tapTheBoxsCard();
        app.until("the detectors", () -> rows() == 3);
        openDetector();
        app.tap("rlIntelligentLinkage");
        app.until(DetectorBindIpcActivity.class);
        app.until("only the free camera", () -> "后院".equals(app.text("tvCameraName")));
        assertEquals(1, ((RecyclerView) app.find("recBindableList")).getAdapter().getItemCount());
        // The offered camera is taken by D3 behind the open screen, so the bind is refused and the
        // button still reads bind.
        sdk(reply -> DXOpenSDK.getInstance().setIpcRelation(BOX, "D3", "100000002", 1, reply));
        app.tap("btnBind");
        app.until("the refusal", () -> "该摄像机不可关联".equals(app.toast()));
        assertEquals(string(R.string.bind), app.text("btnBind"));
    }
}
