/*
 * Drives the messages page and what it opens against the stub server: the paged alarm list,
 * notices, edit mode, an alarm's detail with its picture, saving, live and playback, and JPush
 * deliveries. Each test creates its alarms with app.alarm under the camera it has just added. The
 * list helpers reach the ListView inside the pull-to-refresh wrapper and skip header views, so
 * positions are data positions. unread and picUrl query the server through the SDK with a Reply to
 * check what the app changed there, and push delivers a notification to the signed-in user and
 * gives the app 300 ms to react. picture() counts a bitmap 160 pixels wide as the real alarm
 * image.
 */
package com.hikvision.mobile;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_AlarmListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UnReadAlarmRspModel;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.view.impl.AlarmBoxActivityImpl;
import com.hikvision.mobile.view.impl.AlarmMsgDetailActivity;
import com.hikvision.mobile.view.impl.AlarmPlaybackActivity;
import com.hikvision.mobile.view.impl.CameraPlayActivity;
import com.hikvision.mobile.view.impl.NoticeDetailActivity;
import com.hikvision.mobile.view.impl.WorkOrderDetailActivity;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages page (alarms and notices), an alarm's details, picture and video, and pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // A new process holds no unread alarms that an earlier test loaded (they keep the red dot on).
        com.hikvision.mobile.bean.UnReadAndLoadedMsg.getInstance().clearData();
        app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Adds a camera with the verify code and an alarm of it, and opens the alarm from the message page. */
    private void openAlarm(String code, String time, int encrypted) throws Exception {
        // The camera serial is always 123456789; with encrypted set to 1 the alarm's picture is
        // encrypted, and the list must hold exactly one alarm so that row 0 is this one.
        app.addCamera("123456789", code);
        app.alarm("123456789", time, encrypted);
        app.tap("rlMessage");
        app.until("the alarm", () -> listed("prlvMsgAlarmList") == 1);
        app.tapItem("prlvMsgAlarmList", 0);
        app.until(AlarmMsgDetailActivity.class);
    }

    private ListView list(String id) {
        return (ListView) ((PullToRefreshBase<?>) app.find(id)).getRefreshableView();
    }

    private int listed(String id) {
        ListView list = list(id);
        // Data rows only: header and footer views are subtracted from the adapter count.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row at the position, as the list makes it. */
    private View row(String id, int position) {
        ListView list = list(id);
        // Builds the row fresh from the adapter with no recycled view, so it reflects the
        // adapter's data even when the row is off screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The picture of the first row the list shows. */
    private Drawable firstPicture(String id) {
        ListView list = list(id);
        // A child's index is its adapter position minus the first visible position, and the first
        // data row sits at position getHeaderViewsCount(); that row must be on screen, or
        // getChildAt returns null.
        return ((ImageView) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition())
                .findViewById(R.id.alarmPic)).getDrawable();
    }

    /** Taps a view of the messages page (the other pages have views with the same ids). */
    private void tapOnMessages(int id) {
        // Clicks inside every MessageFragmentImpl among the current activity's fragments only,
        // then runs 200 ms so the click takes effect.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) app.screen())
                .getSupportFragmentManager().getFragments()) {
            if (page instanceof com.hikvision.mobile.view.impl.MessageFragmentImpl) {
                page.getView().findViewById(id).performClick();
            }
        }
        app.run(Duration.ofMillis(200));
    }

    /** Opens live view from the alarm detail's menu: the intent it sends (live view itself is its own job). */
    private android.content.Intent openLiveFromMenu() {
        app.tap("msgMenu");
        app.find("liveClickArea").performClick();
        // Reads the next started activity from the application shadow; null means nothing was
        // started, which liveViewFromAnAlarmKeepsItsGates relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean picture(Drawable drawable) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 160;
    }

    private int unread() throws Exception {
        Reply reply = new Reply();
        // The SDK answers into reply, and ok() yields the response model whose unReadCount is the
        // server's count.
        DXOpenSDK.getInstance().getUnReadAlarmCount(null, reply);
        return ((DX_UnReadAlarmRspModel) reply.ok()).unReadCount;
    }

    private String picUrl(int index) throws Exception {
        Reply reply = new Reply();
        DXOpenSDK.getInstance().getAlarmList(2, null, null, 20, reply);
        // The picture URL the server holds for the alarm at that index, so a push can carry a real
        // picture.
        return ((DX_AlarmListRspModel) reply.ok()).alarmList.get(index).picUrl;
    }

    private void push(String action, String json) {
        // The push is addressed by the signed-in user's name, and deliver must report that it went
        // through.
        assertTrue(JPushInterface.deliver(RuntimeEnvironment.getApplication(),
                UserInfo.getInstance().getAccountInfo().userName, action, json));
        app.run(Duration.ofMillis(300));
    }

    private static String yesterday(String time) {
        // LocalDate prints as yyyy-MM-dd, so a time such as 08:10:00 becomes yesterday's date
        // followed by that time, in the form the alarm times use.
        return LocalDate.now().minusDays(1) + " " + time;
    }

    @Test
    public void alarmListShowsTheAlarmsAPageAtATime() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        // 23 alarms one minute apart, 08:00 to 08:22; the list shows newest first, so the first
        // page holds 20 with 08:22 on top, and pulling up loads the other 3.
        for (int i = 0; i < 23; i++) {
            app.alarm("123456789", String.format("2026-12-13 08:%02d:00", i), 0);
        }
        app.tap("rlMessage");
        app.until("the first page", () -> listed("prlvMsgAlarmList") == 20);
        View first = row("prlvMsgAlarmList", 0);
        assertEquals("2026-12-13 08:22:00", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("123456789", ((TextView) first.findViewById(R.id.tvFrom)).getText().toString());
        // A fresh alarm is unread, so its red circle is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.alertRedCircle).getVisibility());
        app.until("its picture", () -> picture(firstPicture("prlvMsgAlarmList")));
        app.until("the red dot", () -> app.find("redDot").getVisibility() == View.VISIBLE);
        app.pull("prlvMsgAlarmList", false);
        app.until("the next page", () -> listed("prlvMsgAlarmList") == 23);
        // After one more alarm, the list is scrolled to the top and pulled down; the reload must
        // reset it to a first page of 20 with the new alarm on top.
        app.alarm("123456789", "2026-12-13 09:00:00", 0);
        list("prlvMsgAlarmList").setSelection(0);
        app.run(Duration.ofMillis(200));
        app.pull("prlvMsgAlarmList", true);
        app.until("the new alarm on top", () -> listed("prlvMsgAlarmList") == 20
                && "2026-12-13 09:00:00".equals(((TextView) row("prlvMsgAlarmList", 0).findViewById(R.id.tvTime)).getText().toString()));
    }

    @Test
    public void noticesListAndOpenOnTheirPage() throws Exception {
        app.tap("rlMessage");
        app.tap("btnNotice");
        // The stub server holds two notices, and row 0 opens the one whose URL ends in noticeId=2.
        app.until("the notices", () -> listed("prlvMsgNoticeList") == 2);
        assertEquals("系统维护通知", ((TextView) row("prlvMsgNoticeList", 0).findViewById(R.id.tvContent)).getText().toString());
        app.tapItem("prlvMsgNoticeList", 0);
        NoticeDetailActivity notice = app.until(NoticeDetailActivity.class);
        String url = shadowOf((android.webkit.WebView) notice.findViewById(R.id.webViewNotice)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.server.url() + "/mobile/notice/getNoticeDetail.action?") && url.endsWith("noticeId=2"));
        // Fetching the URL the WebView was given proves it reaches the notice's content.
        assertTrue(get(url).contains("系统维护通知"));
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body and decodes it as UTF-8.
        return new String(stubserver.StubServer.readAll(new java.net.URL(url).openStream()), "UTF-8");
    }

    @Test
    public void editModeMarksChosenAlarmsReadOrDeletesThem() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        for (int i = 0; i < 3; i++) {
            app.alarm("123456789", String.format("2026-12-13 08:%02d:00", i), 0);
        }
        app.tap("rlMessage");
        app.until("the alarms", () -> listed("prlvMsgAlarmList") == 3);
        // Opens edit mode through the messages fragment's own toolbar.
        tapOnMessages(R.id.tvCustomToolBarRight);
        app.untilShown("tvDelete");
        app.tap("chkChoose", 0);
        app.tap("chkChoose", 1);
        // Picking rows 0 and 1 puts the count (2) on the read button.
        assertEquals(app.screen().getString(R.string.already_read) + "(2)", app.text("tvAlreadyRead"));
        app.tap("tvAlreadyRead");
        // Read rows hide their circle as INVISIBLE, not GONE; row 2 stays unread, leaving a server
        // count of 1.
        app.until("two read", () -> row("prlvMsgAlarmList", 1).findViewById(R.id.alertRedCircle).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, row("prlvMsgAlarmList", 2).findViewById(R.id.alertRedCircle).getVisibility());
        assertEquals(1, unread());
        // The tab bar returning means edit mode ended after marking the rows read.
        app.untilShown("llTabItems");
        tapOnMessages(R.id.tvCustomToolBarRight);
        app.tap("tvSelectedAll");
        app.tap("tvDelete");
        app.tap("btnConfirm");
        app.until("none left", () -> listed("prlvMsgAlarmList") == 0);
        app.untilShown("llNoMessage");
        // The empty-list view must be shown and accept taps.
        AppRun.assertCanTap("llNoMessage", app.find("llNoMessage"));
        assertEquals(0, unread());
        app.until("no red dot", () -> app.find("redDot").getVisibility() == View.GONE);
    }

    @Test
    public void alarmDetailShowsThePictureTimeAndCameraAndMarksItRead() throws Exception {
        openAlarm("ABCDEF", "2026-12-13 08:00:00", 0);
        assertEquals("2026-12-13 08:00:00", app.text("tvTimePortrait"));
        assertEquals("123456789", app.text("tvDeviceNamePortrait"));
        assertEquals("移动侦测", app.text("tvAlarmTypeNamePortrait"));
        app.until("the picture", () -> picture(((ImageView) app.find("ivAlarmPicPortrait")).getDrawable()));
        // Opening the detail marks the alarm read on the server and, after going back, in the list
        // too.
        assertEquals(0, unread());
        app.tap("backClickArea");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
        assertEquals(View.INVISIBLE, row("prlvMsgAlarmList", 0).findViewById(R.id.alertRedCircle).getVisibility());
    }

    @Test
    public void encryptedAlarmPictureAsksForTheVerifyCodeOnce() throws Exception {
        openAlarm("QWERTY", "2026-12-13 08:00:00", 1);
        app.untilShown("etVerifyCode");
        app.type("etVerifyCode", "QWERTY");
        app.tap("btnConfirm");
        app.until("the decrypted picture", () -> picture(((ImageView) app.find("ivAlarmPicPortrait")).getDrawable()));
        app.tap("backClickArea");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
        app.pull("prlvMsgAlarmList", true);
        // Once the code is entered, the list's thumbnail also decrypts, and reopening the detail
        // shows the picture with no prompt, so the code was kept.
        app.until("the decrypted thumbnail", () -> picture(firstPicture("prlvMsgAlarmList")));
        app.tapItem("prlvMsgAlarmList", 0);
        app.until(AlarmMsgDetailActivity.class);
        app.until("the picture without asking", () -> picture(((ImageView) app.find("ivAlarmPicPortrait")).getDrawable()));
        assertTrue(app.dialog() == null);
    }

    @Test
    public void savePictureWritesItWhereTheAlbumReads() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openAlarm("ABCDEF", "2026-12-13 08:00:00", 0);
        app.tap("msgMenu");
        app.untilShown("downloadClickArea");
        app.tap("downloadClickArea");
        app.until("saved", () -> app.screen().getString(R.string.control_already_save_to_volume).equals(app.toast()));
        File[] saved = StorageUtil.getStorageDirectory(RuntimeEnvironment.getApplication()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // The file name must end with _1_ plus the camera serial, and a same-named copy must sit
        // in the thumbnails folder beside it.
        assertTrue(saved[0].getName().endsWith("_1_123456789.jpg"));
        assertTrue(new File(saved[0].getParentFile(), "thumbnails/" + saved[0].getName()).exists());
    }

    @Test
    public void fromAnAlarmToLiveViewOrToTheAlarmBox() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        // model ALARM makes 987654321 an alarm box; newest first puts the box's 09:00 alarm in row
        // 0 and the camera's in row 1.
        app.admin("devices", "{\"deviceSerial\":\"987654321\",\"validateCode\":\"ABCDEF\",\"model\":\"ALARM\"}");
        app.addCamera("987654321", "ABCDEF");
        app.alarm("123456789", "2026-12-13 08:00:00", 0);
        app.alarm("987654321", "2026-12-13 09:00:00", 0);
        app.tap("rlMessage");
        app.until("the alarms", () -> listed("prlvMsgAlarmList") == 2);
        app.tapItem("prlvMsgAlarmList", 1);
        app.until(AlarmMsgDetailActivity.class);
        app.until("the camera", () -> app.find("btnMsgVideoPortrait").isClickable());
        // For a camera, the menu starts CameraPlayActivity carrying the camera info as a
        // parcelable; for the box, the same menu opens AlarmBoxActivityImpl.
        android.content.Intent live = openLiveFromMenu();
        assertEquals(CameraPlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("123456789", ((com.hikvision.dxopensdk.model.DX_CameraInfo) live.getParcelableExtra("intent_camera_info")).deviceSerial);
        app.tap("backClickArea");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
        app.tapItem("prlvMsgAlarmList", 0);
        app.until(AlarmMsgDetailActivity.class);
        app.until("the box", () -> app.find("btnMsgVideoPortrait").isClickable());
        app.tap("msgMenu");
        app.tap("liveClickArea");
        app.until(AlarmBoxActivityImpl.class);
    }

    @Test
    public void alarmVideoPlaysTheRecordsAroundTheAlarm() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The alarm time is yesterday at 08:10, and the playback bar for it must have a maximum of
        // 20.
        openAlarm("ABCDEF", yesterday("08:10:00"), 0);
        app.until("the camera", () -> app.find("btnMsgVideoPortrait").isClickable());
        app.tap("btnMsgVideoPortrait");
        app.until(AlarmPlaybackActivity.class);
        app.untilShown("viewPlaybackControl");
        SeekBar bar = (SeekBar) app.find("sbPlaybackProgress");
        assertEquals(20, bar.getMax());
        app.tap("ibPlaybackPause");
        app.untilShown("ivLoadingPlay");
        app.tap("ibPlaybackPause");
        app.until("playing again", () -> !app.find("ivLoadingPlay").isShown());
        bar.setProgress(10);
        // setProgress does not fire the stop-tracking callback, so the test calls the listener
        // itself to start the seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.until("past the seek", () -> ((SeekBar) app.find("sbPlaybackProgress")).getProgress() >= 10);
        app.tap("ibPlaybackSound");
        assertEquals(R.drawable.play_control_sound_off_selector,
                shadowOf(((ImageView) app.find("ibPlaybackSound")).getDrawable()).getCreatedFromResId());
        app.tap("ibControlCapture");
        app.untilShown("viewPlayerCapturePreview");
        app.tap("ibControlRecord");
        app.untilShown("ibControlRecording");
        // Records for 1.5 s before stopping, then the album must hold exactly one picture and one
        // clip.
        app.run(Duration.ofMillis(1500));
        app.tap("ibControlRecording");
        app.untilShown("ibControlRecord");
        File album = StorageUtil.getStorageDirectory(RuntimeEnvironment.getApplication());
        assertEquals(1, album.listFiles((dir, name) -> name.endsWith(".jpg")).length);
        assertEquals(1, album.listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }

    @Test
    public void alarmPushShowsTheDotAndOpensTheAlarm() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        app.alarm("123456789", "2026-12-13 08:00:00", 0);
        // The push body mirrors the alarm already on the server, including its real picUrl, so the
        // detail screen can load that picture.
        String alarm = "{\"msgInfo\":{\"msgType\":1,\"msgContent\":{\"alarmId\":1,\"deviceSerial\":\"123456789\","
                + "\"deviceName\":\"123456789\",\"channelNo\":1,\"alarmTypeName\":\"移动侦测\",\"picUrl\":\"" + picUrl(0)
                + "\",\"isEncrypt\":0,\"alarmTime\":\"2026-12-13 08:00:00\"}}}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, alarm);
        app.until("the red dot", () -> app.find("redDot").getVisibility() == View.VISIBLE);
        // RECEIVED only shows the dot; OPENED opens the alarm's detail, which also marks it read.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, alarm);
        app.until(AlarmMsgDetailActivity.class);
        assertEquals("2026-12-13 08:00:00", app.text("tvTimePortrait"));
        app.until("the picture", () -> picture(((ImageView) app.find("ivAlarmPicPortrait")).getDrawable()));
        assertEquals(0, unread());
    }

    @Test
    public void noticeAndWorkOrderPushesOpenTheirScreens() throws Exception {
        // A type 3 push carries the notice's detail path, and the screen must load a page with its
        // content; the type 4 push carries a work order that must open its detail.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgInfo\":{\"msgType\":3,\"msgContent\":"
                + "{\"detailUrl\":\"/mobile/notice/getNoticeDetail.action?noticeId=1\"}}}");
        NoticeDetailActivity notice = app.until(NoticeDetailActivity.class);
        String url = shadowOf((android.webkit.WebView) notice.findViewById(R.id.webViewNotice)).getLastLoadedUrl();
        assertTrue(get(url).contains("欢迎使用"));
        app.tap("rlToolBarBackClickArea");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgInfo\":{\"msgType\":4,\"msgContent\":{\"orderId\":7,"
                + "\"orderNo\":\"GD0007\",\"title\":\"更换摄像头\",\"isEmerg\":0,\"orderType\":1,\"orderStatus\":1,"
                + "\"contactName\":\"王工\",\"contact\":\"13700000000\",\"createTime\":1765700000000}}}");
        app.until(WorkOrderDetailActivity.class);
        app.until("the order", () -> "更换摄像头".equals(app.text("tvDetailTitle")));
    }

    @Test
    public void aWrongVerifyCodeLeavesThePictureLockedAndIsNotKept() throws Exception {
        openAlarm("QWERTY", "2026-12-13 08:00:00", 1);
        app.untilShown("etVerifyCode");
        app.type("etVerifyCode", "ABCDEG");
        app.tap("btnConfirm");
        // A wrong code gives the failure toast and the error drawable, and it is not kept, so
        // reopening the alarm asks for the code again.
        app.until("the failure", () -> "获取报警图片失败".equals(app.toast()));
        assertEquals(R.drawable.alarm_load_err_big,
                shadowOf(((ImageView) app.find("ivAlarmPicPortrait")).getDrawable()).getCreatedFromResId());
        app.tap("backClickArea");
        app.until(com.hikvision.mobile.view.impl.MainActivity.class);
        app.tapItem("prlvMsgAlarmList", 0);
        app.until(AlarmMsgDetailActivity.class);
        app.untilShown("etVerifyCode");
    }

    @Test
    public void deletingAlarmsTheServerRefusesKeepsThem() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        app.alarm("123456789", "2026-12-13 08:00:00", 0);
        app.alarm("123456789", "2026-12-13 08:01:00", 0);
        app.tap("rlMessage");
        app.until("the alarms", () -> listed("prlvMsgAlarmList") == 2);
        Reply removed = new Reply();
        // Removing the camera on the server first makes the later deletion fail; the server's
        // reason is toasted and both rows stay.
        DXOpenSDK.getInstance().delCamera("123456789", removed);
        removed.ok();
        tapOnMessages(R.id.tvCustomToolBarRight);
        app.tap("tvSelectedAll");
        app.tap("tvDelete");
        app.tap("btnConfirm");
        app.until("the refusal", () -> "删除失败: 报警信息不存在".equals(app.toast()));
        assertEquals(2, listed("prlvMsgAlarmList"));
    }

    @Test
    public void liveViewFromAnAlarmKeepsItsGates() throws Exception {
        // With status 0 the menu starts nothing and toasts that the device is not enabled.
        app.admin("devices", "{\"deviceSerial\":\"123456789\",\"validateCode\":\"ABCDEF\",\"status\":0}");
        openAlarm("ABCDEF", "2026-12-13 08:00:00", 0);
        app.until("the camera", () -> app.find("btnMsgVideoPortrait").isClickable());
        assertEquals(null, openLiveFromMenu());
        assertEquals(app.screen().getString(R.string.tip_device_is_not_enable), app.toast());
    }

    @Test
    public void alarmVideoSaysSoWhenNoRecordCoversTheAlarm() throws Exception {
        // No record covers 08:45 yesterday, so the hint reports no record file and the playback
        // controls stay hidden.
        openAlarm("ABCDEF", yesterday("08:45:00"), 0);
        app.until("the camera", () -> app.find("btnMsgVideoPortrait").isClickable());
        app.tap("btnMsgVideoPortrait");
        app.until(AlarmPlaybackActivity.class);
        app.untilShown("tvLoadingHint");
        assertEquals(app.screen().getString(R.string.playback_search_no_record_file), app.text("tvLoadingHint"));
        assertFalse(app.find("viewPlaybackControl").isShown());
    }

    @Test
    public void pushesWithoutAMessageOrOfAnotherTypeOpenNothing() throws Exception {
        // An empty body, an empty object, a type 2 message and a received type 3 message must
        // neither open a screen nor show the dot.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgInfo\":{\"msgType\":2,\"msgContent\":{}}}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msgInfo\":{\"msgType\":3,\"msgContent\":{}}}");
        assertTrue(app.screen() instanceof com.hikvision.mobile.view.impl.MainActivity);
        assertEquals(View.GONE, app.find("redDot").getVisibility());
    }
}
