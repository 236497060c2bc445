/*
 * Checks that the search field holds an 11-digit number, then asks the SDK for that user and
 * whether they are already a friend. An existing friend only gets a toast. Otherwise the user's
 * icon, name and phone go as extras to AddFriendResultActivity and this screen finishes. SDK
 * errors are shown as toasts with the returned text.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_UserInfoRspModel;
import com.hikvision.dxopensdk.model.DX_UserInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.InputEdit;

/**
 * Description :  添加好友
 */
public class AddFriendActivity extends AppCompatActivity {

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.etPhoneNumber)
    InputEdit etPhoneNumber;


    /**
     * 检查手机号输入有效性
     */
    private boolean isValidPhoneNumber(String inputText) {
        boolean isValid = false;

        // Null or empty input gets the length hint toast and fails at once.
        if (inputText == null || inputText.length() == 0) {
            Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
            return isValid;
        }
        // Needs exactly 11 characters, all ASCII digits: "12345678901" passes, while "1234567890"
        // (10 digits) or "1234567890a" fails with the second toast.
        if (inputText.length() == 11 && inputText.matches("^[0-9]+$")) {
            isValid = true;
        } else {
            Toast.makeText(this, "请输入有效内容", Toast.LENGTH_SHORT).show();

        }
        return isValid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        initViews();
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                finish();
                break;
            case R.id.btnAddFriend:
                String phoneNumber = etPhoneNumber.getInputText();
                // Validation shows its own toasts, so invalid input just falls through to break
                // with no request.
                boolean isValid = isValidPhoneNumber(phoneNumber);
                if (isValid) {
                    // The field is read again for the request; the reply arrives later through the
                    // callbacks below.
                    DXOpenSDK.getInstance().findUserForFriend(etPhoneNumber.getInputText(), new DxCallBackAdapter() {
                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void handleSuccess(int actionId, Object rsp) {
                            // Assumes the reply is a DX_UserInfoRspModel with a non-null userInfo.
                            DX_UserInfoRspModel userInfoRspModel = (DX_UserInfoRspModel) rsp;
                            DX_UserInfo userInfo = userInfoRspModel.userInfo;
                            if (userInfo.isFriend) {
                                ToastUtil.showToast(AddFriendActivity.this, "已是好友");
                            } else {
                                Intent intent = new Intent(AddFriendActivity.this, AddFriendResultActivity.class);
                                // These extra keys must match the ones
                                // AddFriendResultActivity.readExtras reads.
                                intent.putExtra("user_head", userInfo.userIcon);
                                intent.putExtra("user_name", userInfo.userName);
                                intent.putExtra("user_phone", userInfo.phoneNo);
                                startActivity(intent);
                                // Finishing here means back from the result screen does not return
                                // to the search page.
                                finish();
                            }
                        }

                        @Override
                        public void handleError(int actionId, String strResult) {
                            ToastUtil.showToast(AddFriendActivity.this, strResult);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    private void initViews() {
        //标题栏区域
        this.tvCustomToolBarTitle.setText(R.string.add_friend_title);
        // Only the back area of the tool bar is used on this screen, so the menu area is hidden.
        this.rlToolBarMenuClickArea.setVisibility(View.GONE);

        //搜索区域
        etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhoneNumber.setHintContent(R.string.need_mobile_number_11);
    }


}
