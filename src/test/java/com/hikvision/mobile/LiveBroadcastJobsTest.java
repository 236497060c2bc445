/*
 * Drives the public-live flow through the app's own screens. setUp signs in, adds one camera,
 * hosts LiveFragment in a bare support activity and waits until the class tabs have loaded.
 * publish walks the camera dialog, the share screen and the class picker, and returns once the
 * host activity is on top again. The first test reads the published live back from the stub
 * server, finds it in its class grid and opens its web page; the second checks that a live without
 * a name is refused. The helpers all, shownGrid and tab find views by type and text rather than by
 * id.
 */
package com.hikvision.mobile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.GridView;

import com.hikvision.mobile.view.impl.LiveFragment;
import com.hikvision.mobile.view.impl.LiveWebActivity;
import com.hikvision.mobile.view.impl.ShareLiveActivity;
import com.hikvision.mobile.view.impl.VideoClassifyActivity;
import com.hikvision.mobile.widget.dialog.LiveDialog;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Public live broadcasts. No screen shows LiveFragment (MainActivity's tab mode is fixed) nor
 * constructs LiveDialog, so the tests host the fragment in a plain support activity and open the
 * dialog from there.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastJobsTest {

    private AppRun app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.signIn("13800000000", "abc12345");
        app.addCamera("300000001", "ABCDEF");
        host = (FragmentActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // starts polling; "live" is only the fragment's tag.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment(), "live").commitNow();
        // The tabs are built from data the fragment loads, so setUp waits until the labelled tab
        // exists; every later tab(...) call relies on this wait.
        app.until("the class tabs", () -> tab("街景") != null);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void publish(String name) {
        // The dialog's camera list fills asynchronously, so the tap on row 0 waits until it holds
        // at least one row, which is the camera added in setUp.
        new LiveDialog(host).show();
        app.until("the cameras", () -> app.find("ptrlvCameraChoice") != null
                && ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) app.find("ptrlvCameraChoice")).getRefreshableView().getCount() > 0);
        app.tapItem("ptrlvCameraChoice", 0);
        app.until(ShareLiveActivity.class);
        app.type("etLive", name);
        app.tap("rlVideoClassifyClickArea");
        app.until(VideoClassifyActivity.class);
        // Row 1 of the class list must be the class whose label the wait below checks for; if the
        // server listed classes in another order, that wait would time out.
        app.tapItem("lvVideoClassify", 1);
        app.tap("rlToolBarBackClickArea");
        app.until(ShareLiveActivity.class);
        // Confirms the chosen class reached the share screen before the picker is opened a second
        // time.
        app.until("the class", () -> "街景".equals(app.text("tvVideoClassify")));
        // Looked at again and left as it was.
        app.tap("rlVideoClassifyClickArea");
        app.until(VideoClassifyActivity.class);
        app.tap("rlToolBarBackClickArea");
        app.until(ShareLiveActivity.class);
        // The sound switch is toggled once; the first test then expects the stored live to carry
        // voiceOn 1.
        app.tap("swbSound");
        app.tap("tvCustomToolBarRight");
        app.tap("btnConfirm");
        // Publishing closes the share screen, and the wait ends only when the host activity is
        // back on top, so callers can query the server or tap tabs straight after.
        app.until("published", () -> app.screen() == host);
    }

    /** The views of a type on the screen, in order. */
    private static <T> java.util.List<T> all(android.view.View view, Class<T> type, java.util.List<T> found) {
        // Depth-first walk: a view is tested before its children, which gives the layout order;
        // the list passed in is filled and returned, so every caller passes a fresh one.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all(((android.view.ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The grid of the class shown. */
    private GridView shownGrid() {
        // Several pull-to-refresh grids can exist at once; isShown picks the one whose whole
        // ancestor chain is visible, and null means none is shown yet, which the waits in the
        // first test treat as not ready.
        for (PullToRefreshGridView grid : all(host.getWindow().getDecorView(), PullToRefreshGridView.class,
                new java.util.ArrayList<PullToRefreshGridView>())) {
            if (grid.isShown()) {
                return grid.getRefreshableView();
            }
        }
        return null;
    }

    private android.widget.TextView tab(String name) {
        // Searches only under llClassify and compares the whole label, returning the first match,
        // or null while the tabs are still loading.
        for (android.widget.TextView text : all(app.find("llClassify"), android.widget.TextView.class,
                new java.util.ArrayList<android.widget.TextView>())) {
            if (name.equals(text.getText().toString())) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void publishALiveThenBrowseAndWatchIt() throws Exception {
        publish("街口实况");
        // Reads the live list straight from the stub server with the session id the SDK cached at
        // sign-in; the \A delimiter makes Scanner return the whole body as a single token.
        String lives = new java.util.Scanner(new java.net.URL(app.server.url() + "/mobile/live/getLiveList.action?sessionId="
                + com.hikvision.dxopensdk.util.DX_Cache.getInstance().sessionId).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The body doubles as the failure message, so a failed check shows what the server
        // actually stored.
        assertTrue(lives, lives.contains("\"voiceOn\":1"));
        tab("街景").performClick();
        // The class's grid must be shown, have an adapter and hold exactly one item, which is the
        // live just published.
        app.until("the live in its class", () -> shownGrid() != null && shownGrid().getAdapter() != null
                && shownGrid().getAdapter().getCount() == 1);
        GridView grid = shownGrid();
        // performItemClick needs a view, so the adapter builds one for position 0 with no recycled
        // view; the item id passed is 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        app.until(LiveWebActivity.class);
        // The Robolectric WebView shadow records the last URL loaded, and the wait ends when that
        // URL names liveId=1.
        app.until("the live page", () -> shadowOf((WebView) app.find("webViewLive")).getLastLoadedUrl() != null
                && shadowOf((WebView) app.find("webViewLive")).getLastLoadedUrl().contains("liveId=1"));
    }

    @Test
    public void liveNameMustBeGiven() {
        // Same steps as publish up to the share screen, but no name is typed, so confirming must
        // raise the empty-name toast and leave ShareLiveActivity on top.
        new LiveDialog(host).show();
        app.until("the cameras", () -> app.find("ptrlvCameraChoice") != null
                && ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) app.find("ptrlvCameraChoice")).getRefreshableView().getCount() > 0);
        app.tapItem("ptrlvCameraChoice", 0);
        app.until(ShareLiveActivity.class);
        app.tap("tvCustomToolBarRight");
        app.tap("btnConfirm");
        assertEquals("直播名称不能为空", app.toast());
        assertTrue(app.screen() instanceof ShareLiveActivity);
    }
}
