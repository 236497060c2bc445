/*
 * Runs the app's update check end to end under Robolectric through AppRun. Each test seeds an
 * app-version record on the server with admin, signs in, and then uses until to wait for the
 * upgrade dialog or the About screen's toast. setUp builds a fresh AppRun and tearDown stops it,
 * so neither server records nor open screens carry over from one test to the next.
 */
package com.hikvision.mobile;

import android.content.Intent;
import android.view.View;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.view.impl.AboutActivity;
import com.hikvision.mobile.widget.dialog.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A newer version on the server is offered at sign-in and in About; a forced one can't be put off. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {

    /**
     * The single %d fills mustUpdate. The optional-update test passes 0 and the forced one passes
     * 1, so one record template serves both.
     */
    private static final String NEWER = "{\"appType\":\"com.cmcc.android.xiaowei\",\"versionCode\":\"2\","
            + "\"versionName\":\"2.1\",\"updateDescription\":\"优化视频播放\",\"downloadUrl\":\"http://127.0.0.1/app.apk\","
            + "\"appSize\":\"18.5M\",\"mustUpdate\":%d}";

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void newerVersionIsOfferedAtSignIn() throws Exception {
        app.admin("appVersions", String.format(NEWER, 0));
        app.signIn("13800000000", "abc12345");
        app.until("the upgrade dialog", () -> app.dialog() instanceof UpgradeDialog);
        assertTrue(app.text("tvPrompt").contains("2.1"));
        app.tap("btnCancel");
        assertNull(app.dialog());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndAboutSaysWhenUpToDate() throws Exception {
        app.signIn("13800000000", "abc12345");
        app.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        app.tap("rlNewVersion");
        // No version has been seeded yet, so tapping rlNewVersion must answer with the up-to-date
        // toast. The expected text comes from the current screen's resources rather than being
        // written into the test.
        app.until("the answer", () -> app.screen().getString(R.string.current_version_latest).equals(app.toast()));
        // The forced record is seeded only after the first check, so the second tap on
        // rlNewVersion finds a newer, forced version.
        app.admin("appVersions", String.format(NEWER, 1));
        app.tap("rlNewVersion");
        app.until("the upgrade dialog", () -> app.dialog() instanceof UpgradeDialog);
        // For a forced update the cancel button is hidden, so the dialog offers no way to put it
        // off.
        assertEquals(View.GONE, app.find("btnCancel").getVisibility());
        app.tap("btnConfirm");
        // Confirming leaves the dialog open, and the download URL appears as the data of the first
        // intent the app sent outside itself.
        assertTrue(app.dialog() instanceof UpgradeDialog);
        assertEquals("http://127.0.0.1/app.apk", app.outside.get(0).getDataString());
    }
}
