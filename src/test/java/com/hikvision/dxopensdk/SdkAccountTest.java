/*
 * Drives the SDK end to end against a StubServer started before each test and stopped after it.
 * registerAndLogIn walks the account flow in the order the SDK needs: initLib pointed at the
 * stub's URL, the register SMS, the check with the stub's code, registration with the MD5 of the
 * password, then login. The tests then cover logout, an icon upload read back from the returned
 * URL, and refusals arriving with the server's code and text.
 */
package com.hikvision.dxopensdk;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_LoginRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UploadIconRspModel;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.URL;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The SDK as the app calls it: start, register, log in and log out, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest {

    private static final String MAC = "02:00:00:00:00:00";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerLogInAndLogOut() throws Exception {
        DX_LoginRspModel loggedIn = registerAndLogIn("13800000001", "abc12345");
        assertEquals("13800000001", loggedIn.userInfo.phoneNo);
        // Login must also hand its access token to the EZOpenSDK singleton.
        assertEquals(loggedIn.loginInfo.accessToken, EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());

        Reply logout = new Reply();
        DXOpenSDK.getInstance().logout(MAC, logout);
        logout.ok();
        Reply afterLogout = new Reply();
        DXOpenSDK.getInstance().checkPassword("abc12345", afterLogout);
        // After logout, a call that needs the session must answer with code -3 instead of
        // succeeding.
        assertEquals(Integer.valueOf(-3), afterLogout.await().code);
    }

    @Test
    public void uploadedIconIsServedBack() throws Exception {
        registerAndLogIn("13800000002", "abc12345");
        // High bytes and CR LF are included so that an upload altering binary data or line endings
        // fails the byte comparison.
        byte[] icon = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, '\r', '\n', 4};
        Reply upload = new Reply();
        DXOpenSDK.getInstance().uploadUserIcon(new ByteArrayInputStream(icon), upload);
        String url = ((DX_UploadIconRspModel) upload.ok()).userIcon;
        assertArrayEquals(icon, StubServer.readAll(new URL(url).openStream()));
    }

    @Test
    public void refusalsReachTheCallerWithTheServersText() throws Exception {
        registerAndLogIn("13800000003", "abc12345");
        Reply wrongPassword = new Reply();
        DXOpenSDK.getInstance().login(0, "13800000003", MD5Util.getMD5String("wrong"), MAC, wrongPassword);
        // The server's refusal text must reach onError unchanged.
        assertEquals("用户名或密码错误", wrongPassword.await().message);

        // Overwriting the cached session id makes the next call carry a session the server never
        // issued; code 206 is expected to come back.
        DX_Cache.getInstance().sessionId = "ended";
        Reply endedSession = new Reply();
        DXOpenSDK.getInstance().checkPassword("abc12345", endedSession);
        assertEquals(Integer.valueOf(206), endedSession.await().code);
    }

    private DX_LoginRspModel registerAndLogIn(String phone, String plainPassword) throws Exception {
        Reply init = new Reply();
        // The SDK is started again in every test because each test has its own server URL.
        DXOpenSDK.initLib(RuntimeEnvironment.getApplication(), server.url(), "2.0", init);
        init.ok();
        DXOpenSDK sdk = DXOpenSDK.getInstance();
        // The SDK receives the MD5 of the password rather than the plain text, for both register
        // and login.
        String password = MD5Util.getMD5String(plainPassword);
        Reply sms = new Reply();
        sdk.getRegisterSms(phone, sms);
        sms.ok();
        Reply check = new Reply();
        // server.smsCode(phone) supplies the code issued for that phone.
        sdk.checkRegisterSms(phone, server.smsCode(phone), check);
        check.ok();
        Reply register = new Reply();
        sdk.register(phone, password, register);
        register.ok();
        Reply login = new Reply();
        sdk.login(0, phone, password, MAC, login);
        return (DX_LoginRspModel) login.ok();
    }
}
