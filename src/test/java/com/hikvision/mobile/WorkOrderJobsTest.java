/*
 * Checks the work-order screens by hosting WorkOrderFragmentImpl in a bare FragmentActivity after
 * a demo sign-in. Orders are added to the simulated server through app.admin with the JSON that
 * order builds. listed counts the rows of a pull-to-refresh list, so tests can wait on refreshes
 * and page loads. Tests walk from the list into the detail and finish screens to accept, refuse
 * and finish orders. A camera capture is played back through MediaStand and by writing a JPEG to
 * the path the capture intent names. The finish screen keeps its photos in the static photoPaths
 * list, which the tests read directly.
 */
package com.hikvision.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.hikvision.mobile.view.impl.LivePhotoDetailActivity;
import com.hikvision.mobile.view.impl.WorkOrderDetailActivity;
import com.hikvision.mobile.view.impl.WorkOrderFinishActivity;
import com.hikvision.mobile.view.impl.WorkOrderFragmentImpl;
import com.hikvision.mobile.view.impl.WorkOrderPhotoDetailActivity;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work orders. No screen of the app shows WorkOrderFragmentImpl (MainActivity's tab mode is fixed),
 * so the tests host it in a plain support activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.signIn("13800000000", "abc12345");
        FragmentActivity host = (FragmentActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow adds the fragment at once, so its views exist before any test looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkOrderFragmentImpl()).commitNow();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private int listed(String id) {
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find(id)).getRefreshableView();
        // Header and footer rows are left out of the count: an adapter of 24 items with one header
        // and one footer gives 22 orders; a list with no adapter yet counts 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void order(int id, int status, long updateTime) throws Exception {
        // Builds one order's JSON by string concatenation: orderNo and title take the id,
        // createTime and updateTime both take updateTime, and endTime is 86400000 ms (one day)
        // later; the executor is the signed-in phone.
        app.admin("workOrders", "{\"orderId\":" + id + ",\"orderNo\":\"GD" + id + "\",\"title\":\"工单" + id + "\",\"orderContent\":\"检修\","
                + "\"isEmerg\":0,\"orderType\":1,\"contact\":\"13600000009\",\"contactName\":\"张三\",\"imageList\":[],"
                + "\"executor\":\"13800000000\",\"orderStatus\":" + status + ",\"address\":\"一号楼\",\"createTime\":" + updateTime
                + ",\"updateTime\":" + updateTime + ",\"endTime\":" + (updateTime + 86400000L) + "}");
    }

    @Test
    public void workOrderListsShowPendingAndProcessedOrdersAPageAtATime() throws Exception {
        // Two orders are already seeded for this account before any test adds more.
        app.until("the seeded orders", () -> listed("prlvNotProcess") == 2);
        for (int i = 0; i < 20; i++) {
            // Twenty orders with status 3, each one second older than the last; together with the
            // two seeded ones they make the 22 pending counted below.
            order(100 + i, 3, 1765000000000L - i * 1000L);
        }
        // Status 5 puts this order in the processed list, where the last check expects exactly
        // one.
        order(200, 5, 1765000000000L);
        // Pulling down refreshes and shows one page of 20; pulling up then loads the remaining 2,
        // making 22.
        app.pull("prlvNotProcess", true);
        app.until("a page", () -> listed("prlvNotProcess") == 20);
        app.pull("prlvNotProcess", false);
        app.until("the rest", () -> listed("prlvNotProcess") == 22);
        app.tap("rlAlreadyProcessOption");
        app.until("the processed order", () -> listed("prlvAlreadyProcess") == 1);
    }

    @Test
    public void acceptOrRefuseChangesTheOrderAndTheContactCanBeCalled() {
        app.until("the seeded orders", () -> listed("prlvNotProcess") == 2);
        app.tapItem("prlvNotProcess", 1);
        app.until(WorkOrderDetailActivity.class);
        app.tap("llDetailPhone");
        // Calling the contact asks for confirmation; item 1's contact differs from the one order()
        // sets.
        app.tap("btnConfirm");
        assertEquals("tel:13600000001", app.outside.get(0).getDataString());
        app.tap("btnDetailAccept");
        app.tap("btnConfirm");
        // Accepting and confirming closes the detail screen.
        app.until("back at the list", () -> !(app.screen() instanceof WorkOrderDetailActivity));
        app.tapItem("prlvNotProcess", 1);
        app.until(WorkOrderDetailActivity.class);
        // Reopening the same row shows the order in process.
        app.until("in process", () -> "处理中".equals(app.text("tvDetailStatus")));
        app.back();
        app.tapItem("prlvNotProcess", 0);
        app.until(WorkOrderDetailActivity.class);
        app.tap("btnDetailRefuse");
        app.untilShown("btnConfirm");
        app.tap("btnConfirm");
        // A refused order leaves the pending list, so one remains.
        app.until("the refused order leaves the list", () -> !(app.screen() instanceof WorkOrderDetailActivity) && listed("prlvNotProcess") == 1);
    }

    @Test
    public void sitePhotosOpenAndSwipe() {
        app.until("the seeded orders", () -> listed("prlvNotProcess") == 2);
        app.tapItem("prlvNotProcess", 1);
        app.until(WorkOrderDetailActivity.class);
        app.tapItem("gvDetailLivePhoto", 0);
        app.until(LivePhotoDetailActivity.class);
        ViewPager pages = (ViewPager) app.find("vpLivePhoto");
        // The seeded order has two site photos, so the pager can move to the second.
        pages.setCurrentItem(1);
        assertEquals(2, pages.getAdapter().getCount());
    }

    /** The phone's media store, as far as a camera capture needs it: it names a saved file. */
    public static class MediaStand extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // Answers every call with an EXTRA_STREAM Uri whose path query carries arg, the same
            // shape takeAPhoto reads the file path from.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file?path=" + Uri.encode(arg)));
            return out;
        }

        /**
         * The other members do nothing: no rows, no inserts or changes, and every file is typed as
         * JPEG.
         */
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Accepts the second order and opens its finish screen. */
    private WorkOrderFinishActivity openTheFinishScreen() {
        // Registers MediaStand under the authority media before the app reaches the media store.
        org.robolectric.Robolectric.setupContentProvider(MediaStand.class, "media");
        app.until("the seeded orders", () -> listed("prlvNotProcess") == 2);
        app.tapItem("prlvNotProcess", 1);
        app.until(WorkOrderDetailActivity.class);
        app.tap("btnDetailAccept");
        app.tap("btnConfirm");
        app.until("back at the list", () -> !(app.screen() instanceof WorkOrderDetailActivity));
        // After accepting, the same row opens a detail that now offers btnDetailFinish.
        app.tapItem("prlvNotProcess", 1);
        app.untilShown("btnDetailFinish");
        app.tap("btnDetailFinish");
        return app.until(WorkOrderFinishActivity.class);
    }

    /** Takes a site photo from the finish screen's photo cell n (the one that adds). */
    private void takeAPhoto(WorkOrderFinishActivity finish, int n) throws Exception {
        // Cell n is the adding cell, so with k photos already taken it is cell k.
        app.tap("ivPhoto", n);
        app.untilShown("tvTakePhoto");
        app.tap("tvTakePhoto");
        // The phone's camera app writes the picture where it was asked to, then answers OK.
        Intent capture = app.outside.get(app.outside.size() - 1);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Writes a 64×48 JPEG at quality 90 to the path named by the capture's output Uri, as a
        // camera would, before the OK result with no data.
        FileOutputStream out = new FileOutputStream(new File(output.getQueryParameter("path")));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(finish).receiveResult(capture, Activity.RESULT_OK, null);
        // A new photo moves the adding cell one place on, so cell n+1 appearing marks the photo as
        // taken.
        app.until("the photo in its cell", () -> app.find("ivPhoto", n + 1) != null);
    }

    @Test
    public void finishWithAReportMovesTheOrderToProcessed() throws Exception {
        WorkOrderFinishActivity finish = openTheFinishScreen();
        app.type("etFinishContent", "已安装并调试完成");
        app.tapItem("gvLivePhoto", 0);
        takeAPhoto(finish, 0);
        // ivPhoto with no index taps the first cell, now the photo, which opens its detail.
        app.tap("ivPhoto");
        app.until(WorkOrderPhotoDetailActivity.class);
        app.back();
        app.until(WorkOrderFinishActivity.class);
        app.tap("btnSubmit");
        app.untilShown("btnConfirm");
        app.tap("btnConfirm");
        // The report is confirmed by its success toast, after which the detail screen returns.
        app.until("the report sent", () -> "工单提交成功".equals(app.toast()));
        app.until(WorkOrderDetailActivity.class);
        app.back();
        app.tap("rlAlreadyProcessOption");
        // The processed list needs a pull to refresh before the reported order shows.
        app.pull("prlvAlreadyProcess", true);
        app.until("the reported order", () -> listed("prlvAlreadyProcess") == 1);
    }

    @Test
    public void deletingTheFirstSitePhotoShowsTheOneAfterIt() throws Exception {
        WorkOrderFinishActivity finish = openTheFinishScreen();
        takeAPhoto(finish, 0);
        takeAPhoto(finish, 1);
        // photoPaths is static, so it can be read here; the second path is kept to check that it
        // survives deleting the first.
        String second = WorkOrderFinishActivity.photoPaths.get(1);
        app.tap("ivPhoto", 0);
        app.until(WorkOrderPhotoDetailActivity.class);
        app.tap("rlToolBarMenuClickArea");
        app.tap("btnConfirm");
        // Deleting the first of two photos leaves the title at 1/1 and only the second path in the
        // list.
        assertEquals("1/1", app.text("tvCustomToolBarTitle"));
        assertEquals(java.util.Collections.singletonList(second), WorkOrderFinishActivity.photoPaths);
        ViewPager pages = (ViewPager) app.find("vpLivePhoto");
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll is the page on screen; it must
            // show a picture, not an empty view.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                assertNotNull("the page shown has a picture", ((ImageView) pages.getChildAt(i)).getDrawable());
            }
        }
    }

    @Test
    public void anAlbumPictureWithoutAFileAddsNoPhoto() {
        WorkOrderFinishActivity finish = openTheFinishScreen();
        app.tap("ivPhoto");
        app.untilShown("tvPickAlbum");
        app.tap("tvPickAlbum");
        Intent pick = app.outside.get(app.outside.size() - 1);
        // The album answers with a Uri that has no file behind it; the finish screen must add no
        // photo.
        shadowOf(finish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(0, WorkOrderFinishActivity.photoPaths.size());
    }
}
