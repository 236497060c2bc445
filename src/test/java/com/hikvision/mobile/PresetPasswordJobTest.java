/*
 * Checks what an account with an operator-set password must do on its first sign-in: a tip dialog
 * on the main screen leads to a screen for a new password, and that screen checks both entries
 * before it saves. setUp signs in through the form and keeps the main screen it reaches, so each
 * test starts on that screen with the tip showing.
 */
package com.hikvision.mobile;

import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.ModifyPasswordNewActivity;
import com.hikvision.mobile.widget.dialog.FirstLoginTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An account an operator made with a preset password must set its own before anything else. */
@RunWith(RobolectricTestRunner.class)
public class PresetPasswordJobTest {

    private AppRun app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.relaunch().until(LoginActivity.class);
        app.untilShown("btnLogin");
        app.type("etAccount", "13900000000");
        app.type("etPassword", "123456");
        app.tap("btnLogin");
        // The main screen is kept so the first test can show that saving returns to this same
        // instance and does not open a second one.
        main = app.until(MainActivity.class);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void presetPasswordIsReplacedThenTheTipNoLongerShows() {
        assertTrue(app.dialog() instanceof FirstLoginTipDialog);
        app.tap("btnConfirm");
        app.until(ModifyPasswordNewActivity.class);
        app.type("inputNewPassword", "Mine2345");
        app.type("inputNewPasswordAgain", "Mine2345");
        app.tap("tvCustomToolBarRight");
        // assertSame shows that the password screen closed back onto the existing main screen.
        assertSame(main, app.until(MainActivity.class));
        // Once the password is replaced, the main screen shows no tip again.
        assertFalse(app.dialog() instanceof FirstLoginTipDialog);
    }

    @Test
    public void newPasswordMustBeTypedTwiceAlikeAndBeSafe() {
        app.tap("btnConfirm");
        app.until(ModifyPasswordNewActivity.class);
        app.type("inputNewPassword", "Mine2345");
        // The two entries differ only in their last digit, so the mismatch toast comes before any
        // strength check.
        app.type("inputNewPasswordAgain", "Mine2346");
        app.tap("tvCustomToolBarRight");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.tip_twice_input_password_not_equal), app.toast());
        // These entries match, so they pass the equality check and are then refused by the
        // strength check; the screen stays open, as the last assertion shows.
        app.type("inputNewPassword", "aaaaaa");
        app.type("inputNewPasswordAgain", "aaaaaa");
        app.tap("tvCustomToolBarRight");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.password_not_secure), app.toast());
        assertTrue(app.screen() instanceof ModifyPasswordNewActivity);
    }
}
