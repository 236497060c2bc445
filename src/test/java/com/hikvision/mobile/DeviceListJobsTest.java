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
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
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
}
