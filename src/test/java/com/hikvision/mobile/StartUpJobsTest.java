/*
 * Drives the app's start-up through an AppRun that setUp builds fresh for each test and tearDown
 * stops. Each test launches or relaunches the app, then waits with until for the screen it
 * expects. The tests cover a first run reaching the guide, and a start made after stop that must
 * show an OK button which closes the welcome screen. They also cover the guide's three swiped
 * pages leading on to the advert, and the advert either opening its link or handing over to
 * sign-in on its own.
 */
package com.hikvision.mobile;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.hikvision.mobile.view.impl.AdActivity;
import com.hikvision.mobile.view.impl.GuideActivity;
import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start-up: the SDK start, the first-run guide and the advert. */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest {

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
    public void startOpensTheGuideOnAFirstRun() {
        app.launch();
        app.until(GuideActivity.class);
    }

    @Test
    public void startWithTheServerDownShowsTheErrorAndConfirmingCloses() {
        // Calling stop before launch is this test's way to start with the server down; tearDown
        // calls stop once more afterwards.
        app.stop();
        WelcomeActivity welcome = (WelcomeActivity) app.launch().screen();
        app.untilShown("btnOK");
        app.tap("btnOK");
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void guideSwipesThreePagesAndGoesOnToTheAdvert() {
        app.launch().until(GuideActivity.class);
        ViewPager pages = (ViewPager) app.find("vpGuide");
        // Each swipe must turn exactly one page: 0 to 1, then 1 to 2, the last of the three, where
        // btnGuide leads on.
        swipeLeft(pages);
        assertEquals(1, pages.getCurrentItem());
        swipeLeft(pages);
        assertEquals(2, pages.getCurrentItem());
        app.tap("btnGuide");
        app.until(AdActivity.class);
    }

    /** Drags a finger from right to left across the view, as a user turns a page. */
    private void swipeLeft(View view) {
        // The drag starts at 90% of the width and ends at 30% on the vertical middle, so on a 1000
        // px wide pager the finger moves 600 px to the left.
        app.drag(view, view.getWidth() * 0.9f, view.getHeight() / 2f, view.getWidth() * 0.3f, view.getHeight() / 2f);
        // Gives the pager 600 ms of clock to settle, so getCurrentItem reads the page it landed
        // on.
        app.run(Duration.ofMillis(600));
    }

    @Test
    public void advertShowsTheServersImageAndItsLinkThenSignIn() {
        // Uses relaunch, not launch: the first test shows that launch lands on the guide.
        app.relaunch().until(AdActivity.class);
        // The server's advert is 360 px wide; the placeholder, 270.
        final ImageView advert = (ImageView) app.find("ivAdPage");
        // Waits for a bitmap of the server's width, not just any drawable, so the check cannot
        // pass on the placeholder.
        app.until("the advert shows", () -> advert.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) advert.getDrawable()).getBitmap().getWidth() == 360);
        app.tap("ivAdPage");
        // Tapping the advert sends its link out of the app as the first outside intent; sign-in
        // follows in the app.
        assertEquals(app.server.url() + "/mobile/system/helperPage.action", app.outside.get(0).getDataString());
        app.until(LoginActivity.class);
    }

    @Test
    public void advertGoesToSignInAfterFiveSeconds() {
        app.relaunch().until(AdActivity.class);
        // Four seconds in, the advert must still be showing.
        app.run(Duration.ofSeconds(4));
        assertTrue(app.screen() instanceof AdActivity);
        // A look at another app on the way does not stop it.
        app.comeBack();
        // With 4 s already passed, these 2 s cross the five-second mark (6 s in all), so sign-in
        // must appear even after comeBack.
        app.run(Duration.ofSeconds(2));
        app.until(LoginActivity.class);
    }
}
