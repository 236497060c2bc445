/*
 * Robolectric tests of recorded-video playback, each signing in first and registering cameras with
 * the operator's rights through app.admin. openPlayback adds a camera with full rights on every
 * day, lists it, opens playback from its "more" menu and waits for the hour rows. The tests then
 * pick a day in the calendar popup, switch between device and cloud records, pause, resume and
 * seek, capture and record, and step back to a day without records. The last two tests check
 * cameras whose days, hours or permission string keep the playback screen from opening.
 */
package com.hikvision.mobile;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.view.impl.CameraPlaybackActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recorded-video playback: a day's device and cloud records by hour, playing one, its controls. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {

    /**
     * Every index from 0 to 6, given as the timerPeriod so that no day is left out.
     */
    private static final String EVERY_DAY = "0,1,2,3,4,5,6";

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

    /** A camera whose operator gave the user the rights in permission on the days and hours given. */
    private void addCamera(String serial, String permission, String days, String hours) throws Exception {
        // The hours argument goes between the brackets as it is, so an empty string gives an empty
        // timerZone array.
        app.admin("devices", "{\"deviceSerial\":\"" + serial + "\",\"validateCode\":\"ABCDEF\",\"privilege\":{\"permission\":\""
                + permission + "\",\"timerPeriod\":\"" + days + "\",\"timerZone\":[" + hours + "]}}");
        // The same validate code is used for registration and for adding, so the two must match.
        app.addCamera(serial, "ABCDEF");
    }

    private ListView deviceList() {
        return (ListView) ((PullToRefreshBase<?>) app.find("prlvDeviceList")).getRefreshableView();
    }

    /** Refreshes the device list until it shows the cameras. */
    private void listCameras(final int count) {
        app.pull("prlvDeviceList", true);
        // The adapter count includes header and footer views, so they are subtracted to count only
        // camera rows.
        app.until("the cameras", () -> deviceList().getAdapter().getCount()
                - deviceList().getHeaderViewsCount() - deviceList().getFooterViewsCount() == count);
    }

    /** The n-th camera's "more" menu in the device list and its playback row. */
    private void tapPlaybackOf(int camera) {
        ListView list = deviceList();
        // getChildAt counts only laid-out rows, so the row is first scrolled into view and given
        // 200 ms to lay out. Its child index is its adapter position less the first visible one:
        // with 1 header, camera 0 and first visible 1, that is child 0.
        list.setSelection(list.getHeaderViewsCount() + camera);
        app.run(Duration.ofMillis(200));
        list.getChildAt(list.getHeaderViewsCount() + camera - list.getFirstVisiblePosition())
                .findViewById(R.id.btnMoreOptions).performClick();
        app.untilShown("llDeviceMoreRrecyclerRroot");
        // The third row of the menu is the playback row; vDisable at the same index marks it as
        // disabled.
        app.tap("llDeviceMoreRrecyclerRroot", 2);
    }

    private CameraPlaybackActivity openPlayback() throws Exception {
        // Full permission string, every day and no hour limits, so playback is never blocked.
        addCamera("300000001", "1,1,1,1,1", EVERY_DAY, "");
        listCameras(1);
        tapPlaybackOf(0);
        CameraPlaybackActivity screen = app.until(CameraPlaybackActivity.class);
        app.until("today's records", () -> hours("lvDeviceRecordList") > 0);
        return screen;
    }

    private int hours(String list) {
        return ((ListView) app.find(list)).getAdapter().getCount();
    }

    private String hourOfRow(String list, int row) {
        ListView view = (ListView) app.find(list);
        // The row is built straight from the adapter, so its hour can be read even if the row is
        // not on screen.
        return ((android.widget.TextView) view.getAdapter().getView(row, null, view).findViewById(R.id.tvHourTime))
                .getText().toString();
    }

    private int progress() {
        return ((SeekBar) app.find("sbPlaybackProgress")).getProgress();
    }

    /** Plays the first record of the list shown and waits until it plays. */
    private void playFirstRecord() {
        // The first visible cover is searched for, since covers with lower indices may belong to a
        // hidden list.
        int shown = 0;
        while (!app.find("ivCover", shown).isShown()) {
            shown++;
        }
        final android.widget.ImageView cover = (android.widget.ImageView) app.find("ivCover", shown);
        // The cover is tapped only once its picture has loaded.
        app.until("its picture", () -> cover.getDrawable() != null);
        app.tap("ivCover", shown);
        app.untilShown("viewPlaybackControl");
        // Playback counts as started once the seek bar has moved off zero.
        app.until("playing", () -> progress() > 0);
    }

    /** Drags the seek bar's thumb to a fraction of its length. */
    private void dragTo(float fraction) {
        SeekBar bar = (SeekBar) app.find("sbPlaybackProgress");
        // The x position skips the left padding and scales the track between the paddings. With a
        // width of 1000, padding of 20 on each side and a fraction of 0.5, x = 20 + 960 × 0.5 =
        // 500.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        long time = SystemClock.uptimeMillis();
        // A press and a release 50 ms later at the same point, halfway down the bar, put the thumb
        // at x.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        app.run(Duration.ofMillis(200));
    }

    /** The day's view in the calendar popup's month. */
    private View dayInCalendar(Calendar day) throws Exception {
        List<View> days = new ArrayList<View>();
        // The popup is the newest one the shadow application recorded; its DayViews are gathered
        // from the whole view tree.
        collectDays(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), days);
        for (View view : days) {
            // getDate is looked up by reflection and made accessible, so the check does not depend
            // on its visibility.
            java.lang.reflect.Method date = view.getClass().getDeclaredMethod("getDate");
            date.setAccessible(true);
            // More than one DayView can carry the same date; only one that is on screen is
            // returned for clicking.
            if (CalendarDay.from(day).equals(date.invoke(view)) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no day " + CalendarDay.from(day) + " in the calendar");
    }

    private static void collectDays(View view, List<View> days) {
        // Day cells are found by their simple class name, so their type never has to be imported.
        if (view.getClass().getSimpleName().equals("DayView")) {
            days.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    @Test
    public void playbackShowsTheDayPickedInTheCalendarByHourAndPlaysARecord() throws Exception {
        openPlayback();
        // The day before, or on the month's first day that day, whose records end now.
        Calendar day = Calendar.getInstance();
        // Today has rows up to the current hour: at 09:xx on the 1st, hours is 10. On any other
        // day the previous, full day is picked, with 24 rows.
        int hours = day.get(Calendar.HOUR_OF_DAY) + 1;
        if (day.get(Calendar.DAY_OF_MONTH) > 1) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            hours = 24;
        }
        final int expected = hours;
        app.tap("tvDeviceDateTitle");
        app.untilShown("mcvCalendar");
        dayInCalendar(day).performClick();
        // The title must match DateTimeUtils.formatDayOnly for the picked day before the rows are
        // counted.
        app.until("the picked day", () -> DateTimeUtils.formatDayOnly(day.getTimeInMillis()).equals(app.text("tvDeviceDateTitle")));
        app.until("its records", () -> hours("lvDeviceRecordList") == expected);
        assertEquals("00:00", hourOfRow("lvDeviceRecordList", 0));
        playFirstRecord();
        app.untilShown("vSelected");
        // The first record is expected to end at 00:30:00 and to play with the loading view gone.
        assertEquals("00:30:00", app.text("tvPlaybackTimeEnd"));
        assertEquals(View.GONE, app.find("viewLoading").getVisibility());
    }

    @Test
    public void cloudRecordsShowInTheirOwnTabAndPlay() throws Exception {
        openPlayback();
        app.tap("llCloudRecord");
        app.untilShown("lvCloudRecordList");
        // The cloud tab is expected to list as many hours as the device tab, while the device part
        // is hidden.
        app.until("the cloud's records", () -> hours("lvCloudRecordList") == hours("lvDeviceRecordList"));
        assertEquals(View.GONE, app.find("llDevice").getVisibility());
        playFirstRecord();
        app.tap("llSDCardRecord");
        app.untilShown("lvDeviceRecordList");
    }

    @Test
    public void pauseResumeAndSeekARecord() throws Exception {
        openPlayback();
        playFirstRecord();
        app.tap("ibPlaybackPause");
        app.untilShown("ivLoadingPlay");
        // While paused, the progress must stay at the same value for three seconds.
        int paused = progress();
        app.run(Duration.ofSeconds(3));
        assertEquals(paused, progress());
        app.tap("ivLoadingPlay");
        app.until("playing on", () -> progress() > paused);
        dragTo(0.5f);
        // Dragging to the middle is expected to bring the progress to at least 900 once loading
        // has finished.
        app.until("half way", () -> progress() >= 900 && !app.find("viewLoading").isShown());
        app.comeBack();
        // After coming back, playback must carry on from past the seek point without the play
        // overlay.
        app.until("on from there", () -> progress() > 900 && !app.find("ivLoadingPlay").isShown());
        app.turn();
        View video = app.find("svPlayback");
        // After turning, the video view is expected to be as wide as the screen.
        assertEquals(video.getResources().getDisplayMetrics().widthPixels, video.getLayoutParams().width);
    }

    @Test
    public void snapshotAndRecordingOfARecord() throws Exception {
        // External storage is set as mounted so that snapshots and recordings can be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraPlaybackActivity screen = openPlayback();
        playFirstRecord();
        app.tap("ibPlaybackCapture");
        app.untilShown("viewPlayerCapturePreview");
        assertEquals(screen.getString(R.string.control_already_save_to_volume), app.toast());
        app.tap("ibPlaybackRecord");
        app.untilShown("viewPlayerRecord");
        app.run(Duration.ofSeconds(2));
        app.tap("ibPlaybackRecording");
        app.untilShown("ibPlaybackRecord");
        List<String> saved = new ArrayList<String>();
        for (File file : StorageUtil.getStorageDirectory(screen).listFiles()) {
            // The greedy pattern keeps only the text after the last dot: "a.b.jpg" gives "jpg",
            // and a name without a dot stays whole.
            saved.add(file.getName().replaceAll(".*\\.", ""));
        }
        // The saved extensions are the failure message, so a failing run shows what was written.
        assertTrue(saved.toString(), saved.contains("jpg") && saved.contains("mp4"));
    }

    @Test
    public void aDayWithoutRecordsShowsSo() throws Exception {
        openPlayback();
        assertEquals(View.GONE, app.find("rlNoDeviceRecords").getVisibility());
        // Eight taps on the minus button step eight days back, to a day the test expects to have
        // no records.
        for (int day = 0; day < 8; day++) {
            app.tap("llDeviceDateMinus");
        }
        app.untilShown("rlNoDeviceRecords");
        assertEquals(0, hours("lvDeviceRecordList"));
    }

    @Test
    public void outsideItsDaysOrHoursPlaybackSaysSoAndDoesNotOpen() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7; adding 6 and taking mod 7 gives Sunday 0,
        // Monday 1, through Saturday 6.
        int tomorrow = (now.get(Calendar.DAY_OF_WEEK) + 6) % 7;
        Calendar start = (Calendar) now.clone();
        start.add(Calendar.HOUR_OF_DAY, 1);
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        addCamera("300000001", "1,1,1,1,1", "" + tomorrow, "");
        // %tR gives HH:mm, so the window starts one hour from now and ends two hours from now. At
        // 09:20 it runs from "10:20" to "11:20", and the present time falls outside it.
        addCamera("300000002", "1,1,1,1,1", EVERY_DAY, String.format("{\"timerStart\":\"%tR\",\"timerEnd\":\"%tR\"}", start, end));
        listCameras(2);
        for (int camera = 0; camera < 2; camera++) {
            tapPlaybackOf(camera);
            assertEquals(app.screen().getString(R.string.tip_device_list_time_outof_timeperiod), app.toast());
            // Toasts are cleared so the next camera's check reads a new toast, not this one.
            ShadowToast.reset();
            assertTrue(app.screen() instanceof MainActivity);
        }
    }

    @Test
    public void withoutThePlaybackRightItsRowIsDisabled() throws Exception {
        // Neither permission string is expected to allow playback: the row shows its disabled
        // view, and the list screen stays.
        addCamera("300000001", "1,0,1,1,1", EVERY_DAY, "");
        addCamera("300000002", "1", EVERY_DAY, "");
        listCameras(2);
        for (int camera = 0; camera < 2; camera++) {
            tapPlaybackOf(camera);
            assertEquals(View.VISIBLE, app.find("vDisable", 2).getVisibility());
            assertTrue(app.screen() instanceof MainActivity);
        }
    }
}
