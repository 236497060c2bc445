/*
 * Drives the first step of password recovery: the user enters a mobile number, and the send button
 * becomes clickable only when the number passes PasswordStrengthChecker.isMobileNumber. The
 * LoginView callbacks carry their own meanings here: onLoginSuccess styles the toolbar, onLogout
 * sets up the input and button, saveAccount shows a toast, clearForm returns to login and
 * showLoginForm moves to code validation. The presenter is a ForgetPasswordPresenterImpl given
 * this fragment as its view, and its LifecycleCallback methods act as triggers: onStart and onStop
 * during setup, onResume on a back tap, onPause on a send tap. The host activity must implement
 * ForgetPasswordCallback.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.presenter.LifecycleCallback;
import com.hikvision.mobile.presenter.impl.ForgetPasswordPresenterImpl;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.view.LoginView;
import com.hikvision.mobile.widget.InputEdit;

import java.util.regex.Pattern;

/**
 * 通过注册时的手机号找回密码                                            <br>
 */
public class ForgetPasswordFragmentImpl extends Fragment
        implements LoginView, InputEdit.ClickCallbacks {
    @BindView(R.id.btnSendValidateCode)
    Button btnSendValidateCode;

    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;

    @BindView(R.id.inputUserId)
    InputEdit inputUserId;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    @BindView(R.id.customTitleBar)
    RelativeLayout llCustomToolBar;

    private String tag = "ForgetPasswordFragmentImpl";

    /**
     * presenter
     */
    private LifecycleCallback presenter;

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        presenter = new ForgetPasswordPresenterImpl(this);
    }

    /**
     * 初始化输入框
     */
    private void initInputListener() {
        // Needs initPresenter to have run first. Both calls happen before the button is forced to
        // unclickable below.
        presenter.onStart();
        presenter.onStop();
        //初始为不可点击
        btnSendValidateCode.setClickable(false);
        btnSendValidateCode.setBackgroundResource(R.drawable.btn_cant_press);

        inputUserId.setListenerCallbacks(new InputEdit.InputValidator() {
            @Override
            public boolean validate(String s) { //输入符合规范即可点击
                if (PasswordStrengthChecker.isMobileNumber(inputUserId.getInputText())) {
                    btnSendValidateCode.setClickable(true);
                    btnSendValidateCode.setBackgroundResource(R.drawable.selector_btn_rect);
                } else {
                    btnSendValidateCode.setClickable(false);
                    btnSendValidateCode.setBackgroundResource(R.drawable.btn_cant_press);
                }
                return true;
            }
        });
    }


    /**
     * 初始化标题栏
     */
    @Override
    public void onLoginSuccess() {
        // Toolbar setup: transparent background, hidden title and menu, and a back arrow whose
        // click is forwarded to presenter.onResume.
        llCustomToolBar.setBackgroundResource(R.color.bg_null);
        tvCustomToolBarTitle.setTextColor(Color.BLACK);
        tvCustomToolBarTitle.setVisibility(View.GONE);
        ivCustomToolBarBack.setImageResource(R.drawable.arrow_left_back);
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    presenter.onResume();
                }
            }
        });
    }

    @Override
    public void onInputClick(int id) {
        // Clears the input for any id.
        inputUserId.clearInput();
    }

    @Override
    public boolean validateInput(String inputText) {
        boolean isNum;
        Pattern pattern = Pattern.compile("[0-9]*"); //匹配数字
        String text = inputText.trim();
        if (text.length() != 11 || !pattern.matcher(text).matches()) {
            isNum = false;
            showToast(R.string.right_phone_num);
        } else {
            isNum = true;
        }
        return isNum;
    }

    /**
     * 初始化输入框与按钮
     */
    @Override
    public void onLogout() {
        // Sets the button text and the input's clear icon, single-line mode, hint and click
        // callback to this fragment.
        btnSendValidateCode.setText(R.string.get_validation);
        inputUserId.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
        inputUserId.setSingleLineMode();
        inputUserId.setHintContent(R.string.need_mobile_number);
        inputUserId.setClickCallbacks(this);
    }

    public void showToast(int id) {
        // Resolves the string and then displays it through saveAccount, which in this class only
        // shows a toast.
        String msg = getString(id);
        saveAccount(msg);
    }

    @Override
    public void saveAccount(String account) {
        Toast.makeText(getActivity(), account, Toast.LENGTH_SHORT).show();
    }

    /**
     * 离开当前表单
     */
    @Override
    public void clearForm() {
        // Returns to the login screen through the host activity.
        if (callback != null) {
            callback.showLoginFragment();
        }
    }

    @Override
    public String getAccount() {
        return inputUserId.getInputText();
    }

    @Override
    public void showLoginForm() {
        if (callback != null) {
            // Passes the number currently typed to the host so it can open the validation screen.
            callback.showValidationFragment(getAccount());
        }
    }

    public interface ForgetPasswordCallback {
        void showLoginFragment();

        void showValidationFragment(String phone);
    }

    private ForgetPasswordCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ForgetPasswordCallback, or this cast throws
        // ClassCastException.
        this.callback = (ForgetPasswordCallback) activity;
    }

    @OnClick(R.id.btnSendValidateCode)
    public void onClick() {
        if (presenter != null) {
            // The send tap is forwarded as presenter.onPause.
            presenter.onPause();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        // Views are bound before initPresenter and initInputListener, which both use them.
        ButterKnife.bind(this, view);
        initPresenter();
        initInputListener();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
