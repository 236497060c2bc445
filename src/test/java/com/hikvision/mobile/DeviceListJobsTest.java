/*
 * Checks the device list after sign-in. Cameras are added through AppRun.addCamera or directly
 * through the SDK singleton, the list is pulled to refresh, and until polls until the row count or
 * adapter type matches. listed counts only data rows, and adapter looks through a
 * HeaderViewListAdapter to the app's own adapter, so checks are not thrown off by the
 * pull-to-refresh header and footer. Each test gets its own AppRun and signed-in account in setUp,
 * and tearDown stops it.
 */
package com.hikvision.mobile;

import android.view.View;
import android.widget.ListView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device list: its cameras, their pages, groups, the layout switch, search and the "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Cameras enter the account as the add-device job adds them. */
    private void addCameras(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // Serials are nine digits built with %09d, so count 12 gives 100000001 through
            // 100000012. The search test's expected match counts are traced from this pattern.
            app.addCamera(String.format("%09d", 100000000 + i), "ABCDEF");
        }
    }

    private int listed() {
        return listed("prlvDeviceList");
    }

    /**
     * Subtracts header and footer views from the adapter count. For example, an adapter count of
     * 22 with one header and one footer gives 20 data rows.
     */
    private int listed(String id) {
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find(id)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Once a ListView has headers or footers, its adapter is a HeaderViewListAdapter, so the
     * layout test's instanceof checks must compare the wrapped adapter.
     */
    private Object adapter() {
        android.widget.ListAdapter adapter = ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView().getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Sets up server state straight through the SDK, bypassing the UI. It calls ok() on the reply
     * before returning, the same call that yields the response model elsewhere, so the setup step
     * has its result before the test goes on.
     */
    private void sdk(java.util.function.Consumer<Reply> call) throws Exception {
        Reply reply = new Reply();
        call.accept(reply);
        reply.ok();
    }

    @Test
    public void deviceListShowsTheCamerasAPageAtATime() throws Exception {
        // With no cameras yet, the empty-state view must appear and be tappable.
        AppRun.assertCanTap("llNoDevices", app.untilShown("llNoDevices"));
        addCameras(23);
        // Twenty-three cameras take two pages. Refreshing loads the first 20, and pulling from the
        // bottom adds the remaining 3 for 23.
        app.pull("prlvDeviceList", true);
        app.until("the first page", () -> listed() == 20);
        app.pull("prlvDeviceList", false);
        app.until("the next page", () -> listed() == 23);
        assertEquals(View.GONE, app.find("llNoDevices").getVisibility());
    }

    @Test
    public void disabledAndExpiredCamerasAreMarkedAndDoNotOpen() throws Exception {
        // Both devices are registered on the server first. The first has status 0 and the second
        // an expireTime, and each is then added through the SDK rather than the add-device
        // screens.
        app.admin("devices", "{\"deviceSerial\":\"200000001\",\"validateCode\":\"ABCDEF\",\"status\":0}");
        app.admin("devices", "{\"deviceSerial\":\"200000002\",\"validateCode\":\"ABCDEF\",\"expireTime\":\"2020-01-01 00:00:00\"}");
        sdk(reply -> DXOpenSDK.getInstance().addCamera("200000001", "ABCDEF", reply));
        sdk(reply -> DXOpenSDK.getInstance().addCamera("200000002", "ABCDEF", reply));
        app.pull("prlvDeviceList", true);
        app.until("both", () -> listed() == 2);
        app.untilShown("ivDisable");
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
        // Index header count + 1 is the second data row. It is built directly with getView, so its
        // ivDisable marker can be checked on that specific camera.
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivDisable).getVisibility());
        // After a tap on a cover and half a second of running, MainActivity is still in front, so
        // the marked camera did not open.
        app.tap("ivDeviceCover");
        app.run(java.time.Duration.ofMillis(500));
        assertTrue(app.screen() instanceof com.hikvision.mobile.view.impl.MainActivity);
    }

    @Test
    public void groupsFilterTheListAndTheBreadcrumbGoesBack() throws Exception {
        addCameras(3);
        sdk(reply -> DXOpenSDK.getInstance().addGroup(null, "客厅", reply));
        // The second addGroup passes 1 where the first passed null, and the two moveCamera calls
        // put camera "1" and camera "2" into groups 1 and 2.
        sdk(reply -> DXOpenSDK.getInstance().addGroup(1, "卧室", reply));
        sdk(reply -> DXOpenSDK.getInstance().moveCamera("1", 1, reply));
        sdk(reply -> DXOpenSDK.getInstance().moveCamera("2", 2, reply));
        app.tap("rlToolBarBackClickArea");
        // The drawer slides open as the screen's frames are drawn.
        app.until("the open drawer", () -> ((android.support.v4.widget.DrawerLayout) app.find("dlMain")).isDrawerOpen(android.view.Gravity.LEFT));
        app.pull("prlvGroupList", true);
        // Two groups exist, but the group list is expected to show one entry at the top. Tapping
        // it narrows the device list to one camera and shows one entry again below it, with three
        // children in llLevelBar.
        app.until("the top groups", () -> listed("prlvGroupList") == 1);
        app.tapItem("prlvGroupList", 0);
        app.until("the group's cameras", () -> listed() == 1);
        app.until("its sub-groups", () -> listed("prlvGroupList") == 1
                && app.find("llLevelBar") != null && ((android.view.ViewGroup) app.find("llLevelBar")).getChildCount() == 3);
        // tvLevelAll in the breadcrumb clears the group filter, so all three cameras are listed
        // again.
        app.tap("tvLevelAll");
        app.until("every camera", () -> listed() == 3);
    }

    @Test
    public void layoutSwitchShowsThumbnailsOrBigPictures() throws Exception {
        addCameras(1);
        app.tap("rlToolBarBackClickArea");
        // The drawer slides open.
        app.run(java.time.Duration.ofMillis(500));
        app.tap("ivDeviceSmallPic");
        // Each layout uses its own adapter class, so the adapter's type shows which layout is
        // active.
        app.until("thumbnails", () -> adapter() instanceof com.hikvision.mobile.adapter.DeviceListViewThumbnailAdapter);
        app.tap("ivDeviceBigPic");
        app.until("big pictures", () -> adapter() instanceof com.hikvision.mobile.adapter.DeviceListViewAdapter);
    }

    private int iconOf(String id) {
        // Uses Robolectric's shadow to read the resource id the drawable was created from, so
        // icons are compared by resource rather than by pixels.
        return shadowOf(((android.widget.ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void armOrDisarmFromTheMoreMenuAndFromTheSettings() throws Exception {
        addCameras(1);
        app.pull("prlvDeviceList", true);
        app.untilShown("btnMoreOptions");
        app.tap("btnMoreOptions");
        app.untilShown("recDeviceMore");
        // Row 0 of the more menu arms the camera, which the icon shows by switching to
        // device_more_actdetect_open. Row 3 opens the camera's settings.
        app.tap("llDeviceMoreRrecyclerRroot", 0);
        app.until("armed", () -> iconOf("ivItemIcon") == R.drawable.device_more_actdetect_open);
        app.tap("llDeviceMoreRrecyclerRroot", 3);
        app.until(com.hikvision.mobile.view.impl.DeviceSettingActivity.class);
        app.untilShown("swbtnActDetect");
        app.tap("swbtnActDetect");
        app.until("disarmed", () -> !((com.hikvision.mobile.widget.SwitchButton) app.find("swbtnActDetect")).getButtonState());
        // After disarming through the settings switch, the server's first page of cameras reports
        // defence 0 for the account's only camera.
        Reply list = new Reply();
        DXOpenSDK.getInstance().getCameraList(null, null, 20, null, list);
        assertEquals(0, ((com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel) list.ok()).cameraList.get(0).defence);
    }

    @Test
    public void anAccountWithoutTheRightsCannotAddArmOrRefreshTheCover() throws Exception {
        // This user's opPrivilege holds only DEVICE_MANAGE_RENAME, and the password field is the
        // stored hash, not the typed password.
        app.admin("users", "{\"phoneNo\":\"13700000005\",\"password\":\"d68e90776b7859116da6eb9f673192b2\",\"pwdStatus\":1,"
                + "\"opPrivilege\":[\"DEVICE_MANAGE_RENAME\"]}");
        app.signInAs("13700000005", "abc12345");
        addCameras(1);
        app.pull("prlvDeviceList", true);
        app.untilShown("btnMoreOptions");
        // Without the rights, the toolbar menu area and more-menu rows 0 and 1 (arm and refresh
        // cover) are disabled.
        assertFalse(app.find("rlToolBarMenuClickArea").isEnabled());
        app.tap("btnMoreOptions");
        app.untilShown("recDeviceMore");
        assertFalse(app.find("llDeviceMoreRrecyclerRroot", 0).isEnabled());
        assertFalse(app.find("llDeviceMoreRrecyclerRroot", 1).isEnabled());
    }

    @Test
    public void refreshTheCoverShowsTheCamerasNewPicture() throws Exception {
        addCameras(1);
        app.pull("prlvDeviceList", true);
        app.untilShown("btnMoreOptions");
        // Keeps the cover URL cached in CameraInfoList before row 1 is tapped. Waiting for that
        // cached URL to change shows the refresh went through before the image itself is checked.
        final String before = com.hikvision.mobile.album.CameraInfoList.getInstance().getCameraInfos().get(0).picUrl;
        app.tap("btnMoreOptions");
        app.untilShown("recDeviceMore");
        app.tap("llDeviceMoreRrecyclerRroot", 1);
        app.until("the new cover", () -> !before.equals(
                com.hikvision.mobile.album.CameraInfoList.getInstance().getCameraInfos().get(0).picUrl));
        final android.widget.ImageView cover = (android.widget.ImageView) app.find("ivDeviceCover");
        // The new cover must be loaded into the view as a bitmap 160 pixels wide.
        app.until("the picture", () -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 160);
    }

    @Test
    public void searchFindsCamerasByPartOfTheirName() throws Exception {
        addCameras(12);
        app.tap("rlToolBarSpecialClickArea");
        app.until(com.hikvision.mobile.view.impl.SearchActivityImpl.class);
        // Of serials 100000001 through 100000012, only 100000011 contains "0000011", so there is
        // one match. The shorter "000001" appears in 100000001, 100000010, 100000011 and
        // 100000012, so there are four.
        app.type("etSearchInput", "0000011");
        // Searching is triggered here by tvSearchCancel after typing. Later, after ivSearchClear
        // empties the input, the same view closes the search screen.
        app.tap("tvSearchCancel");
        app.until("the match", () -> listed("prlvSearchList") == 1);
        app.type("etSearchInput", "000001");
        app.tap("tvSearchCancel");
        app.until("the matches", () -> listed("prlvSearchList") == 4);
        app.type("etSearchInput", "nothing");
        app.tap("tvSearchCancel");
        AppRun.assertCanTap("llEmptySearch", app.untilShown("llEmptySearch"));
        app.tap("ivSearchClear");
        app.tap("tvSearchCancel");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
    }
}
