/*
 * Shows the signed-in account's avatar, display name and user name from the UserInfo singleton,
 * and opens the other user-center screens from its rows. The profile is reread on every onResume,
 * while the album row is decided once per onCreateView from the account's screenshot and recording
 * rights. Logout goes through a confirm dialog to LogoutPresenterImpl, which answers through the
 * TipView methods. showTip moves to a fresh LoginActivity task, and showText passes text to
 * ToastUtil. Screen starts, image loads and dialogs all use the activity field that onAttach sets.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.RefreshCallback;
import com.hikvision.mobile.presenter.impl.LogoutPresenterImpl;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.TipView;
import com.hikvision.mobile.widget.ZoomScrollView;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.squareup.picasso.Picasso;

/**
 * 个人中心：显示头像、昵称和账号，进入个人信息、相册、通用设置、关于、帮助、好友、分享，以及退出登录
 */
public class UserCenterFragment extends Fragment implements TipView {

    @BindView(R.id.btnUserEdit)
    ImageButton btnUserEdit;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserNickNameDetail)
    TextView tvUserName;
    @BindView(R.id.tvUserAccount)
    TextView tvUserAccount;
    @BindView(R.id.ivAlbumRightArrow)
    ImageView ivAlbumRightArrow;
    @BindView(R.id.rlMyAlbum)
    RelativeLayout rlMyAlbum;
    @BindView(R.id.ivSetRightArrow)
    ImageView ivSetRightArrow;
    @BindView(R.id.rlCommonSet)
    RelativeLayout rlCommonSet;
    @BindView(R.id.ivAboutRightArrow)
    ImageView ivAboutRightArrow;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.ivHelpRightArrow)
    ImageView ivHelpRightArrow;
    @BindView(R.id.rlHelp)
    RelativeLayout rlHelp;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.scrvUserCenter)
    ZoomScrollView scrvUserCenter;
    @BindView(R.id.rlFriend)
    RelativeLayout rlFriend;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.vAlbumDivider)
    View vAlbumDivider;

    /**
     * Host activity, used to open the other screens; replaced on every attach so a restored
     * fragment uses its new host.
     */
    private Activity activity;

    /**
     * Built with this fragment as its TipView; confirmLogout starts the logout by calling
     * onRefresh.
     */
    private RefreshCallback logoutPresenter = new LogoutPresenterImpl(this);

    /**
     * Needed by the framework to recreate the fragment; the host is then set in onAttach.
     */
    public UserCenterFragment() {
    }

    /**
     * onAttach runs before the view is created and overwrites this value with the actual host.
     */
    public UserCenterFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, rootView);
        // Decided only when the view is created, so a change in rights shows after the view is
        // rebuilt.
        initAlbumEntry();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile changes made in UserInfoActivity show on return.
        refreshUserInfo();
    }

    /**
     * 没有抓图和录像权限的账号不显示相册入口
     */
    private void initAlbumEntry() {
        // A null account hides the album row and its divider.
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        boolean hasAlbum = accountInfo != null
                && (accountInfo.hasRightDeviceScreenShot() || accountInfo.hasRightDeviceRecording());
        rlMyAlbum.setVisibility(hasAlbum ? View.VISIBLE : View.GONE);
        vAlbumDivider.setVisibility(hasAlbum ? View.VISIBLE : View.GONE);
    }

    private void refreshUserInfo() {
        DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        // Falls back to userName when nickName is empty; for example, nickName "" and userName
        // "abc" show "abc" on both lines.
        tvUserName.setText(TextUtils.isEmpty(accountInfo.nickName) ? accountInfo.userName : accountInfo.nickName);
        tvUserAccount.setText(accountInfo.userName);
        // With no icon the default drawable is loaded directly; otherwise the same drawable serves
        // as placeholder and error image.
        if (TextUtils.isEmpty(accountInfo.userIcon)) {
            Picasso.with(activity).load(R.drawable.user_head_potraits).into(ivUserHead);
        } else {
            Picasso.with(activity).load(accountInfo.userIcon)
                    .placeholder(R.drawable.user_head_potraits)
                    .error(R.drawable.user_head_potraits)
                    .into(ivUserHead);
        }
    }

    private void confirmLogout() {
        CustomPromptDialog dialog = new CustomPromptDialog(activity, new DialogCallback() {
            @Override
            public void onConfirm() {
                // Logout starts only on confirm; cancel just closes the dialog.
                logoutPresenter.onRefresh();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setPromptText(R.string.confirm_to_logout_app);
        dialog.show();
    }

    @OnClick({R.id.btnUserEdit, R.id.rlMyAlbum, R.id.rlCommonSet, R.id.rlAbout, R.id.rlHelp,
            R.id.btnLogout, R.id.rlFriend, R.id.rlShare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUserEdit:
                startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            case R.id.rlMyAlbum:
                startActivity(new Intent(activity, AlbumActivity.class));
                break;
            case R.id.rlCommonSet:
                startActivity(new Intent(activity, CommonSetActivity.class));
                break;
            case R.id.rlAbout:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.rlHelp:
                startActivity(new Intent(activity, HelpActivity.class));
                break;
            case R.id.rlFriend:
                startActivity(new Intent(activity, FriendListActivity.class));
                break;
            case R.id.rlShare:
                startActivity(new Intent(activity, ShareListActivity.class));
                break;
            case R.id.btnLogout:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录成功：回到登录页，登录页据此不再自动登录
     */
    @Override
    public void showTip() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // LoginActivity reads this flag to skip automatic login.
        intent.putExtra(IntentExtras.intentUserCenterLogout, true);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from the login screen
        // cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Also finishes the host activity.
        activity.finish();
    }

    @Override
    public void showText(String text) {
        ToastUtil.showToast(activity, text);
    }
}
