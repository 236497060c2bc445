/*
 * Tests sharing cameras between the demo account and two friends it registers. setUp creates users
 * 13700000001 (张三) and 13700000002 (李四) through the server's admin entry, signs in as 13800000000,
 * makes both of them friends and adds cameras 100000001 and 100000002. A share is either built
 * through the screens, where each picker hands its result back to the screen below through
 * tapAndReturn, or created directly through the SDK with share(). signInAs switches user, so the
 * friend's side of a share can be checked. Tests compare what the screens show with what the
 * server returns.
 */
package com.hikvision.mobile;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_ShareListRspModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ShareInfoReqModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraShareInfo;
import com.hikvision.dxopensdk.model.DX_ShareInfo;
import com.hikvision.mobile.bean.FriendListSingle;
import com.hikvision.mobile.view.impl.CameraPlayActivity;
import com.hikvision.mobile.view.impl.FriendListStartShareActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.RemoveFriendActivity;
import com.hikvision.mobile.view.impl.SelectShareDeviceActivity;
import com.hikvision.mobile.view.impl.ShareDetailActivity;
import com.hikvision.mobile.view.impl.ShareListActivity;
import com.hikvision.mobile.view.impl.ShareNameModifyActivity;
import com.hikvision.mobile.view.impl.SharePeriodActivity;
import com.hikvision.mobile.view.impl.SharePermissionActivity;
import com.hikvision.mobile.view.impl.ShareSettingActivity;
import com.hikvision.mobile.view.impl.SharedDeviceDetailActivity;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Sharing cameras with friends: the share lists, making, editing, deleting and leaving a share. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** MD5 of "abc12345", the password of the friends registered here. */
    private static final String PASSWORD = "d68e90776b7859116da6eb9f673192b2";

    /**
     * One app session per test, built in setUp and stopped in tearDown.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // A new process holds no friend list yet.
        FriendListSingle.getInstance().clear();
        app.admin("users", "{\"phoneNo\":\"13700000001\",\"nickName\":\"张三\",\"password\":\"" + PASSWORD + "\",\"pwdStatus\":1}");
        app.admin("users", "{\"phoneNo\":\"13700000002\",\"nickName\":\"李四\",\"password\":\"" + PASSWORD + "\",\"pwdStatus\":1}");
        app.signIn("13800000000", "abc12345");
        // Friends are added in this order; the first one gets friend id 3, as the share made to
        // "3" later shows 张三 in its friend grid.
        sdk(reply -> DXOpenSDK.getInstance().addFriend("13700000001", null, reply));
        sdk(reply -> DXOpenSDK.getInstance().addFriend("13700000002", null, reply));
        // These two cameras are the ids 1 and 2 used in the shares below; camera 1 shows as
        // 100000001 on the share detail.
        sdk(reply -> DXOpenSDK.getInstance().addCamera("100000001", "ABCDEF", reply));
        sdk(reply -> DXOpenSDK.getInstance().addCamera("100000002", "ABCDEF", reply));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Object sdk(java.util.function.Consumer<Reply> call) throws Exception {
        // Gives the call a new Reply and returns what ok() yields; callers cast that to the
        // response model they expect.
        Reply reply = new Reply();
        call.accept(reply);
        return reply.ok();
    }

    private int listed(String id) {
        // The id may name a pull-to-refresh wrapper, which is unwrapped to its list, or an adapter
        // view directly.
        AdapterView<?> list = app.find(id) instanceof PullToRefreshBase
                ? ((PullToRefreshBase<?>) app.find(id)).getRefreshableView() : (AdapterView<?>) app.find(id);
        // Only a ListView has header and footer rows to subtract; the count of any other adapter
        // view is used as it is.
        int extra = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
        return list.getAdapter().getCount() - extra;
    }

    /**
     * Taps a view that closes the screen on top with a result, and hands that result to the screen
     * below, as Android does for a screen started for a result.
     */
    private void tapAndReturn(String id) {
        // Keeps a reference to the top screen before the tap, so the wait can watch that screen
        // finish.
        android.app.Activity child = app.screen();
        app.tap(id);
        app.until("the screen closed", child::isFinishing);
        // Then 100 ms of app time let the result reach the screen below before the test reads it.
        app.run(java.time.Duration.ofMillis(100));
    }

    /** Sets the time in the time picker that shows. */
    private void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) app.dialog();
        picker.updateTime(hour, minute);
        // The positive button applies the time, as a user's OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(java.time.Duration.ofMillis(100));
    }

    /** From the share list, opens a new share's friend picker and waits for the friends it lists first. */
    private void openTheFriendPicker(int friends) {
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        // With no friends chosen yet, index 0 of the friend grid is the add cell, which opens the
        // picker.
        app.tap("ivFriendIco", 0);
        app.until(FriendListStartShareActivity.class);
        // Waits for the number of friends the caller expects, such as 2 for setUp's friends or 50
        // for the first page of 51.
        app.until("the friends", () -> listed("prlvFriend") == friends);
    }

    /** From the share list, starts a share with the first friend and the second camera, and opens its name. */
    private void startAShareWithAFriendAndACamera() {
        openTheFriendPicker(2);
        // The first friend in the picker, 张三.
        app.tapItem("prlvFriend", 0);
        tapAndReturn("tvCustomToolBarRight");
        app.tap("tvAddDevice");
        app.until(SelectShareDeviceActivity.class);
        app.until("the cameras", () -> listed("lvDevice") == 2);
        // Checkbox 1 is the second camera, which createAShare later finds as 100000002 on the
        // friend's side.
        app.tap("chkChoice", 1);
        tapAndReturn("rlToolBarMenuClickArea");
        app.tap("rlShareName");
        app.until(ShareNameModifyActivity.class);
    }

    private List<DX_CameraInfo> cameras() throws Exception {
        // One page of 20 cameras for the signed-in user.
        return ((DX_CameraListRspModel) sdk(reply -> DXOpenSDK.getInstance().getCameraList(null, null, 20, null, reply))).cameraList;
    }

    /** A share the signed-in user makes through the SDK, of cameras with the same rights and days. */
    private void share(String description, String friendIdList, String permission, String days, int... cameraIds) throws Exception {
        DX_ShareInfoReqModel share = new DX_ShareInfoReqModel();
        share.description = description;
        share.friendIdList = friendIdList;
        // All cameras in the share get the same rights and days: five comma-separated flags, where
        // "1,0,0,0,0" shows as 视频预览 and "1,1,0,0,0" as 视频预览、录像回放. The days "0,1,2,3,4,5,6" cover
        // the whole week, with 0 standing for Monday.
        share.shareCameraJson = new java.util.ArrayList<DX_CameraShareInfo>();
        for (int cameraId : cameraIds) {
            DX_CameraShareInfo camera = new DX_CameraShareInfo();
            camera.cameraId = cameraId;
            camera.permission = permission;
            camera.timerPeriod = days;
            share.shareCameraJson.add(camera);
        }
        sdk(reply -> DXOpenSDK.getInstance().createShare(share, reply));
    }

    private ShareListActivity openShares() {
        app.tap("rlUserCenter");
        app.tap("rlShare");
        return app.until(ShareListActivity.class);
    }

    private DX_ShareInfo myShare() throws Exception {
        // The first of the user's own shares, from a page of 20.
        return ((DX_ShareListRspModel) sdk(reply -> DXOpenSDK.getInstance().getMyShare(null, 20, reply))).shareList.get(0);
    }

    @Test
    public void shareListsShowMySharesAndTheSharesMadeToMe() throws Exception {
        // The demo user shares camera 1 with friend id 3 under the name 客厅.
        share("客厅", "3", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        // Keeps the main screen that signInAs returns, to check later that back returns to this
        // same instance.
        MainActivity main = app.signInAs("13700000001", "abc12345");
        // The friend adds a third camera, id 3, and shares it back to user id 1, the demo account.
        sdk(reply -> DXOpenSDK.getInstance().addCamera("100000003", "ABCDEF", reply));
        share("门口", "1", "1,0,0,0,0", "0,1,2,3,4,5,6", 3);
        openShares();
        // The friend's own share is named 门口.
        app.until("my share", () -> listed("lvShareList") == 1 && "门口".equals(app.text("tvShareFriends")));
        app.tap("rlShareToMe");
        app.until("the share made to me", () -> listed(1) == 1);
        // The occurrence at index 1 of tvShareFriends is the row in the second list, the shares
        // made to this user.
        assertEquals("客厅", ((android.widget.TextView) app.find("tvShareFriends", 1)).getText().toString());
        app.back();
        assertSame(main, app.until(MainActivity.class));
    }

    /** The rows of the n-th share list (0 mine, 1 made to me). */
    private int listed(int n) {
        // n picks the occurrence of the lvShareList id: 0 for the user's own shares, 1 for those
        // made to the user.
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find("lvShareList", n)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void createAShareWithFriendsDevicesAndAName() throws Exception {
        openShares();
        app.untilShown("llNoShare");
        // The empty-list placeholder can take a tap before the share is started from the toolbar.
        AppRun.assertCanTap("llNoShare", app.find("llNoShare"));
        startAShareWithAFriendAndACamera();
        app.type("etDeviceName", "客厅");
        // Hands the name back to the setting screen; the next toolbar tap creates the share.
        tapAndReturn("tvCustomToolBarRight");
        app.tap("tvCustomToolBarRight");
        app.until(ShareListActivity.class);
        app.until("the new share", () -> listed("lvShareList") == 1);
        assertEquals("客厅", app.text("tvShareFriends"));

        app.signInAs("13700000001", "abc12345");
        app.pull("prlvDeviceList", true);
        app.untilShown("tvShareFrom");
        DX_CameraInfo shared = cameras().get(0);
        assertEquals("100000002", shared.deviceSerial);
        // The friend sees the camera as coming from the demo user, with the default preview-only
        // rights.
        assertEquals("演示用户", shared.fromFriend);
        assertEquals("1,0,0,0,0", shared.privilege.permission);
    }

    /** The names the share setting's friend grid shows, without its add and remove cells. */
    private String chosenFriends() {
        android.widget.GridView grid = (android.widget.GridView) app.find("gvFriendList");
        StringBuilder names = new StringBuilder();
        // The grid ends with the add and remove cells, so count - 2 cells are friends; with two
        // friends chosen the cells are friend, friend, add, remove.
        for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) {
            // getView builds each cell afresh with no recycled view, so cells not on screen can be
            // read too.
            View cell = grid.getAdapter().getView(i, null, grid);
            names.append(names.length() == 0 ? "" : ",")
                    .append(((android.widget.TextView) cell.findViewById(com.cmcc.android.xiaowei.R.id.tvFriendName)).getText());
        }
        return names.toString();
    }

    @Test
    public void pickOrRemoveTheSharesFriends() throws Exception {
        openShares();
        openTheFriendPicker(2);
        app.tapItem("prlvFriend", 0);
        app.tapItem("prlvFriend", 1);
        // The title counts the chosen friends, e.g. 选择好友(2).
        app.until("the count", () -> app.text("tvCustomToolBarTitle").endsWith("(2)"));
        tapAndReturn("tvCustomToolBarRight");
        assertEquals("张三,李四", chosenFriends());
        // With two friends chosen, index 3 is the remove cell.
        app.tap("ivFriendIco", 3);
        app.until(RemoveFriendActivity.class);
        app.until("the share's friends", () -> listed("prlvFriend") == 2);
        // Removing the first friend leaves only 李四 in the share.
        app.tapItem("prlvFriend", 0);
        tapAndReturn("tvCustomToolBarRight");
        assertEquals("李四", chosenFriends());
        // With one friend left, index 1 is the add cell; the picker opens with that friend already
        // counted.
        app.tap("ivFriendIco", 1);
        app.until(FriendListStartShareActivity.class);
        assertEquals("选择好友(1)", app.text("tvCustomToolBarTitle"));
    }

    @Test
    public void devicesRightsAndTimesComeBackToTheShareSetting() throws Exception {
        openShares();
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        app.tap("tvAddDevice");
        app.until(SelectShareDeviceActivity.class);
        app.until("the cameras", () -> listed("lvDevice") == 2);
        app.tap("chkChoice", 0);
        // rlPermission at index 0 is the row of the camera just ticked.
        app.tap("rlPermission", 0);
        app.until(SharePermissionActivity.class);
        app.tap("rlPlaybackClickArea");
        // Playback and talk are added to the default preview right.
        app.tap("rlTalkClickArea");
        // Back from the rights screen hands them to the camera picker.
        tapAndReturn("rlToolBarBackClickArea");
        app.tap("rlTimePeriod", 0);
        app.until(SharePeriodActivity.class);
        app.tap("rlSatClickArea");
        // Unticking Saturday and Sunday from the default whole week leaves Monday to Friday.
        app.tap("rlSunClickArea");
        app.tap("rlPeriodStartClickArea");
        pickTime(8, 0);
        app.tap("rlPeriodEndClickArea");
        pickTime(12, 0);
        // Adds a second period row, whose views have index 1.
        app.tap("llAddPeriodClickArea");
        app.tap("rlPeriodStartClickArea", 1);
        pickTime(14, 0);
        app.tap("rlPeriodEndClickArea", 1);
        pickTime(18, 30);
        app.tap("llAddPeriodClickArea");
        // A third period is added, but a fourth is refused with the period-maximum toast.
        app.tap("llAddPeriodClickArea");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_share_period_max), app.toast());
        tapAndReturn("rlToolBarBackClickArea");
        // Back from the period screen and then the picker's confirm bring the camera, rights and
        // times to the share setting.
        tapAndReturn("rlToolBarMenuClickArea");
        app.until(ShareSettingActivity.class);
        app.until("the camera", () -> listed("lvDevice") == 1);
        assertEquals("预览、回放、对讲", app.text("tvPrivilege"));
        app.tapItem("lvDevice", 0);
        app.until(SharedDeviceDetailActivity.class);
        assertEquals("08:00", app.text("tvTimeStart1"));
        assertEquals("18:30", app.text("tvTimeEnd2"));
        // The third period was added but never set, so it starts at 00:00.
        assertEquals("00:00", app.text("tvTimeStart3"));
        // The full-day label is hidden because the periods do not cover the whole day.
        assertEquals(View.GONE, app.find("tvTimeFull").getVisibility());
        assertEquals("周一、周二、周三、周四、周五", app.text("tvShareDates"));
    }

    /** Opens the one share the signed-in user made. */
    private void openMyShare() {
        openShares();
        app.until("my share", () -> listed("lvShareList") == 1);
        app.tapItem("lvShareList", 0);
        app.until(ShareDetailActivity.class);
    }

    /** Signs in as the friend and opens the share made to them. */
    private void openShareMadeToMe() {
        app.signInAs("13700000001", "abc12345");
        openShares();
        app.tap("rlShareToMe");
        app.until("the share made to me", () -> listed(1) == 1);
        // Row 0 of the second share list, the shares made to this user.
        app.tapItem("lvShareList", 1, 0);
        app.until(ShareDetailActivity.class);
    }

    @Test
    public void nameAShare() {
        openShares();
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        app.tap("rlShareName");
        app.until(ShareNameModifyActivity.class);
        app.type("etDeviceName", "家里的摄像机");
        tapAndReturn("tvCustomToolBarRight");
        assertEquals("家里的摄像机", app.text("tvShareName"));
    }

    @Test
    public void editAShareAndTheFriendsRightsFollow() throws Exception {
        share("客厅", "3", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        openMyShare();
        // Preview only, from the first flag of "1,0,0,0,0".
        assertEquals("视频预览", app.text("tvSharePrivilege"));
        app.tap("rlToolBarMenuClickArea");
        app.until(ShareSettingActivity.class);
        assertEquals("张三", chosenFriends());
        app.tapItem("lvDevice", 0);
        app.until(SharedDeviceDetailActivity.class);
        app.tap("rlPermission");
        app.until(SharePermissionActivity.class);
        // Alarm push is the third flag, which turns "1,0,0,0,0" into "1,0,1,0,0".
        app.tap("rlAlarmPushClickArea");
        tapAndReturn("rlToolBarBackClickArea");
        assertEquals("视频预览、报警推送", app.text("tvSharePrivilege"));
        // Back from the camera detail hands the changed rights to the share setting.
        tapAndReturn("rlToolBarBackClickArea");
        app.until(ShareSettingActivity.class);
        // Saving the setting returns to the share detail with the new rights.
        tapAndReturn("tvCustomToolBarRight");
        app.until(ShareDetailActivity.class);
        assertEquals("视频预览、报警推送", app.text("tvSharePrivilege"));
        assertEquals("1,0,1,0,0", myShare().cameraList.get(0).permission);

        app.signInAs("13700000001", "abc12345");
        // The friend's copy of the camera follows the edited rights.
        assertEquals("1,0,1,0,0", cameras().get(0).privilege.permission);
    }

    @Test
    public void deleteAShareAndTheFriendNoLongerSeesTheCamera() throws Exception {
        share("客厅", "3", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        openMyShare();
        app.tap("btnCancelShare");
        app.tap("btnConfirm");
        app.until(ShareListActivity.class);
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_delete_share_success), app.toast());
        app.untilShown("llNoShare");

        app.signInAs("13700000001", "abc12345");
        // After the share is deleted, the friend has no cameras.
        assertEquals(0, cameras().size());
    }

    @Test
    public void viewAShareStepBetweenItsCamerasAndWatchOne() throws Exception {
        // Both cameras, with preview and playback rights.
        share("客厅", "3", "1,1,0,0,0", "0,1,2,3,4,5,6", 1, 2);
        openShareMadeToMe();
        assertEquals("客厅", app.text("tvCustomToolBarTitle"));
        assertEquals(View.GONE, app.find("tvFriendText").getVisibility());
        // On the receiving side, the friend label and friend grid are hidden.
        assertEquals(View.GONE, app.find("gvFriendList").getVisibility());
        assertEquals("100000001", app.text("tvCameraName"));
        assertEquals("视频预览、录像回放", app.text("tvSharePrivilege"));
        app.tap("btnNextCamera");
        app.until("the second camera", () -> "100000002".equals(app.text("tvCameraName")));
        // On the last camera, the next button hides.
        assertEquals(View.GONE, app.find("btnNextCamera").getVisibility());
        app.tap("btnPreCamera");
        app.until("the first camera", () -> "100000001".equals(app.text("tvCameraName")));
        app.find("btnPlay").performClick();
        // The play screen's intent carries the shared camera, rights included.
        DX_CameraInfo camera = app.until(CameraPlayActivity.class).getIntent().getParcelableExtra("intent_camera_info");
        assertEquals("100000001", camera.deviceSerial);
        assertEquals("1,1,0,0,0", camera.privilege.permission);
        // Playing once the loading view is gone and the sound control is enabled.
        app.until("playing", () -> !app.find("viewLoading").isShown() && app.find("ibControlSound").isEnabled());
        app.back();
    }

    @Test
    public void leaveAShareMadeToMe() throws Exception {
        share("客厅", "3", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        openShareMadeToMe();
        // For a share made to the user, the cancel button reads as quitting the share.
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.quit_share), app.text("btnCancelShare"));
        app.tap("btnCancelShare");
        app.tap("btnConfirm");
        app.until(ShareListActivity.class);
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_quit_share_success), app.toast());
        app.until("the share left", () -> listed(1) == 0);
        // After leaving, the friend sees neither the share nor its camera.
        assertEquals(0, cameras().size());
    }

    @Test
    public void aShareNeedsADeviceAShortNameAndWholeTimes() {
        openShares();
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        // Saving with no device chosen is refused before anything else.
        app.tap("tvCustomToolBarRight");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_before_create_share), app.toast());
        app.tap("rlShareName");
        app.until(ShareNameModifyActivity.class);
        // An empty name is refused.
        app.tap("tvCustomToolBarRight");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_share_name_empty), app.toast());
        // Seventeen characters, refused by the length check.
        app.type("etDeviceName", "一二三四五六七八九十一二三四五六七");
        app.tap("tvCustomToolBarRight");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_share_des_length), app.toast());
        app.back();
        app.until(ShareSettingActivity.class);
        app.tap("tvAddDevice");
        app.until(SelectShareDeviceActivity.class);
        app.until("the cameras", () -> listed("lvDevice") == 2);
        app.tap("chkChoice", 0);
        app.tap("rlTimePeriod", 0);
        app.until(SharePeriodActivity.class);
        // All seven days start ticked, so these taps untick the whole week.
        for (String day : new String[] {"rlMonClickArea", "rlTuesClickArea", "rlWedClickArea", "rlThurClickArea",
                "rlFridayClickArea", "rlSatClickArea", "rlSunClickArea"}) {
            app.tap(day);
        }
        app.tap("rlToolBarBackClickArea");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_share_period_no_weekday), app.toast());
        // Monday is ticked again, and then the period is made to end before it starts: 12:00 to
        // 08:00.
        app.tap("rlMonClickArea");
        app.tap("rlPeriodStartClickArea");
        pickTime(12, 0);
        app.tap("rlPeriodEndClickArea");
        pickTime(8, 0);
        app.tap("rlToolBarBackClickArea");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_share_period_time_invalid), app.toast());
        assertEquals(false, app.screen().isFinishing());
    }

    @Test
    public void aSharedCameraPlaysOnlyWithPreviewAndOnItsDays() throws Exception {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Maps Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) to the share's days, where Monday
        // is 0: Monday 2 gives (2+5)%7 = 0 and Sunday 1 gives (1+5)%7 = 6.
        int today = (now.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        DX_ShareInfoReqModel share = new DX_ShareInfoReqModel();
        share.description = "客厅";
        share.friendIdList = "3";
        share.shareCameraJson = new java.util.ArrayList<DX_CameraShareInfo>();
        for (int cameraId = 1; cameraId <= 2; cameraId++) {
            DX_CameraShareInfo camera = new DX_CameraShareInfo();
            camera.cameraId = cameraId;
            camera.permission = cameraId == 1 ? "1,0,0,0,0" : "0,1,0,0,0";
            // Camera 1 allows only tomorrow, e.g. today 6 (Sunday) gives (6+1)%7 = 0, Monday;
            // camera 2 allows the whole week but its flags lack preview.
            camera.timerPeriod = cameraId == 1 ? String.valueOf((today + 1) % 7) : "0,1,2,3,4,5,6";
            share.shareCameraJson.add(camera);
        }
        sdk(reply -> DXOpenSDK.getInstance().createShare(share, reply));
        openShareMadeToMe();
        app.tap("btnPlay");
        app.until("refused out of its days", () -> app.screen().getString(
                com.cmcc.android.xiaowei.R.string.tip_device_list_time_outof_timeperiod).equals(app.toast()));
        app.tap("btnNextCamera");
        app.until("the second camera", () -> "100000002".equals(app.text("tvCameraName")));
        // btnPlay at index 1 belongs to the second camera's page.
        app.find("btnPlay", 1).performClick();
        app.until("refused without preview", () -> app.screen().getString(
                com.cmcc.android.xiaowei.R.string.tip_device_list_time_no_preview_right).equals(app.toast()));
        assertEquals(true, app.screen() instanceof ShareDetailActivity);
    }

    @Test
    public void aShareGoesOnlyToFriendsAndLosesAFormerFriend() throws Exception {
        // An earlier share with friend 3, made through the SDK.
        share("客厅", "3", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        openShares();
        startAShareWithAFriendAndACamera();
        app.type("etDeviceName", "门口");
        tapAndReturn("tvCustomToolBarRight");
        // The friend is removed after being chosen but before the share is saved, so the server
        // refuses it.
        sdk(reply -> DXOpenSDK.getInstance().delFriend(3, reply));
        app.tap("tvCustomToolBarRight");
        app.until("the server's refusal", () -> "创建分享失败：只能分享给好友".equals(app.toast()));
        // The refused share was never created, so myShare reads the SDK-made share, which lost
        // friend 3 along with the friendship.
        assertEquals(0, myShare().friendList.size());
    }

    @Test
    public void anotherUserPicksFromTheirOwnFriends() {
        openShares();
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        app.tap("ivFriendIco", 0);
        app.until(FriendListStartShareActivity.class);
        app.until("my friends", () -> listed("prlvFriend") == 2);
        // After switching to the friend, the picker lists only the demo user.
        app.signInAs("13700000001", "abc12345");
        openShares();
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        app.tap("ivFriendIco", 0);
        app.until(FriendListStartShareActivity.class);
        app.until("their one friend", () -> listed("prlvFriend") == 1);
        assertEquals("演示用户", app.text("tvUserNickNameDetail"));
    }

    /** Registers the users 13700000003 to 137000000(last) and adds each as the signed-in user's friend. */
    private void addFriends(int last) throws Exception {
        for (int i = 3; i <= last; i++) {
            // %02d pads the number: 3 gives 13700000003 and 12 gives 13700000012.
            String phoneNo = String.format("137000000%02d", i);
            app.admin("users", "{\"phoneNo\":\"" + phoneNo + "\",\"nickName\":\"友" + i + "\",\"password\":\"" + PASSWORD + "\",\"pwdStatus\":1}");
            sdk(reply -> DXOpenSDK.getInstance().addFriend(phoneNo, null, reply));
        }
    }

    @Test
    public void aTwelfthFriendAddedInTheSettingsBecomesTheDetailsMoreCell() throws Exception {
        addFriends(12);
        // Eleven friend ids, so the share starts with eleven friends and index 11 of the grid is
        // its add cell.
        share("客厅", "4,5,6,7,8,9,10,11,12,13,14", "1,0,0,0,0", "0,1,2,3,4,5,6", 1);
        openMyShare();
        app.tap("rlToolBarMenuClickArea");
        app.until(ShareSettingActivity.class);
        app.tap("ivFriendIco", 11);
        app.until(FriendListStartShareActivity.class);
        app.until("the friends", () -> listed("prlvFriend") == 12);
        // Picking one more friend makes twelve, as the title count shows.
        app.tapItem("prlvFriend", 0);
        app.until("the count", () -> app.text("tvCustomToolBarTitle").endsWith("(12)"));
        tapAndReturn("tvCustomToolBarRight");
        // The first return hands the friends to the setting screen; the second saves the share and
        // returns to its detail.
        tapAndReturn("tvCustomToolBarRight");
        app.until(ShareDetailActivity.class);
        // On the detail screen, the twelfth cell reads "more" instead of a friend's name.
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.more), ((android.widget.TextView) app.find("tvFriendName", 11)).getText().toString());
        // Tapping that cell opens the full friend list instead of the picker.
        app.tap("ivFriendIco", 11);
        app.until(com.hikvision.mobile.view.impl.FriendListActivity.class);
    }

    @Test
    public void theFriendPickerLoadsMoreFriendsAfterThoseShown() throws Exception {
        // The two friends from setUp plus users 3 to 51 make 51 friends.
        addFriends(51);
        openShares();
        // The picker's first load lists 50 of them.
        openTheFriendPicker(50);
        // Pulling with false loads the next page, which brings the 51st friend.
        app.pull("prlvFriend", false);
        app.until("all the friends", () -> listed("prlvFriend") == 51);
    }
}
