/*
 * Exercises DXOpenSDK calls end to end against a StubServer that is started before every test and
 * stopped after it. Each test begins with the SDK initialised against the server's URL, signed in,
 * and holding camera 400000001. Requests go through call or refused, which hand the SDK a fresh
 * Reply and wait on it: call returns the response object the tests cast to its model, and refused
 * asserts a code other than 200. admin posts records straight into the server, so a test can seed
 * devices, alarms, users or detectors that the SDK then reads back.
 */
package com.hikvision.dxopensdk;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.http.responseModel.DX_AccountInfoRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AlarmListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraTypeRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_GroupListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_PresetRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UnReadAlarmRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_WorkOrderListRspModel;
import com.videogo.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The SDK calls that no screen of the app makes, as a caller of DXOpenSDK would use them. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    private StubServer server;
    private DXOpenSDK sdk;

    @Before
    public void signIn() throws Exception {
        server = new StubServer().start(0);
        // Set before initLib runs, so any read of this property during initialisation already gets
        // the stub's address.
        System.setProperty("app.ezopen.url", server.url());
        Reply init = new Reply();
        DXOpenSDK.initLib(RuntimeEnvironment.getApplication(), server.url(), "2.0", init);
        // Each step is checked before the next one, because login uses the SDK that initLib set up
        // and addCamera uses the signed-in account.
        init.ok();
        sdk = DXOpenSDK.getInstance();
        Reply login = new Reply();
        // The password goes out as the MD5 of the plain text, the same form admin seeds for a user
        // further down.
        sdk.login(0, "13800000000", MD5Util.getMD5String("abc12345"), "02:00:00:00:00:00", login);
        login.ok();
        Reply added = new Reply();
        // Every test relies on this camera: the group test moves camera "1", the preset calls use
        // camera 1, and the detector test expects 400000001 to be bindable.
        sdk.addCamera("400000001", "ABCDEF", added);
        added.ok();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs one SDK request with a new Reply and returns what ok() yields, which each caller casts
     * to the response model it expects.
     */
    private Object call(java.util.function.Consumer<Reply> request) throws Exception {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.ok();
    }

    /**
     * Uses await rather than ok because a failure is the expected outcome here; it then requires
     * any code but 200 and returns that code.
     */
    private int refused(java.util.function.Consumer<Reply> request) throws Exception {
        Reply reply = new Reply();
        request.accept(reply);
        reply.await();
        assertNotEquals(Integer.valueOf(200), reply.code);
        return reply.code;
    }

    @Test
    public void groupsAreMadeRenamedFilledAndDeleted() throws Exception {
        // A null parent makes this a top-level group; the later calls assume the server numbers it
        // 1 and the child below it 2.
        call(r -> sdk.addGroup(null, "一楼", r));
        call(r -> sdk.addGroup(1, "大厅", r));
        // A second top-level group with the same name is refused.
        refused(r -> sdk.addGroup(null, "一楼", r));
        call(r -> sdk.modGroup(2, "前台", r));
        call(r -> sdk.moveCamera("1", 2, r));
        DX_GroupListRspModel children = (DX_GroupListRspModel) call(r -> sdk.getGroupList(1, r));
        assertEquals("前台", children.groupList.get(0).groupName);
        // The last argument picks group 2, which now holds the one camera moved in above.
        assertEquals(1, ((DX_CameraListRspModel) call(r -> sdk.getCameraListByGroup(null, 20, 2, r))).cameraList.size());
        // Deleting the parent also removes its child, as the empty top-level list shows, while the
        // camera stays on the account and is listed under group 0.
        call(r -> sdk.delGroup(1, r));
        assertEquals(0, ((DX_GroupListRspModel) call(r -> sdk.getGroupList(null, r))).groupList.size());
        assertEquals(1, ((DX_CameraListRspModel) call(r -> sdk.getCameraListByGroup(null, 20, 0, r))).cameraList.size());
    }

    @Test
    public void presetsTakeTheLowestFreeIndexAndPanTiltChecksItsRanges() throws Exception {
        // The first two presets get indexes 1 and 2; once 1 is cleared, the next add reuses it
        // rather than taking 3, so the lowest free index wins.
        assertEquals(1, ((DX_PresetRspModel) call(r -> sdk.addPreset(1, r))).index);
        assertEquals(2, ((DX_PresetRspModel) call(r -> sdk.addPreset(1, r))).index);
        call(r -> sdk.clearPreset(1, 1, r));
        assertEquals(1, ((DX_PresetRspModel) call(r -> sdk.addPreset(1, r))).index);
        call(r -> sdk.movePreset(1, 2, r));
        // Index 9 was never set, so both clearing it and moving to it are refused.
        refused(r -> sdk.clearPreset(1, 9, r));
        refused(r -> sdk.movePreset(1, 9, r));
        // The values 8 and 9 are accepted, while 9 in the first place or 0 in both places is
        // refused; these three calls pin the edges the test checks.
        call(r -> sdk.ptzStart(1, 8, 9, r));
        refused(r -> sdk.ptzStart(1, 9, 5, r));
        refused(r -> sdk.ptzStart(1, 0, 0, r));
        call(r -> sdk.ptzStop(1, r));
    }

    @Test
    public void oneRecordReadsAndReadingEveryAlarm() throws Exception {
        // Two alarms on channel 1 of the base camera, five minutes apart, give an unread count of
        // 2.
        admin("alarms", "{\"deviceSerial\":\"400000001\",\"channelNo\":1,\"alarmTypeCode\":10000,\"alarmTypeName\":\"移动侦测\","
                + "\"picUrl\":\"\",\"isEncrypt\":0,\"alarmTime\":\"2026-12-14 08:00:00\"}");
        admin("alarms", "{\"deviceSerial\":\"400000001\",\"channelNo\":1,\"alarmTypeCode\":10000,\"alarmTypeName\":\"移动侦测\","
                + "\"picUrl\":\"\",\"isEncrypt\":0,\"alarmTime\":\"2026-12-14 08:05:00\"}");
        assertEquals(1, ((DX_CameraTypeRspModel) call(r -> sdk.getCameraType("400000001", r))).type);
        // The seeded type 2 shows that getCameraType reports the device's own type and not the
        // constant 1 seen for the first camera.
        admin("devices", "{\"deviceSerial\":\"400000002\",\"validateCode\":\"ABCDEF\",\"type\":2}");
        call(r -> sdk.addCamera("400000002", "ABCDEF", r));
        assertEquals(2, ((DX_CameraTypeRspModel) call(r -> sdk.getCameraType("400000002", r))).type);
        // Alarm 1 is the earlier of the two seeded alarms, and fetching it leaves the unread count
        // at 2 below, so reading one record does not mark it read.
        DX_AlarmListRspModel alarm = (DX_AlarmListRspModel) call(r -> sdk.getAlarm(1, r));
        assertEquals("2026-12-14 08:00:00", alarm.alarmList.get(0).alarmTime);
        assertEquals("13800000000", ((DX_AccountInfoRspModel) call(r -> sdk.getUserInfo(r))).userInfo.phoneNo);
        // Work order 2 is already on the server; this test seeds none.
        DX_WorkOrderListRspModel order = (DX_WorkOrderListRspModel) call(r -> sdk.getWorkOrder(2, r));
        assertEquals("停车场摄像头维修", order.workOrderList.get(0).title);
        refused(r -> sdk.getWorkOrder(99, r));
        assertEquals(2, ((DX_UnReadAlarmRspModel) call(r -> sdk.getUnReadAlarmCount(null, r))).unReadCount);
        // readAll clears every unread alarm at once, taking the count from 2 to 0.
        call(r -> sdk.readAll(r));
        assertEquals(0, ((DX_UnReadAlarmRspModel) call(r -> sdk.getUnReadAlarmCount(null, r))).unReadCount);
    }

    @Test
    public void aFriendIsReadByItsId() throws Exception {
        // The friend must exist as a user first; the password is seeded as an MD5 digest, as login
        // sends it.
        admin("users", "{\"phoneNo\":\"13600000066\",\"password\":\"" + MD5Util.getMD5String("x1234567") + "\",\"pwdStatus\":1}");
        call(r -> sdk.addFriend("13600000066", "同事", r));
        com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel friends =
                (com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel) call(r -> sdk.getFriendList(null, 20, r));
        // The friend id is whatever the server assigned, so it is read from the list rather than
        // assumed.
        int friendId = friends.friendList.get(0).friendId;
        com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel one =
                (com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel) call(r -> sdk.getFriend(friendId, r));
        assertEquals("13600000066", one.friendList.get(0).phoneNo);
        refused(r -> sdk.getFriend(999, r));
    }

    @Test
    public void detectorCallsListBindAndCancel() throws Exception {
        // Model ALARM marks this device as a box that carries detectors; D9 is seeded on it before
        // it is added to the account.
        admin("devices", "{\"deviceSerial\":\"500000001\",\"validateCode\":\"ABCDEF\",\"model\":\"ALARM\"}");
        admin("detectors", "{\"deviceSerial\":\"500000001\",\"detectorSerial\":\"D9\",\"detectorType\":\"pir\",\"detectorTypeName\":\"红外\"}");
        call(r -> sdk.addCamera("500000001", "ABCDEF", r));
        com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel2 list =
                (com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel2) call(r -> sdk.getDetectorList2("500000001", r));
        assertEquals("D9", list.detectorList.get(0).detectorSerial);
        com.hikvision.dxopensdk.http.responseModel.detector.DX_BindableIpcListRspModel bindable =
                (com.hikvision.dxopensdk.http.responseModel.detector.DX_BindableIpcListRspModel) call(r -> sdk.getBindableIpcList("500000001", r));
        // The bindable list offers the camera added at sign-in.
        assertEquals("400000001", bindable.data.get(0).deviceSerial);
        // A last argument of 1 links the detector to the camera and 0 unlinks it, as the empty
        // bound list after the second call confirms.
        call(r -> sdk.setRelationToIpc("500000001", "D9", "400000001", 1, r));
        com.hikvision.dxopensdk.http.responseModel.detector.DX_BindIpcListRspModel bound =
                (com.hikvision.dxopensdk.http.responseModel.detector.DX_BindIpcListRspModel) call(r -> sdk.getBindIpcList("500000001", "D9", r));
        assertEquals("400000001", bound.data.get(0).ipcSerial);
        call(r -> sdk.setRelationToIpc("500000001", "D9", "400000001", 0, r));
        assertEquals(0, ((com.hikvision.dxopensdk.http.responseModel.detector.DX_BindIpcListRspModel)
                call(r -> sdk.getBindIpcList("500000001", "D9", r))).data.size());
        call(r -> sdk.detectorCancelAlarm("500000001", r));
    }

    @Test
    public void videoStandInCallsReachTheSdk() throws Exception {
        // Only that the call returns without throwing is checked.
        sdk.openCloudPage("400000001");
        // A file the server has yields 102 (started) and a missing one 103 (failed).
        assertEquals(102, playUrl(server.url() + "/files/cover.png"));
        assertEquals(103, playUrl(server.url() + "/files/none.png"));
    }

    /** How a player made for the URL tells its live view went: 102 started, 103 failed. */
    private int playUrl(String url) throws Exception {
        DXPlayer player = sdk.createPlayerWithUrl(url);
        final java.util.List<Integer> told = new java.util.ArrayList<Integer>();
        // The handler runs on the main looper, so its messages arrive only when the loop below
        // idles that looper.
        player.setHandler(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message message) {
                // Only the two outcome codes are recorded; other player messages are ignored.
                if (message.what == 102 || message.what == 103) {
                    told.add(message.what);
                }
            }
        });
        assertTrue(player.startRealPlay());
        // Up to 400 rounds of 5 ms real sleep and 100 ms of looper time, roughly 2 s of wall clock
        // and 40 s of looper time, stopping at the first outcome.
        for (int i = 0; i < 400 && told.isEmpty(); i++) {
            Thread.sleep(5);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The player is released before returning whichever result arrived.
        player.releasePlayer();
        // If no outcome arrived within the loop, get(0) throws and the test fails.
        return told.get(0);
    }

    private void admin(String kind, String json) throws Exception {
        // The kind query parameter picks which collection the JSON record is added to.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/admin/add?kind=" + kind).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        OutputStream out = post.getOutputStream();
        // UTF-8 keeps the Chinese names in the seeds intact.
        out.write(json.getBytes("UTF-8"));
        out.close();
        // Reading the response code sends the request and confirms the server took the record.
        assertEquals(200, post.getResponseCode());
    }
}
