package com.hikvision.mobile;

import android.view.View;
import android.widget.ListView;

import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
            Reply added = new Reply();
            DXOpenSDK.getInstance().addCamera(String.format("%09d", 100000000 + i), "ABCDEF", added);
            added.ok();
        }
    }

    private int listed() {
        return listed("prlvDeviceList");
    }

    private int listed(String id) {
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find(id)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private Object adapter() {
        android.widget.ListAdapter adapter = ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView().getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private void sdk(java.util.function.Consumer<Reply> call) throws Exception {
        Reply reply = new Reply();
        call.accept(reply);
        reply.ok();
    }

    @Test
    public void deviceListShowsTheCamerasAPageAtATime() throws Exception {
        app.untilShown("llNoDevices");
        addCameras(23);
        app.pull("prlvDeviceList", true);
        app.until("the first page", () -> listed() == 20);
        app.pull("prlvDeviceList", false);
        app.until("the next page", () -> listed() == 23);
        assertEquals(View.GONE, app.find("llNoDevices").getVisibility());
    }

    @Test
    public void groupsFilterTheListAndTheBreadcrumbGoesBack() throws Exception {
        addCameras(3);
        sdk(reply -> DXOpenSDK.getInstance().addGroup(null, "客厅", reply));
        sdk(reply -> DXOpenSDK.getInstance().addGroup(1, "卧室", reply));
        sdk(reply -> DXOpenSDK.getInstance().moveCamera("1", 1, reply));
        sdk(reply -> DXOpenSDK.getInstance().moveCamera("2", 2, reply));
        app.tap("rlToolBarBackClickArea");
        app.pull("prlvGroupList", true);
        app.until("the top groups", () -> listed("prlvGroupList") == 1);
        app.tapItem("prlvGroupList", 0);
        app.until("the group's cameras", () -> listed() == 1);
        app.until("its sub-groups", () -> listed("prlvGroupList") == 1
                && app.find("llLevelBar") != null && ((android.view.ViewGroup) app.find("llLevelBar")).getChildCount() == 3);
        app.tap("tvLevelAll");
        app.until("every camera", () -> listed() == 3);
    }

    @Test
    public void layoutSwitchShowsThumbnailsOrBigPictures() throws Exception {
        addCameras(1);
        app.tap("rlToolBarBackClickArea");
        app.tap("ivDeviceSmallPic");
        app.until("thumbnails", () -> adapter() instanceof com.hikvision.mobile.adapter.DeviceListViewThumbnailAdapter);
        app.tap("ivDeviceBigPic");
        app.until("big pictures", () -> adapter() instanceof com.hikvision.mobile.adapter.DeviceListViewAdapter);
    }

    @Test
    public void searchFindsCamerasByPartOfTheirName() throws Exception {
        addCameras(12);
        app.tap("rlToolBarSpecialClickArea");
        app.until(com.hikvision.mobile.view.impl.SearchActivityImpl.class);
        app.type("etSearchInput", "0000011");
        app.tap("tvSearchCancel");
        app.until("the match", () -> listed("prlvSearchList") == 1);
        app.type("etSearchInput", "nothing");
        app.tap("tvSearchCancel");
        app.untilShown("llEmptySearch");
    }
}
