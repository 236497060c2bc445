/*
 * Checks what MainActivity does around the signed-in session, with each test starting from the
 * screen that signIn returns. alarms() exposes Robolectric's record of the app's AlarmManager, so
 * tests can see the keep-alive schedule being set and cleared. The other tests cover the push
 * alias log line, the unread red dot, whole tab labels in native graphics, and the page kept
 * across a rotation.
 */
package com.hikvision.mobile;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hikvision.dxopensdk.service.DX_KeepLifeService;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.mobile.view.impl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen does around the session: push, the unread count, keeping alive, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private AppRun app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        main = app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void exitAsksThenStopsPushStopsKeepingAliveAndClearsTheSession() {
        // Back on the main screen asks for confirmation first; after confirming, 500 ms lets the
        // exit work run before the checks below.
        app.back();
        app.untilShown("btnConfirm");
        app.tap("btnConfirm");
        assertTrue(main.isFinishing());
        app.run(java.time.Duration.ofMillis(500));
        // A null session id counts the same as an empty one.
        assertEquals("", DX_Cache.getInstance().sessionId == null ? "" : DX_Cache.getInstance().sessionId);
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void pushAliasIsSetAndUnreadAlarmsShowARedDot() throws Exception {
        // The first MAIN_JPUSH log line reports the alias result, and it must say success.
        assertTrue(ShadowLog.getLogsForTag("MAIN_JPUSH").get(0).msg.contains("success"));
        app.addCamera("123456789", "ABCDEF");
        app.alarm("123456789", "2026-12-14 08:00:00", 0);
        // The dot is checked only after app.comeBack(), once the new alarm exists on the server.
        app.comeBack();
        app.until("the red dot", () -> app.find("redDot").getVisibility() == View.VISIBLE);
    }

    @Test
    public void keepAliveIsScheduledOnceSignedInAndReachesTheServer() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(DX_KeepLifeService.INTERVAL_TIME, alarm.interval);
        // The saved intent of the alarm's PendingIntent is replayed into a Robolectric-built
        // service, so the keep-alive request runs without waiting for the alarm to fire.
        Intent beat = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(DX_KeepLifeService.class, beat).create().startCommand(0, 1);
        app.until("the keep-alive answer", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DX_KeepLifeService")) {
                if (item.msg.equals("keepLife onSuccess!")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    // Only native graphics measure text as a phone draws it.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsShowTheirWholeLabels() {
        for (String id : new String[]{"tvMyDevice", "tvMessage", "tvUserCenter"}) {
            android.widget.TextView label = (android.widget.TextView) app.find(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            // A visible rect as tall as the view means the label is not clipped, and a text layout
            // no taller than the view means the text fits inside it.
            assertTrue(id, label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight()
                    && label.getLayout().getHeight() <= label.getHeight());
        }
    }

    @Test
    public void turningThePhoneKeepsTheMessagesPage() {
        app.tap("rlMessage");
        app.turn();
        // Index 1 of vpMain is the messages page.
        assertEquals(1, ((android.support.v4.view.ViewPager) app.find("vpMain")).getCurrentItem());
    }
}
