/*
 * Shows one friend's details passed in as intent extras and lets the user delete the friend or
 * change their memo name. onCreate reads the extras into fields, then fills the views from them.
 * The toolbar menu opens a bottom popup, and each popup action opens a dialog whose confirm step
 * calls the DXOpenSDK singleton. On success, delete removes the entry at friendPosition from the
 * shared FriendListSingle list and closes the screen, while rename writes the new memo into that
 * same entry. FriendListActivity re-reads that list in onResume, so these changes show up there.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_FriendInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.FriendListSingle;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.dialog.ModifyNickNameDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class FriendDetailActivity extends AppCompatActivity {

    /**
     * These fields are filled once from the launching intent in initData. The -1 defaults for
     * friendId and friendPosition mean the extra was missing, and the popup actions check for
     * them.
     */
    String userName = null;
    String userIcon = null;
    String userPhone = null;
    String userNickName = null;
    int friendId = -1;
    int friendPosition = -1;
    /**
     * True only when a non-empty memo arrived in the intent; it decides whether the rename dialog
     * starts prefilled or empty with a hint.
     */
    boolean hasNickName = false;
    /**
     * Holds the name being submitted, so the asynchronous SDK callbacks can read it after the
     * dialog's confirm handler returns; both failure paths reset it to null.
     */
    String newNickName = null;

    // 自定义 TitleBar 控件
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    // 好友详情信息控件
    @BindView(R.id.ivUserHead)
    RoundedImageView ivUserHead;
    @BindView(R.id.tvUserNameDetial)
    TextView tvUserNameDetial;
    @BindView(R.id.tvUserNickNameDetail)
    TextView tvUserNickNameDetail;
    @BindView(R.id.tvUserPhoneDetail)
    TextView tvUserPhoneDetail;

    // 删除和修改好友备注弹出新
    PopupWindow morePopup;
    @BindView(R.id.activity_friend_detail)
    LinearLayout root;

    // 修改备注对话框
    ModifyNickNameDialog nickNameDialog;

    // 删除好友对话框
    CustomPromptDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        // Binding must come first because initViews writes to the bound views, and initData must
        // run before initViews because initViews reads the fields it sets.
        ButterKnife.bind(this);
        // 获取上个页面携带的好友详细信息
        initData();
        // 设置数据
        initViews();
    }

    /**
     * 昵称校验：非空、不超过32个字符，仅允许字母、数字和汉字
     */
    private boolean isValidNickName(String nickName) {
        // Null or empty input is rejected before the regex runs, so matches() is never called on
        // null.
        if (nickName == null || nickName.length() == 0) {
            return false;
        }
        // length() counts UTF-16 chars: a 32-char name passes and a 33-char name is rejected.
        if (nickName.length() > 32) {
            return false;
        }
        // matches() must cover the whole string, so a single character outside the class, such as
        // a space in "ab c", rejects the name.
        String ch = "^[(a-zA-Z0-9\u4e00-\u9fa5)]+$";
        return nickName.matches(ch);
    }

    /**
     * 获取好友详情
     */
    private void initData() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("USER_NAME");
        userIcon = intent.getStringExtra("USER_ICON");
        userPhone = intent.getStringExtra("USER_PHONE");
        userNickName = intent.getStringExtra("USER_NICK_NAME");
        // An empty memo counts the same as a missing one.
        if (userNickName == null || userNickName.length() == 0) {
            hasNickName = false;
        } else {
            hasNickName = true;
        }
        friendId = intent.getIntExtra("FRIEND_ID", -1);
        // This is the index into the shared FriendListSingle list that the delete and rename
        // callbacks later change.
        friendPosition = intent.getIntExtra("FRIEND_POSITION", -1);
    }

    /**
     * 初始化并设置数据
     */
    private void initViews() {
        ivCustomToolBarMenu.setImageResource(R.drawable.friend_more_icon);
        tvCustomToolBarTitle.setText(R.string.friend_detail_info);
        // An empty or missing URL uses the bundled drawable; otherwise Picasso loads the image
        // asynchronously and shows a placeholder until it arrives.
        if (userIcon == null || userIcon.length() == 0) {
            ivUserHead.setImageResource(R.drawable.login_header);
        } else {
            Picasso.with(this).load(userIcon).placeholder(R.drawable.user_head_potraits).into(ivUserHead);
        }
        if (userName != null && userName.length() != 0) {
            tvUserNameDetial.setText(userName);
        } else {
            // The placeholder text is stored back into userName, so the nickname fallback below
            // and the share intent also carry it.
            userName = "服务异常";
            tvUserNameDetial.setText(userName);
        }
        // With no memo, the nickname row repeats the user name.
        if (userNickName == null || userNickName.length() == 0) {
            tvUserNickNameDetail.setText(userName);
        } else {
            tvUserNickNameDetail.setText(userNickName);
        }
        // Only a value of exactly 11 characters is shown; for example, a 10-character value shows
        // the error text instead.
        if (userPhone == null || userPhone.length() != 11) {
            tvUserPhoneDetail.setText("联系方式异常");
        } else {
            tvUserPhoneDetail.setText(userPhone);
        }
    }

    /**
     * 删除或重命名好友菜单
     */
    private void showMorePopup() {
        // The popup and its listeners are built on the first menu tap and then reused. The
        // listeners read friendPosition and friendId when they run, not when they are created.
        if (morePopup == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.popup_window_friend_detail_more, null);
            RelativeLayout rlDeleteClickArea = (RelativeLayout) popupView.findViewById(R.id.rlDeleteClickArea);
            RelativeLayout rlModifyClickArea = (RelativeLayout) popupView.findViewById(R.id.rlModifyClickArea);
            rlDeleteClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete needs a valid position because its success path removes from the
                    // shared list by index; rename below needs a valid id for the SDK call.
                    if (friendPosition != -1) {
                        showDeleteDialog();
                    } else {
                        ToastUtil.showToast(FriendDetailActivity.this, "数据异常，操作失败");
                    }
                }
            });
            rlModifyClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendId != -1) {
                        showModifyNickNameDialog();
                    } else {
                        ToastUtil.showToast(FriendDetailActivity.this, "数据异常，操作失败");
                    }
                }
            });

            // The popup is created focusable, and it has a background drawable plus
            // outside-touchable set, so a tap outside it closes it.
            morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setAnimationStyle(R.style.popupWindowUpAnim);
            morePopup.setTouchable(true);
            morePopup.setOutsideTouchable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        // Anchored to the bottom of the root layout; the animation style set above plays when it
        // appears.
        morePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除好友对话框
     */
    private void showDeleteDialog() {
        // The dialog is created once and reused on later taps; its confirm callback reads friendId
        // at the time of the tap.
        if (deleteDialog == null) {
            deleteDialog = new CustomPromptDialog(this, new DialogCallback() {

                @Override
                public void onConfirm() {
                    DXOpenSDK.getInstance().delFriend(friendId, new DxCallBackAdapter() {

                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void handleSuccess(int code, Object response) {
                            // If the position is out of range for the shared list, nothing is
                            // removed and the screen stays open with no message.
                            if (friendPosition < FriendListSingle.getInstance().getFriendList().size()) {
                                // Removing the entry from the shared list lets FriendListActivity
                                // show the deletion when it resumes; finish() runs only after the
                                // removal.
                                FriendListSingle.getInstance().getFriendList().remove(friendPosition);
                                finish();
                            }
                        }

                        @Override
                        public void handleError(int code, String msg) {
                            // Errors are shown as the message followed by the code in parentheses,
                            // e.g. "msg(404)".
                            ToastUtil.showToast(FriendDetailActivity.this, msg + "(" + code + ")");
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
        deleteDialog.setPromptText(R.string.delete_tips);

    }

    ///////////////////////////
    // 修改备注对话框
    ///////////////////////////
    private void showModifyNickNameDialog() {
        // Built once and reused. Its confirm handler reads the typed name, checks it locally, and
        // only sends a valid name to the server.
        if (nickNameDialog == null) {
            nickNameDialog = new ModifyNickNameDialog(this, new DialogCallback() {

                @Override
                public void onConfirm() {
                    newNickName = nickNameDialog.getNickName();
                    // Invalid names never reach the SDK; only a toast is shown.
                    if (!isValidNickName(newNickName)) {
                        ToastUtil.showToast(FriendDetailActivity.this, R.string.nick_name_error);
                    } else {
                        DXOpenSDK.getInstance().modFriend(friendId, newNickName, new DxCallBackAdapter() {

                            @Override
                            public void onFailed() {
                                newNickName = null;
                            }

                            @Override
                            public void handleSuccess(int code, Object response) {
                                // On success both the label and the shared list entry's memo get
                                // the new name, so the list screen shows it after returning.
                                tvUserNickNameDetail.setText(newNickName);
                                FriendListSingle.getInstance().getFriendList()
                                        .get(friendPosition).memo = newNickName;
                            }

                            @Override
                            public void handleError(int code, String msg) {
                                newNickName = null;
                                ToastUtil.showToast(FriendDetailActivity.this, msg + "(" + code + ")");
                            }

                        });
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        nickNameDialog.show();
        // The more popup is always showing at this point, because this method is only reached from
        // its rename action.
        morePopup.dismiss();
        // hasNickName reflects only the intent's memo. When it is true, the dialog is prefilled
        // from the current label, which may already hold a name set on this screen.
        if (hasNickName) {
            nickNameDialog.setNickName(tvUserNickNameDetail.getText().toString());
        } else {
            nickNameDialog.clearInput();
            nickNameDialog.setNickNameHint();
        }
    }

    @OnClick({R.id.btnShare, R.id.rlToolBarBackClickArea, R.id.rlToolBarMenuClickArea})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare:
                // Packs the screen's fields into a DX_FriendInfo for the share screen. userName
                // may be the placeholder from initViews, and memo is the value received in the
                // intent.
                DX_FriendInfo friendInfoFromFriendDetail = new DX_FriendInfo();
                friendInfoFromFriendDetail.friendId = friendId;
                friendInfoFromFriendDetail.friendName = userName;
                friendInfoFromFriendDetail.memo = userNickName;
                friendInfoFromFriendDetail.friendIcon = userIcon;
                friendInfoFromFriendDetail.phoneNo = userPhone;
                Intent intent = new Intent(FriendDetailActivity.this, ShareSettingActivity.class);
                intent.putExtra("intent_key_info_from_friend_detail", friendInfoFromFriendDetail);
                intent.putExtra(IntentExtras.intentKeyShareSettingFrom, 2);
                startActivity(intent);
                break;
            case R.id.rlToolBarBackClickArea:
                finish();
                break;

            case R.id.rlToolBarMenuClickArea:
                showMorePopup();
                break;

        }
    }

}
