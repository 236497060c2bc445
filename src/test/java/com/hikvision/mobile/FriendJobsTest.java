/*
 * Tests the friend screens. setUp registers two more users on the server with admin and signs in
 * the main account. Friendships are made either through the SDK with befriend or through the
 * add-friend screens. Results are checked by prlvFriend's data-row count, the nickname shown, and
 * in places the server's friend list. openFriends reaches the list through the user center.
 */
package com.hikvision.mobile;

import android.widget.ListView;

import com.hikvision.dxopensdk.Reply;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel;
import com.hikvision.mobile.view.impl.AddFriendActivity;
import com.hikvision.mobile.view.impl.AddFriendResultActivity;
import com.hikvision.mobile.view.impl.FriendDetailActivity;
import com.hikvision.mobile.view.impl.FriendListActivity;
import com.hikvision.mobile.view.impl.FriendListStartShareActivity;
import com.hikvision.mobile.view.impl.ShareSettingActivity;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Friends: the list, adding one by phone, the remark and removal, and sharing from friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /** MD5 of "abc12345", the password of the friends registered here. */
    private static final String PASSWORD = "d68e90776b7859116da6eb9f673192b2";

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Both users have pwdStatus 1 and share the PASSWORD hash. Neither is a friend until
        // befriend or the add screens make them one.
        app.admin("users", "{\"phoneNo\":\"13700000001\",\"nickName\":\"张三\",\"password\":\"" + PASSWORD + "\",\"pwdStatus\":1}");
        app.admin("users", "{\"phoneNo\":\"13700000002\",\"nickName\":\"李四\",\"password\":\"" + PASSWORD + "\",\"pwdStatus\":1}");
        app.signIn("13800000000", "abc12345");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void befriend(String phoneNo) throws Exception {
        Reply added = new Reply();
        // ok() is called before returning, so the friendship is on the server before any screen
        // that lists it is opened.
        DXOpenSDK.getInstance().addFriend(phoneNo, null, added);
        added.ok();
    }

    private int listed() {
        ListView list = (ListView) ((PullToRefreshBase<?>) app.find("prlvFriend")).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private FriendListActivity openFriends() {
        app.tap("rlUserCenter");
        app.tap("rlFriend");
        return app.until(FriendListActivity.class);
    }

    @Test
    public void friendListShowsTheFriendsAndRefreshes() throws Exception {
        openFriends();
        // The list starts empty and shows the new friend only after a pull to refresh.
        app.untilShown("llNoFriend");
        befriend("13700000001");
        app.pull("prlvFriend", true);
        app.until("the friend", () -> listed() == 1);
        assertEquals("张三", app.text("tvUserNickNameDetail"));
    }

    /** The names the share setting's friend grid shows, without its add and remove cells. */
    private String chosenFriends() {
        android.widget.GridView grid = (android.widget.GridView) app.find("gvFriendList");
        StringBuilder names = new StringBuilder();
        // The last two grid cells are the add and remove cells, hence count - 2. For example, two
        // chosen friends give a count of 4, and the names are joined as "first,second".
        for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) {
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            names.append(names.length() == 0 ? "" : ",")
                    .append(((android.widget.TextView) cell.findViewById(com.cmcc.android.xiaowei.R.id.tvFriendName)).getText());
        }
        return names.toString();
    }

    @Test
    public void addAFriendByPhone() {
        FriendListActivity friends = openFriends();
        app.tap("rlAddNewFriendClickArea");
        app.until(AddFriendActivity.class);
        app.type("etPhoneNumber", "13700000002");
        app.tap("btnAddFriend");
        app.until(AddFriendResultActivity.class);
        app.untilShown("tvUserNickNameDetail");
        assertEquals("李四", app.text("tvUserNickNameDetail"));
        assertEquals("13700000002", app.text("tvUserPhoneDetail"));
        app.tap("btnAddFriend");
        // Confirming on the result screen returns to the same list instance rather than a new one,
        // and that list then shows the new friend.
        assertSame(friends, app.until(FriendListActivity.class));
        app.until("the new friend", () -> listed() == 1);
        assertEquals("李四", app.text("tvUserNickNameDetail"));
    }

    @Test
    public void remarkAndRemoveAFriend() throws Exception {
        befriend("13700000001");
        befriend("13700000002");
        openFriends();
        app.until("both friends", () -> listed() == 2);
        app.tapItem("prlvFriend", 0);
        app.until(FriendDetailActivity.class);
        app.tap("rlToolBarMenuClickArea");
        app.tap("rlModifyClickArea");
        app.type("etNickName", "老张");
        app.tap("btnConfirm");
        // The remark replaces the shown nickname, first on the detail screen and then in the list
        // row.
        app.until("the remark", () -> "老张".equals(app.text("tvUserNickNameDetail")));
        app.back();
        app.until(FriendListActivity.class);
        app.until("the remark in the list", () -> "老张".equals(app.text("tvUserNickNameDetail")));
        app.tapItem("prlvFriend", 1);
        app.until(FriendDetailActivity.class);
        app.tap("rlToolBarMenuClickArea");
        app.tap("rlDeleteClickArea");
        app.tap("btnConfirm");
        app.until(FriendListActivity.class);
        // Deleting row 1 drops the list to one friend without a refresh. A later refresh still
        // shows one, the remarked friend, so the server agrees.
        app.until("one friend left", () -> listed() == 1);
        app.pull("prlvFriend", true);
        app.run(java.time.Duration.ofMillis(500));
        assertEquals(1, listed());
        assertEquals("老张", app.text("tvUserNickNameDetail"));
    }

    @Test
    public void shareFromAFriendOrFromPickedFriends() throws Exception {
        befriend("13700000001");
        befriend("13700000002");
        openFriends();
        app.until("both friends", () -> listed() == 2);
        app.tapItem("prlvFriend", 1);
        app.until(FriendDetailActivity.class);
        app.tap("btnShare");
        app.until(ShareSettingActivity.class);
        // Sharing from a friend's detail opens the share settings with only that friend chosen.
        assertEquals("李四", chosenFriends());
        app.back();
        app.back();
        app.until(FriendListActivity.class);
        app.tap("tvCustomToolBarRight");
        app.until(FriendListStartShareActivity.class);
        app.until("the friends to pick", () -> listed() == 2);
        app.tapItem("prlvFriend", 0);
        app.tapItem("prlvFriend", 1);
        // Picking both rows puts "(2)" at the end of the title, and the share settings then list
        // both friends in list order.
        app.until("the count", () -> app.text("tvCustomToolBarTitle").endsWith("(2)"));
        app.tap("tvCustomToolBarRight");
        app.until(ShareSettingActivity.class);
        assertEquals("张三,李四", chosenFriends());
    }

    @Test
    public void addingRefusesABadPhoneAStrangerAFriendAndOneself() throws Exception {
        befriend("13700000001");
        openFriends();
        app.tap("rlAddNewFriendClickArea");
        app.until(AddFriendActivity.class);
        app.type("etPhoneNumber", "1370000");
        app.tap("btnAddFriend");
        // A seven-digit number is refused locally at once, so no wait is needed. The unknown
        // number and the existing friend each get the server's answer.
        assertEquals("请输入有效内容", app.toast());
        app.type("etPhoneNumber", "13711111111");
        app.tap("btnAddFriend");
        app.until("the server's answer", () -> "该用户不存在".equals(app.toast()));
        app.type("etPhoneNumber", "13700000001");
        app.tap("btnAddFriend");
        app.until("already a friend", () -> "已是好友".equals(app.toast()));
        app.type("etPhoneNumber", "13800000000");
        app.tap("btnAddFriend");
        // The account's own number still reaches the result screen, and the server refuses it only
        // when adding is confirmed.
        app.until(AddFriendResultActivity.class);
        app.tap("btnAddFriend");
        app.until("the server's refusal", () -> "不能添加自己为好友".equals(app.toast()));
    }

    @Test
    public void aRemarkTakesOnlyLettersDigitsAndChinese() throws Exception {
        befriend("13700000001");
        openFriends();
        app.until("the friend", () -> listed() == 1);
        app.tapItem("prlvFriend", 0);
        app.until(FriendDetailActivity.class);
        app.tap("rlToolBarMenuClickArea");
        app.tap("rlModifyClickArea");
        app.type("etNickName", "老张!");
        app.tap("btnConfirm");
        // The "!" makes the remark fail the local check with nick_name_error. The shown nickname
        // stays the same, and the server's memo stays null.
        assertEquals(app.screen().getString(com.cmcc.android.xiaowei.R.string.nick_name_error), app.toast());
        assertEquals("张三", app.text("tvUserNickNameDetail"));
        Reply friends = new Reply();
        DXOpenSDK.getInstance().getFriendList(null, 20, friends);
        assertEquals(null, ((DX_FriendListRspModel) friends.ok()).friendList.get(0).memo);
    }
}
