/*
 * Tests of the local album screens, driven through AppRun in Robolectric. Each test signs in,
 * opens the user centre, writes capture files straight into the app's storage directory with save,
 * and then opens the album. It checks the list grouped by date, the detail viewer with its swipe
 * and playback, and deletion, empty and unmounted states. The SurfaceOnAttach shadow is installed
 * for the whole class, so a SurfaceView that is attached hands its surface to its callbacks.
 */
package com.hikvision.mobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ThumbnailUtil;
import com.hikvision.mobile.view.impl.AlbumActivity;
import com.hikvision.mobile.view.impl.AlbumDetailActivity;
import com.hikvision.mobile.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The local album: the snapshots and recordings the app saved, by date; viewing, playing, deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlbumJobsTest.SurfaceOnAttach.class)
public class AlbumJobsTest {

    /** A surface view gets its surface when its window first shows it, as on a phone. */
    @Implements(SurfaceView.class)
    public static class SurfaceOnAttach extends ShadowSurfaceView {
        /**
         * Calls surfaceCreated on every callback registered on the fake holder at the moment of
         * attach; a callback added after attach is never called here.
         */
        @Override
        @Implementation
        protected void onAttachedToWindow() {
            for (SurfaceHolder.Callback callback : getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(getFakeSurfaceHolder());
            }
        }
    }

    /**
     * A fresh AppRun per test, with its own stub server, which tearDown stops.
     */
    private AppRun app;
    /**
     * The directory StorageUtil returns for the application; save and the tests write their files
     * here.
     */
    private File album;

    @Before
    public void setUp() throws Exception {
        // The card is marked mounted before AppRun starts the app or StorageUtil is asked for the
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = new AppRun();
        // signIn returns only after the device list's first load, so the tap that follows lands on
        // a settled main screen.
        app.signIn("13800000000", "abc12345");
        app.tap("rlUserCenter");
        // Resolved after sign-in, from the same application the app runs in, so the album screen
        // reads the folder the tests write to.
        album = StorageUtil.getStorageDirectory(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops the stub server this test's AppRun started.
        app.stop();
    }

    /**
     * Saves a snapshot or a 5 s recording of the camera as the live view's capture code does, at
     * the time written as the file name's "yyyyMMddHHmmssSSS".
     */
    private File save(String time, int cameraId, boolean video) throws Exception {
        // The name joins time, camera id and the same serial that addCamera registers with
        // underscores, e.g. a snapshot for camera 1 becomes "<time>_1_123456789.jpg".
        String base = new File(album, time + "_" + cameraId + "_123456789").getAbsolutePath();
        // The thumbnail path is whatever ThumbnailUtil.decrypt derives from the base path; the
        // extension is added per kind below.
        String thumbnail = ThumbnailUtil.decrypt(base);
        // A blank 320x180 ARGB bitmap is the frame written out for both picture and thumbnail.
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        if (!video) {
            // A snapshot writes the picture itself and its thumbnail, both as .jpg.
            ThumbnailUtil.saveThumbnail(base + ".jpg", thumbnail + ".jpg", frame);
            return new File(base + ".jpg");
        }
        // A recording passes no picture path, so only its thumbnail, with the .jpeg extension,
        // comes from the frame.
        ThumbnailUtil.saveThumbnail(null, thumbnail + ".jpeg", frame);
        FileOutputStream recording = new FileOutputStream(base + ".mp4");
        // 4096 zero bytes are the recording's body.
        recording.write(new byte[4096]);
        recording.close();
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay, so a MediaPlayer
        // set to this path reports 5000, which the playback test reads back as the total time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + ".mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        return new File(base + ".mp4");
    }

    /**
     * Returns the id of the first camera in a page of up to 20, so the account should hold just
     * the camera added here.
     */
    private int addCamera() throws Exception {
        app.addCamera("123456789", "ABCDEF");
        Reply list = new Reply();
        DXOpenSDK.getInstance().getCameraList(null, null, 20, null, list);
        // list.ok() yields the response object, which is cast to the camera list model.
        return ((DX_CameraListRspModel) list.ok()).cameraList.get(0).cameraId;
    }

    private AlbumActivity openAlbum() {
        // rlMyAlbum is on the user centre that setUp opened.
        app.tap("rlMyAlbum");
        AlbumActivity screen = app.until(AlbumActivity.class);
        // The empty view shows from the start (the layout's), so only the spinner going tells the end.
        app.until("the album loaded", () -> app.find("pbWaiting").getVisibility() == View.GONE);
        // Returned so a test can send broadcasts through this screen.
        return screen;
    }

    /** How many files each date of the album list shows. */
    private int shown(int day) {
        // day is a child position of the list, so only rows currently laid out count; a missing
        // row counts 0, and a row's count is that of its grvDate grid adapter.
        ListView list = (ListView) app.find("lvPhotoList");
        return list.getChildAt(day) == null ? 0 : ((GridView) list.getChildAt(day).findViewById(R.id.grvDate)).getAdapter().getCount();
    }

    /** Drags the gallery left by one item, slowly, so it settles on the next one without a fling. */
    private void swipe(String id) {
        Gallery gallery = (Gallery) app.find(id);
        // The spacing between the left edges of the first two items is one item's step; the
        // gallery needs at least two children laid out.
        int distance = gallery.getChildAt(1).getLeft() - gallery.getChildAt(0).getLeft();
        long time = SystemClock.uptimeMillis();
        long start = time;
        // The finger starts at three quarters of the width, leaving room to move left by one step.
        float x = gallery.getWidth() * 3 / 4f;
        float y = gallery.getHeight() / 2f;
        gallery.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves 10 px per 50 ms until the full distance, then five more moves without moving, so
        // the speed is near zero at the lift; e.g. a 330 px step takes 33 moves plus 5 rests, 38
        // events over 1900 ms.
        for (int moved = 0, rest = 0; rest < 5; time += 50) {
            if (moved < distance) {
                moved = Math.min(distance, moved + 10);
            } else {
                rest++;
            }
            gallery.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_MOVE, x - moved, y, 0));
        }
        // The lift is at exactly one step left of the start.
        gallery.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_UP, x - distance, y, 0));
        // Lets the gallery settle on its new item before the caller reads it.
        app.run(java.time.Duration.ofMillis(200));
    }

    /** Taps the view with the id that shows, e.g. the shown gallery item's play button. */
    private void tapShown(String id) {
        // Several views can share the id (a gallery keeps its neighbours' items), so the first one
        // that is shown is tapped; none shown raises an AssertionError.
        for (int n = 0; app.find(id, n) != null; n++) {
            if (app.find(id, n).isShown()) {
                app.tap(id, n);
                return;
            }
        }
        throw new AssertionError("no " + id + " shows");
    }

    @Test
    public void browseListsTheSnapshotsAndRecordingsByDate() throws Exception {
        // Two files on one day and one on the day before, one of them a recording.
        save("20261213100000000", 1, false);
        save("20261214090000000", 1, true);
        save("20261214100000000", 1, false);
        openAlbum();
        assertEquals(View.VISIBLE, app.find("lvPhotoList").getVisibility());
        // The newest date is the first row, the day before the second.
        assertEquals("2026/12/14", app.text("tvDate"));
        assertEquals("2026/12/13", ((android.widget.TextView) app.find("tvDate", 1)).getText().toString());
        // The later day groups its two files, the earlier day its one.
        assertEquals(2, shown(0));
        assertEquals(1, shown(1));
        // Within a day the later file comes first: index 0 is the snapshot without a video mark,
        // index 1 the earlier recording with one.
        assertEquals(View.GONE, app.find("ivVideoMark", 0).getVisibility());
        assertEquals(View.VISIBLE, app.find("ivVideoMark", 1).getVisibility());
        // The mark must also be visible on screen, not just set to VISIBLE.
        AppRun.assertCanTap("ivVideoMark", app.find("ivVideoMark", 1));
    }

    @Test
    public void viewSwipeToTheNextPlayTheRecordingAndDeleteIt() throws Exception {
        // A registered camera lets the viewer show a camera name for files saved with its id.
        int cameraId = addCamera();
        save("20261214100000000", cameraId, false);
        File recording = save("20261214090000000", cameraId, true);
        openAlbum();
        // Opens the first file of the newest day, the later snapshot.
        app.tap("ivPhoto", 0);
        app.until(AlbumDetailActivity.class);
        assertEquals("2026-12-14 10:00:00", app.text("tvPhotoDate"));
        // The name arrives through the server after the screen opens, so the test waits for it.
        app.until("the camera's name", () -> app.text("tvCameraName").equals("来自 123456789"));
        // One slow swipe moves to the next file, the earlier recording.
        swipe("galPhotoGalley");
        assertEquals("2026-12-14 09:00:00", app.text("tvPhotoDate"));
        // The play switch shows for a recording.
        assertEquals(View.VISIBLE, app.find("sbtnPublicPlay").getVisibility());
        tapShown("btnPlay");
        // Playback starts after the tap once the switch reports its on state.
        app.until("playing", () -> ((SwitchButton) app.find("sbtnPublicPlay")).getButtonState());
        // The total time is the 5000 ms duration registered in save.
        assertEquals("5000", app.text("tvTotalPlayTime"));
        app.tap("sbtnPublicDelete");
        // Delete first asks, with the album delete title, before any file is removed.
        assertEquals(app.screen().getString(R.string.album_delete_dialog_title), app.text("tvPrompt"));
        app.tap("btnConfirm");
        assertEquals(app.screen().getString(R.string.album_detail_delete_file_seccess), app.toast());
        assertFalse(recording.exists());
        // Deleting the playing recording turns the play switch off.
        assertFalse(((SwitchButton) app.find("sbtnPublicPlay")).getButtonState());
        app.back();
        app.until(AlbumActivity.class);
        // Back on the album the list is rebuilt with one date holding one file.
        app.until("the album without it", () -> ((ListView) app.find("lvPhotoList")).getChildCount() == 1 && shown(0) == 1);
    }

    @Test
    public void onlyFilesNamedAsCapturesAreListedAndAnUnusableCardEmptiesTheAlbum() throws Exception {
        // The profile photo the camera app takes lands in the same folder.
        new FileOutputStream(new File(album, "image.jpg")).close();
        // A file whose name does not follow the capture pattern is not listed, so the album opens
        // empty.
        AlbumActivity screen = openAlbum();
        assertEquals(View.VISIBLE, app.find("rlNoPhotos").getVisibility());
        AppRun.assertCanTap("rlNoPhotos", app.find("rlNoPhotos"));
        // Leaving and reopening makes the album load the folder again, now with one capture.
        app.back();
        save("20261214100000000", 1, false);
        screen = openAlbum();
        assertEquals(1, shown(0));
        // An unmount broadcast for the album's folder, sent through the open screen.
        screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(album)));
        // Gives the screen time to react before the toast and the empty view are read.
        app.run(java.time.Duration.ofMillis(200));
        assertEquals(app.screen().getString(R.string.images_playback_sdcard_unusable), app.toast());
        assertEquals(View.VISIBLE, app.find("rlNoPhotos").getVisibility());
        // Mounting again makes the album reload and list the file once more.
        screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(album)));
        app.until("the album again", () -> app.find("lvPhotoList").isShown() && shown(0) == 1);
    }

    @Test
    public void aPictureWithoutThumbnailShowsItselfAndDeletingTheLastFileClosesTheViewer() throws Exception {
        // Thumbnails live in a "thumbnails" folder under the picture's own name; deleting it
        // leaves a picture without one.
        File picture = save("20261214100000000", 1, false);
        assertTrue(new File(new File(album, "thumbnails"), picture.getName()).delete());
        openAlbum();
        app.tap("ivPhoto", 0);
        app.until(AlbumDetailActivity.class);
        // The only file is deleted through the viewer's delete and confirm.
        app.tap("sbtnPublicDelete");
        app.tap("btnConfirm");
        assertFalse(picture.exists());
        // With no file left the viewer finishes and the album screen is back on top, now empty.
        app.until(AlbumActivity.class);
        app.until("the empty album", () -> app.find("rlNoPhotos").getVisibility() == View.VISIBLE);
    }
}
