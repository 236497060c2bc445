/*
 * Walks a new account through registration against the test server: the phone number, the SMS code
 * the server recorded, then a password typed twice, and finally a sign-in with that password. Each
 * step waits for its screen before it types or taps.
 */
package com.hikvision.mobile;

import android.content.Intent;

import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.RegisterAccountActivity;
import com.hikvision.mobile.view.impl.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Registering: phone and SMS code, then the password twice, then signing in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.relaunch().until(LoginActivity.class);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void registerThenSignInWithTheNewAccount() {
        // The sign-in form hides its register link; this is the Intent it sends.
        app.open(new Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity.class));
        app.type("inputPhoneNum", "13700000007");
        app.tap("tvGetValidateCode");
        // The code is read from the server rather than from any message, so the test waits until
        // the server holds a code for this number.
        app.until("the code is sent", () -> app.server.smsCode("13700000007") != null);
        app.type("inputValidateCode", app.server.smsCode("13700000007"));
        app.tap("btnNext");
        app.until(ResetPasswordActivity.class);
        app.type("inputPasswordFirst", "first123");
        app.type("inputPasswordConfirm", "first123");
        app.tap("btnReset");
        // Finishing the password screen returns to sign-in with a success toast, and signing in
        // with the new password proves the account was stored.
        app.until(LoginActivity.class);
        assertEquals("注册成功", app.toast());
        app.untilShown("btnLogin");
        app.type("etAccount", "13700000007");
        app.type("etPassword", "first123");
        app.tap("btnLogin");
        app.until(MainActivity.class);
    }
}
