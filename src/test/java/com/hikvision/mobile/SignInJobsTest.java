/*
 * Checks the sign-in form: a valid sign-in reaches the main screen with a session, refused input
 * gets its messages, the clear and show-password buttons work, and a saved account signs itself in
 * at the next launch. setUp launches the app fresh and waits for the login button, so each test
 * starts on the form.
 */
package com.hikvision.mobile;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.hikvision.dxopensdk.util.DX_Cache;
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

/** Signing in by hand and by itself, and what the sign-in form refuses. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.relaunch().until(LoginActivity.class);
        app.untilShown("btnLogin");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void signInOpensTheMainScreen() {
        // The fields the user sees, with their hints, are the ones sign-in reads.
        assertEquals("请输入手机号/用户名", ((EditText) app.find("etAccount")).getHint().toString());
        // These two fields exist in the layout but must stay hidden on this form.
        assertFalse(app.find("inputUserId").isShown() || app.find("inputValidateCode").isShown());
        app.type("etAccount", "13800000000");
        app.type("etPassword", "abc12345");
        app.tap("btnLogin");
        app.until(MainActivity.class);
        // A non-empty session id in the SDK cache shows that the server accepted the sign-in.
        assertTrue(DX_Cache.getInstance().sessionId.length() > 0);
    }

    @Test
    public void signInRefusesEmptyFieldsABadAccountAndAWrongPassword() {
        // With both fields empty, the tap is refused before any format check.
        app.tap("btnLogin");
        assertEquals("手机号/用户名和密码不能为空", app.toast());
        // An account containing a dash fails the format check and shows the message from the app's
        // resources.
        app.type("etAccount", "138-0000");
        app.type("etPassword", "abc12345");
        app.tap("btnLogin");
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.right_id_format), app.toast());
        app.tap("ivAccountClear");
        assertEquals("", app.text("etAccount"));
        app.tap("ivPwdHide");
        // After the eye icon is tapped, the password field no longer masks its text.
        assertFalse(((EditText) app.find("etPassword")).getTransformationMethod() instanceof PasswordTransformationMethod);
        app.type("etAccount", "13800000000");
        app.type("etPassword", "wrong123");
        app.tap("btnLogin");
        // A wrong password is refused only after a server round trip, so the app runs for a second
        // before the toast is read.
        app.run(java.time.Duration.ofSeconds(1));
        assertEquals("用户名或密码错误", app.toast());
        assertTrue(app.screen() instanceof LoginActivity);
    }

    @Test
    public void autoSignInSignsTheSavedAccountInAtTheNextStart() throws Exception {
        app.type("etAccount", "13800000000");
        app.type("etPassword", "abc12345");
        app.tap("btnLogin");
        // Finishing the main screen ends this run. A second AppRun then reaches the main screen
        // without any typing, which shows the account was saved; finally stops it even when the
        // wait fails.
        app.until(MainActivity.class).finish();
        AppRun next = new AppRun();
        try {
            next.relaunch().until(MainActivity.class);
        } finally {
            next.stop();
        }
    }
}
