/*
 * Feedback screen where the user types text, picks a feedback type from a dialog and submits the
 * text through DXOpenSDK. onCreate binds the views, sets up the toolbar and creates the type
 * dialog. The toolbar menu area triggers validation and submission, and the type row opens the
 * dialog. The dialog listener only writes the chosen type into tvType; the SDK call sends the
 * content string alone. Success shows a toast and closes the screen; an error shows the server
 * message or a default text.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomSelectDialog;

/**
 * 用户反馈接收现场                                         <br>
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;

    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;

    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Created in initDialog, and again in showTypeDialog if it is still null.
     */
    private CustomSelectDialog typeDialog;

    /**
     * Set to this activity in onCreate before initDialog, which uses it.
     */
    private Context context;

    /**
     * 初始化头部
     */
    private void initToolBar() {
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        // The menu icon is hidden and the right-hand text shown; clicks on the menu click area
        // trigger submitFeedback.
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarRight.setText(R.string.completed_send);
        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarTitle.setText(R.string.feedback);
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        typeDialog = new CustomSelectDialog(context,
                dialogClickListener);
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Trimmed first, so input made only of whitespace counts as empty.
        String userFeedback = etContent.getText().toString().trim();
        //过滤非法字符
        if (TextUtils.isEmpty(userFeedback)) {
            ToastUtil.showToast(context, R.string.feedback_content_empty);
        } else if (PasswordStrengthChecker.containsSpecialChar(userFeedback)) {
            ToastUtil.showToast(context, R.string.feedback_content_error);
        } else {
            // Asynchronous; the screen closes only in handleSuccess.
            DXOpenSDK.getInstance().feedback(userFeedback, new DxCallBackAdapter() {
                @Override
                public void handleSuccess(int optionId, Object result) {
                    ToastUtil.showToast(context, R.string.feedback_success);
                    finish();
                }

                @Override
                public void handleError(int optionId, String errorMsg) {
                    // An empty server message falls back to the local feedback_error string.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = getString(R.string.feedback_error);
                    }
                    ToastUtil.showToast(context, errorMsg);
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 显示类型选择弹窗
     */
    private void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new CustomSelectDialog(context,
                    dialogClickListener);
        }

        typeDialog.show();
    }

    @OnClick({R.id.rlToolBarBackClickArea, R.id.rlToolBarMenuClickArea, R
            .id.rlType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:   //退出反馈
                finish();
                break;
            case R.id.rlToolBarMenuClickArea:   // 提交
                submitFeedback();
                break;
            case R.id.rlType:
                showTypeDialog();
                break;
        }
    }

    /**
     * 事件处理回调
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvDialogAdvice:
                    tvType.setText(R.string.feedback_type_advice);
                    typeDialog.dismiss();
                    break;
                case R.id.tvDialogBug:
                    tvType.setText(R.string.feedback_type_bug);
                    typeDialog.dismiss();
                    break;
                case R.id.tvDialogCancel:
                    if (typeDialog != null) {
                        typeDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find the views.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        context = FeedbackActivity.this;
        initToolBar();
        initDialog();
    }
}
