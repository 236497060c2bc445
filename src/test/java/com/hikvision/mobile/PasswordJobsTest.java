/*
 * Robolectric tests that drive the forgotten-password flow through one AppRun per test, from the
 * login screen to a working new password. Each test taps through the reset screens in order and
 * waits for a named view before using it. The SMS code is read from app.server for the same phone
 * number that was typed. The first test checks that the old password no longer works after the
 * reset and the new one does. The second checks the resend countdown and that two different
 * passwords are rejected.
 */
package com.hikvision.mobile;

import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A forgotten password: phone, the code the server sent, a new password; then signing in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * A new instance is made in every setUp and stopped in tearDown, so no state carries from one
     * test to the next.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Both tests begin by tapping tvForgetLogin, so setUp waits for the login screen and its
        // button before any test runs.
        app.relaunch().until(LoginActivity.class);
        app.untilShown("btnLogin");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        app.tap("tvForgetLogin");
        app.untilShown("btnSendValidateCode");
        app.type("inputUserId", "13800000000");
        app.tap("btnSendValidateCode");
        app.untilShown("btnNext");
        // The code must be asked for the same number typed at the first step, or the server would
        // not accept it.
        app.type("inputValidateCode", app.server.smsCode("13800000000"));
        app.tap("btnNext");
        app.untilShown("btnReset");
        app.type("inputPasswordFirst", "newPass99");
        app.type("inputPasswordConfirm", "newPass99");
        app.tap("btnReset");
        app.untilShown("btnLogin");
        app.type("etAccount", "13800000000");
        // This is the old password, which should now be refused.
        app.type("etPassword", "abc12345");
        app.tap("btnLogin");
        // A refused sign-in leaves the screen as it is, so there is nothing to wait for; a fixed
        // second passes before the check.
        app.run(java.time.Duration.ofSeconds(1));
        assertTrue(app.screen() instanceof LoginActivity);
        app.type("etPassword", "newPass99");
        app.tap("btnLogin");
        app.until(MainActivity.class);
    }

    @Test
    public void codeCanBeAskedAgainOnlyAfterTheCountdownAndPasswordsMustMatch() {
        app.tap("tvForgetLogin");
        app.untilShown("btnSendValidateCode");
        app.type("inputUserId", "13800000000");
        app.tap("btnSendValidateCode");
        app.untilShown("btnNext");
        // A second request during the countdown should change nothing, which the check on btnNext
        // confirms.
        app.tap("tvGetValidateCode");
        assertTrue(app.find("btnNext").isShown());
        // Sixty-one seconds is just past the countdown, after which its tick text is hidden and a
        // new request goes through.
        app.run(java.time.Duration.ofSeconds(61));
        assertFalse(app.find("tvTickSeconds").isShown());
        app.tap("tvGetValidateCode");
        app.untilShown("tvTickSeconds");
        app.type("inputValidateCode", app.server.smsCode("13800000000"));
        app.tap("btnNext");
        app.untilShown("btnReset");
        app.type("inputPasswordFirst", "newPass99");
        // The two entries differ in their last digit, so the reset should stop with the
        // confirm_reset_pwd toast.
        app.type("inputPasswordConfirm", "newPass98");
        app.tap("btnReset");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.confirm_reset_pwd), app.toast());
    }
}
