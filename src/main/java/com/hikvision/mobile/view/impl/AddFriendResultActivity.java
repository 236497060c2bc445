/*
 * Shows the user found by the search screen, whose icon, name and phone arrive as intent extras.
 * The add button sends a friend request for that phone through the SDK. On success it opens
 * FriendListActivity and finishes; on error it shows the returned text as a toast.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

/**
 * Description : 添加好友
 */
public class AddFriendResultActivity extends AppCompatActivity {

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivUserHead)
    RoundedImageView ivUserHead;
    @BindView(R.id.tvUserNickNameDetail)
    TextView tvUserName;
    @BindView(R.id.tvUserPhoneDetail)
    TextView tvUserPhoneDetail;

    String userHead = null;
    String userName = null;
    String userPhone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_result);
        ButterKnife.bind(this);

        // Extras must be read before showUserInfo, which puts these fields into the views.
        readExtras();
        showUserInfo();

    }

    private void readExtras() {
        Intent intent = getIntent();
        userHead = intent.getStringExtra("user_head");
        userName = intent.getStringExtra("user_name");
        userPhone = intent.getStringExtra("user_phone");

    }

    private void showUserInfo() {
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.add_friend_result_title);
        // A null or empty icon address shows the bundled default portrait; Picasso is used only
        // for a non-empty address.
        if (userHead == null || userHead.length() == 0) {
            ivUserHead.setImageResource(R.drawable.user_head_potraits);
        } else {
            Picasso.with(this).load(userHead).into(ivUserHead);
        }
        // Missing extras leave these fields null, which the text views receive as they are.
        tvUserName.setText(userName);
        tvUserPhoneDetail.setText(userPhone);
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            case R.id.btnAddFriend:
                // Sends the phone number received from the search screen, with null as the second
                // argument.
                DXOpenSDK.getInstance().addFriend(userPhone, null, new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void handleSuccess(int actionId, Object rsp) {
                        Intent intent = new Intent(AddFriendResultActivity.this, FriendListActivity.class);
                        // The flag is set true for FriendListActivity, and finishing keeps back
                        // from the list from returning here.
                        intent.putExtra("ADD_AND_RETURN", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void handleError(int actionId, String strResult) {
                        ToastUtil.showToast(AddFriendResultActivity.this, strResult);
                    }
                });
                break;
            default:
                break;
        }
    }
}
