/*
 * Exercises the signed-in user centre end to end: setUp signs a demo account in and taps
 * rlUserCenter, so every test starts on that page of MainActivity with a fresh AppRun, which
 * tearDown stops. Tests tap views by their id names, wait with until for screens or conditions,
 * and check what is shown, the last toast and the intents sent out of the app. They also check the
 * server's own record, fetched through the SDK in serverUser. Other apps' answers are played back
 * with answer, push state is read from JPushInterface by reflection, and a refusal is proven by
 * its toast plus staying on the same screen.
 */
package com.hikvision.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_AccountInfoRspModel;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.view.impl.AboutActivity;
import com.hikvision.mobile.view.impl.CommonSetActivity;
import com.hikvision.mobile.view.impl.FeedbackActivity;
import com.hikvision.mobile.view.impl.GuideActivity;
import com.hikvision.mobile.view.impl.HelpActivity;
import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.ModifyPasswordNewActivity;
import com.hikvision.mobile.view.impl.ModifyPasswordOldActivity;
import com.hikvision.mobile.view.impl.ModifyPhoneNewActivity;
import com.hikvision.mobile.view.impl.ModifyPhoneValidateActivity;
import com.hikvision.mobile.view.impl.ModifyUserNameActivity;
import com.hikvision.mobile.view.impl.ServiceTermsActivity;
import com.hikvision.mobile.view.impl.UserInfoActivity;
import com.hikvision.mobile.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre (MainActivity's third page): profile, settings, about, help, feedback, sign out. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Every test relies on this account: its password and its seeded nickname 演示用户 are
        // asserted below.
        app.signIn("13800000000", "abc12345");
        app.tap("rlUserCenter");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The other app the screen opened for a result (gallery, crop) answers it. */
    private void answer(Activity screen, Intent data) {
        // Answers the most recent outside intent, which is the request the screen just made; the
        // 100 ms run lets the activity handle the result before the test looks.
        shadowOf(screen).receiveResult(app.outside.get(app.outside.size() - 1), Activity.RESULT_OK, data);
        app.run(Duration.ofMillis(100));
    }

    private void backTo(Class<? extends Activity> type) {
        // Presses back until a screen of the wanted type is current; if back never reaches one,
        // this loops without end.
        while (!type.isInstance(app.screen())) {
            app.back();
        }
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private DX_AccountInfoRspModel serverUser() throws Exception {
        Reply reply = new Reply();
        // Asks the SDK for the account directly, so tests check what the server stored and not
        // only what a screen shows.
        DXOpenSDK.getInstance().getUserInfo(reply);
        return (DX_AccountInfoRspModel) reply.ok();
    }

    private static Object pushState(String field) throws Exception {
        // Reads a private field of JPushInterface; get(null) requires the field to be static.
        java.lang.reflect.Field state = cn.jpush.android.api.JPushInterface.class.getDeclaredField(field);
        state.setAccessible(true);
        return state.get(null);
    }

    private void openUserInfo() {
        app.tap("btnUserEdit");
        app.until(UserInfoActivity.class);
    }

    @Test
    public void userCentreShowsTheUserAndOpensItsScreens() {
        // The account row shows the signed-in phone, and the head is still the default drawable
        // because nothing has been uploaded yet.
        assertEquals("演示用户", app.text("tvUserNickNameDetail"));
        assertEquals("13800000000", app.text("tvUserAccount"));
        assertEquals(R.drawable.user_head_potraits,
                shadowOf(((ImageView) app.find("ivUserHead")).getDrawable()).getCreatedFromResId());
        String[] rows = {"btnUserEdit", "rlCommonSet", "rlAbout", "rlHelp"};
        Class<?>[] screens = {UserInfoActivity.class, CommonSetActivity.class, AboutActivity.class, HelpActivity.class};
        // rows[i] pairs with screens[i]: each row opens its screen, and back must return to
        // MainActivity before the next row is tapped.
        for (int i = 0; i < rows.length; i++) {
            app.tap(rows[i]);
            app.until(screens[i].asSubclass(Activity.class));
            app.back();
            app.until(MainActivity.class);
        }
    }

    @Test
    public void changePictureFromTheGalleryUploadsItAndShowsIt() {
        openUserInfo();
        UserInfoActivity info = (UserInfoActivity) app.screen();
        app.tap("rlUserPortraits");
        app.tap("tvPickAlbum");
        // The first outside intent is the gallery pick; answering it makes the app ask for a crop
        // of the same Uri as the second.
        assertEquals(Intent.ACTION_PICK, app.outside.get(0).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        answer(info, new Intent().setData(picked));
        assertEquals("com.android.camera.action.CROP", app.outside.get(1).getAction());
        assertEquals(picked, app.outside.get(1).getData());
        // The crop answers with a 100×100 bitmap in the data extra; the width 100 is what later
        // tells the new picture from the default head.
        answer(info, new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // Waits for the upload to set userIcon on the shared UserInfo before looking at any view.
        app.until("the uploaded picture", () -> UserInfo.getInstance().getAccountInfo().userIcon != null);
        final ImageView head = (ImageView) app.find("ivUserHead");
        app.until("the new picture", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 100);
        app.back();
        app.until(MainActivity.class);
        // A fresh find on MainActivity must also show the 100 px picture, so the change reaches
        // the user centre too, not only the profile.
        final ImageView centreHead = (ImageView) app.find("ivUserHead");
        app.until("the new picture in the user centre", () -> centreHead.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) centreHead.getDrawable()).getBitmap().getWidth() == 100);
    }

    @Test
    public void changeNicknameSavesItAndShowsIt() throws Exception {
        openUserInfo();
        Activity info = app.screen();
        app.tap("rlNickname");
        app.until(ModifyUserNameActivity.class);
        app.type("etModifyName", "客厅");
        app.tap("tvCustomToolBarRight");
        // Compares the screen by identity, so the test is back on the very profile it left, now
        // showing the new name.
        app.until("the profile again", () -> app.screen() == info && app.text("tvNickname").equals("客厅"));
        // The nickname must also be stored on the server, not only shown.
        assertEquals("客厅", serverUser().userInfo.nickName);
        backTo(MainActivity.class);
        assertEquals("客厅", app.text("tvUserNickNameDetail"));
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNextSignInNeedsTheNewOne() {
        openUserInfo();
        app.tap("rlModifyPassword");
        app.until(ModifyPasswordOldActivity.class);
        app.type("inputOldPassword", "abc12345");
        app.tap("tvCustomToolBarRight");
        app.until(ModifyPasswordNewActivity.class);
        app.type("inputNewPassword", "Blue7sky9");
        app.type("inputNewPasswordAgain", "Blue7sky9");
        app.tap("tvCustomToolBarRight");
        app.until(UserInfoActivity.class);
        // A success toast shows once the new password is accepted.
        assertEquals(string(R.string.tip_modify_password_success), app.toast());
        backTo(MainActivity.class);
        app.tap("btnLogout");
        app.tap("btnConfirm");
        app.until(LoginActivity.class);
        app.type("etAccount", "13800000000");
        app.type("etPassword", "abc12345");
        app.tap("btnLogin");
        // After one second with the old password the user must still be on sign-in; the new
        // password then gets through.
        app.run(Duration.ofSeconds(1));
        assertTrue(app.screen() instanceof LoginActivity);
        app.type("etPassword", "Blue7sky9");
        app.tap("btnLogin");
        app.until(MainActivity.class);
    }

    @Test
    public void changePhoneAfterThePasswordShowsTheNewPhone() throws Exception {
        openUserInfo();
        app.tap("rlPhoneNumber");
        // Changing the phone starts with the same old-password screen that changing the password
        // uses.
        app.until(ModifyPasswordOldActivity.class);
        app.type("inputOldPassword", "abc12345");
        app.tap("tvCustomToolBarRight");
        app.until(ModifyPhoneNewActivity.class);
        // ModifyPhoneNewActivity uses the id inputOldPassword for its phone field.
        app.type("inputOldPassword", "13700000007");
        app.tap("tvCustomToolBarRight");
        app.until("the profile again", () -> app.screen() instanceof UserInfoActivity
                && app.text("tvPhoneNumber").equals("13700000007"));
        assertEquals("13700000007", serverUser().userInfo.phoneNo);
    }

    @Test
    public void changePhoneWithTheCodeSentToTheOldPhone() throws Exception {
        // Opens the validate screen directly with an intent, started from the current screen,
        // instead of through a row.
        app.open(new Intent(app.screen(), ModifyPhoneValidateActivity.class));
        // The phone is masked: the first three and last four digits stay, and the four between
        // become stars.
        assertEquals("138****0000", app.text("tvMobileNum"));
        app.tap("btnNext");
        app.untilShown("llGetValidateCode");
        // Takes the code the simulated server issued for the old phone, so the test needs no fixed
        // code.
        app.type("inputValidate", app.server.smsCode("13800000000"));
        app.tap("btnNext");
        app.until(ModifyPhoneNewActivity.class);
        app.type("inputOldPassword", "13700000007");
        app.tap("tvCustomToolBarRight");
        app.until(UserInfoActivity.class);
        assertEquals("13700000007", serverUser().userInfo.phoneNo);
    }

    @Test
    public void notificationSwitchesSaveAndShowTheSavedStateNextTime() throws Exception {
        app.tap("rlCommonSet");
        app.until(CommonSetActivity.class);
        // Sound starts switched on for this account.
        assertTrue(((SwitchButton) app.find("swbtnSound")).getButtonState());
        app.tap("swbtnSound");
        // Waits for the saving dialog to close and for the switch to read off.
        app.until("the sound saved", () -> app.dialog() == null && !((SwitchButton) app.find("swbtnSound")).getButtonState());
        // Checks the notification defaults on the builder registered under 0 in JPushInterface's
        // private builders map, which the sound switch sets.
        assertEquals(4, ((java.util.Map<Integer, cn.jpush.android.api.BasicPushNotificationBuilder>) pushState("builders"))
                .get(0).notificationDefaults);
        app.tap("swbtnMessage");
        app.until("push saved", () -> app.dialog() == null && !((SwitchButton) app.find("swbtnMessage")).getButtonState());
        // With both switches off, the server record holds 0 in both pushMsg and pushRing.
        assertEquals(0, serverUser().userInfo.pushMsg);
        assertEquals(0, serverUser().userInfo.pushRing);
        // Leaving and reopening CommonSetActivity shows the switches come from saved state, not
        // from the instance just changed.
        app.back();
        app.tap("rlCommonSet");
        app.until(CommonSetActivity.class);
        assertFalse(((SwitchButton) app.find("swbtnMessage")).getButtonState());
        assertFalse(((SwitchButton) app.find("swbtnSound")).getButtonState());
    }

    @Test
    public void aboutShowsTheVersionCallsTheHotlineAndOpensTheTermsAndTheGuide() {
        app.tap("rlAbout");
        app.until(AboutActivity.class);
        assertEquals("V2.0", app.text("tvVersion"));
        app.tap("tvHotline");
        // The hotline asks for confirmation before the ACTION_CALL goes out.
        app.tap("btnConfirm");
        assertEquals(Intent.ACTION_CALL, app.outside.get(0).getAction());
        assertEquals("tel:4000000000", app.outside.get(0).getDataString());
        app.tap("tvServiceTerm");
        app.until(ServiceTermsActivity.class);
        // Only the prefix is compared, because the terms URL carries a query string after the
        // question mark.
        assertTrue(shadowOf((WebView) app.find("webView")).getLastLoadedUrl()
                .startsWith(app.server.url() + "/mobile/system/serviceTerms.action?"));
        app.back();
        app.until(AboutActivity.class);
        app.tap("rlWelcome");
        // getIntExtra falls back to 0, so an intent without GUIDE_FROM fails this check.
        assertEquals(2, app.until(GuideActivity.class).getIntent().getIntExtra("GUIDE_FROM", 0));
    }

    @Test
    public void recommendTheAppSharesTheServersPageAndShowsTheResult() {
        app.tap("rlAbout");
        AboutActivity about = app.until(AboutActivity.class);
        app.tap("rlRecommendFriend");
        // The share goes out wrapped: the first outside intent carries the ACTION_SEND intent in
        // EXTRA_INTENT, the shape of a chooser.
        Intent send = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(string(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.server.url()));
        // The share sheet answers OK with no data, which is enough for the success toast.
        answer(about, null);
        assertEquals(string(R.string.share_success), app.toast());
    }

    @Test
    public void feedbackSendsTheTypeAndTextAndEmptyTextIsRefused() {
        app.tap("rlAbout");
        app.until(AboutActivity.class);
        app.tap("rlFeedback");
        app.until(FeedbackActivity.class);
        app.tap("rlType");
        app.tap("tvDialogBug");
        // Choosing the bug type in the dialog updates tvType.
        assertEquals(string(R.string.feedback_type_bug), app.text("tvType"));
        // Sending before any text is typed is refused with the empty-content toast.
        app.tap("rlToolBarMenuClickArea");
        assertEquals(string(R.string.feedback_content_empty), app.toast());
        app.type("etContent", "回放时画面卡顿");
        app.tap("rlToolBarMenuClickArea");
        // A valid report returns to AboutActivity with the success toast.
        app.until(AboutActivity.class);
        assertEquals(string(R.string.feedback_success), app.toast());
    }

    @Test
    public void helpOpensTheServersHelpPage() {
        app.tap("rlHelp");
        app.until(HelpActivity.class);
        assertTrue(shadowOf((WebView) app.find("webView")).getLastLoadedUrl()
                .startsWith(app.server.url() + "/mobile/system/helperPage.action?"));
    }

    @Test
    public void signOutAsksLogsOutStopsPushAndStaysOnSignIn() throws Exception {
        // This user has read none of three alarms yet: the messages tab has its red dot.
        app.addCamera("123456789", "ABCDEF");
        for (int i = 0; i < 3; i++) {
            // The time string is built from i, giving 08:00:00, 08:01:00 and 08:02:00, so the
            // three alarms are distinct.
            app.alarm("123456789", "2026-12-13 08:0" + i + ":00", 0);
        }
        app.tap("rlMessage");
        app.until("the red dot", () -> app.find("redDot").getVisibility() == View.VISIBLE);
        app.tap("rlUserCenter");
        app.tap("btnLogout");
        // Sign-out asks first; nothing happens until btnConfirm.
        assertEquals(string(R.string.confirm_to_logout_app), app.text("tvPrompt"));
        app.tap("btnConfirm");
        app.until(LoginActivity.class);
        // JPushInterface's private stopped flag must be true after sign-out.
        assertTrue((Boolean) pushState("stopped"));
        // Two more seconds on sign-in show that nothing sends the user back.
        app.run(Duration.ofSeconds(2));
        assertTrue(app.screen() instanceof LoginActivity);
        // The SDK cache keeps no session; null and empty are both accepted.
        assertTrue(DX_Cache.getInstance().sessionId == null || DX_Cache.getInstance().sessionId.isEmpty());
        // The next user, with no alarms, sees no dot.
        app.type("etAccount", "13900000000");
        app.type("etPassword", "123456");
        app.tap("btnLogin");
        app.until(MainActivity.class);
        // The extra second gives the new user's messages time to load before the dot is checked.
        app.run(Duration.ofSeconds(1));
        assertEquals(View.GONE, app.find("redDot").getVisibility());
    }

    @Test
    public void nicknameLosesItsSymbolsAndMustNotBeEmpty() throws Exception {
        openUserInfo();
        app.tap("rlNickname");
        app.until(ModifyUserNameActivity.class);
        app.type("etModifyName", "客厅!@#$");
        // The symbols are dropped as they are typed, leaving only 客厅 in the field.
        assertEquals("客厅", app.text("etModifyName"));
        // Clearing the field and saving is refused; the screen stays and the server keeps the
        // seeded nickname.
        app.tap("ivNameClear");
        app.tap("tvCustomToolBarRight");
        assertEquals(string(R.string.tip_new_nickname_empty), app.toast());
        assertTrue(app.screen() instanceof ModifyUserNameActivity);
        assertEquals("演示用户", serverUser().userInfo.nickName);
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAndBadNewOnes() {
        openUserInfo();
        app.tap("rlModifyPassword");
        app.until(ModifyPasswordOldActivity.class);
        // Submitting with nothing typed is refused locally with the empty-password toast.
        app.tap("tvCustomToolBarRight");
        assertEquals(string(R.string.tip_password_empty), app.toast());
        app.type("inputOldPassword", "abc12346");
        app.tap("tvCustomToolBarRight");
        // A wrong old password is refused by the server's toast, and the screen stays.
        app.until("the refusal", () -> "密码错误".equals(app.toast()));
        assertTrue(app.screen() instanceof ModifyPasswordOldActivity);
        app.type("inputOldPassword", "abc12345");
        app.tap("tvCustomToolBarRight");
        app.until(ModifyPasswordNewActivity.class);
        // Each row holds the new password, its repeat and the toast expected: a mismatch, the old
        // password again, a space inside, and digits only.
        String[][] refused = {{"Blue7sky9", "Blue7sky8", string(R.string.tip_twice_input_password_not_equal)},
                {"abc12345", "abc12345", string(R.string.tip_new_password_same_as_old)},
                {"blue 7sky", "blue 7sky", string(R.string.right_password_format)},
                {"12345678", "12345678", string(R.string.password_not_secure)}};
        for (String[] attempt : refused) {
            app.type("inputNewPassword", attempt[0]);
            app.type("inputNewPasswordAgain", attempt[1]);
            app.tap("tvCustomToolBarRight");
            assertEquals(attempt[2], app.toast());
            assertTrue(app.screen() instanceof ModifyPasswordNewActivity);
        }
    }

    @Test
    public void phoneChangeRefusesAMalformedOrTakenNumberAndAWrongCode() throws Exception {
        app.open(new Intent(app.screen(), ModifyPhoneValidateActivity.class));
        app.tap("btnNext");
        app.untilShown("llGetValidateCode");
        String code = app.server.smsCode("13800000000");
        // Picks whichever of 1111 and 2222 differs from the real code, so the guess is wrong
        // whichever code the server chose.
        app.type("inputValidate", code.equals("1111") ? "2222" : "1111");
        app.tap("btnNext");
        app.until("the refusal", () -> "验证码错误或已过期".equals(app.toast()));
        assertTrue(app.screen() instanceof ModifyPhoneValidateActivity);
        app.type("inputValidate", code);
        app.tap("btnNext");
        app.until(ModifyPhoneNewActivity.class);
        // A seven-digit number fails the local format check.
        app.type("inputOldPassword", "1380000");
        app.tap("tvCustomToolBarRight");
        assertEquals(string(R.string.right_phone_num), app.toast());
        // 13900000000 is the number another seeded account signs in with, so the server refuses
        // it.
        app.type("inputOldPassword", "13900000000");
        app.tap("tvCustomToolBarRight");
        app.until("the refusal", () -> "该手机号已被使用".equals(app.toast()));
        assertTrue(app.screen() instanceof ModifyPhoneNewActivity);
        // After both refusals the account still has its old phone.
        assertEquals("13800000000", serverUser().userInfo.phoneNo);
    }

    @Test
    public void feedbackOfOnlySpacesOrWithSymbolsIsRefused() {
        app.tap("rlAbout");
        app.until(AboutActivity.class);
        app.tap("rlFeedback");
        app.until(FeedbackActivity.class);
        // Text of only spaces counts as empty.
        app.type("etContent", "   ");
        app.tap("rlToolBarMenuClickArea");
        assertEquals(string(R.string.feedback_content_empty), app.toast());
        // Text with angle brackets is refused with the content-error toast, and the screen stays.
        app.type("etContent", "卡顿<script>");
        app.tap("rlToolBarMenuClickArea");
        assertEquals(string(R.string.feedback_content_error), app.toast());
        assertTrue(app.screen() instanceof FeedbackActivity);
    }
}
