/*
 * Hosts the login flow in one container, switching between a login page, a forget-password page, a
 * validation page and a reset-password page as the fragments call back through the four listener
 * interfaces it implements. Each switch builds a new fragment, replaces whatever occupies
 * flLoginContainer and records the page in currentPage. onBackPressed reads currentPage to go one
 * step back through the flow, or to close the activity from the login page. onCreate must run
 * first, because it sets fragmentManager, which every switch uses.
 */
package com.hikvision.mobile.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.base.BaseActivity;

public class LoginActivity extends BaseActivity implements LoginFragmentImpl.ForgetPasswordListener, ForgetPasswordFragmentImpl.ForgetPasswordCallback, ValidationFragmentImpl.ValidationListener, ResetPasswordFragmentImpl.ResetPasswordCallback {

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Page codes stored in currentPage; FORGET_LOGIN_PAGE marks the login page itself.
     */
    private final static int FORGET_LOGIN_PAGE = 1;
    private final static int FORGET_PWD_PAGE = 2;
    private final static int VALIDATION_PAGE = 3;
    private final static int RESET_PASSWORD_PAGE = 4;
    /**
     * Holds -1 until onCreate adds the login fragment; a back press with a value that matches no
     * case does nothing.
     */
    private int currentPage = -1;
    @BindView(R.id.flLoginContainer) FrameLayout flLoginContainer;

    @Override public void showLoginFragment() {
        currentPage = FORGET_LOGIN_PAGE;
        LoginFragmentImpl loginFragment = new LoginFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, loginFragment).commit();
    }

    @Override
    public void showValidationFragment(String data) {
        currentPage = VALIDATION_PAGE;
        Fragment validation = ValidationFragmentImpl.newInstance(data);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, validation).commit();
    }

    @Override
    public void onCodeSubmit(String[] resetPasswordParam) {
        currentPage = RESET_PASSWORD_PAGE;
        ResetPasswordFragmentImpl resetPassword = ResetPasswordFragmentImpl.newInstance(resetPasswordParam);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, resetPassword).commit();
    }

    @Override public void onForgetPasswordRequested() {
        currentPage = FORGET_PWD_PAGE;
        ForgetPasswordFragmentImpl forgetPassword = new ForgetPasswordFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, forgetPassword).commit();
    }

    @Override public void onNextStep() {
        currentPage = FORGET_LOGIN_PAGE;
        LoginFragmentImpl loginFragment = new LoginFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, loginFragment).commit();
    }

    @Override public void onBackStep() {
        currentPage = FORGET_PWD_PAGE;
        ForgetPasswordFragmentImpl forgetPassword = new ForgetPasswordFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, forgetPassword).commit();
    }

    @Override
    public void onResendRequested() {
        currentPage = FORGET_PWD_PAGE;
        ForgetPasswordFragmentImpl forgetPassword = new ForgetPasswordFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flLoginContainer, forgetPassword).commit();
    }

    /**
     * Back steps: login closes the activity and forget-password returns to login. Validation and
     * reset-password both open a fresh forget-password page, so the reset page skips back past
     * validation.
     */
    @Override public void onBackPressed() {
        switch (currentPage) {
            case FORGET_LOGIN_PAGE:
                finish();
                break;
            case FORGET_PWD_PAGE:
                showLoginFragment();
                break;
            case VALIDATION_PAGE:
                onResendRequested();
                break;
            case RESET_PASSWORD_PAGE:
                onBackStep();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that flLoginContainer can be found.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        // The first page is added; every later switch uses replace, so only one page occupies the
        // container.
        LoginFragmentImpl loginFragment = new LoginFragmentImpl();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flLoginContainer, loginFragment).commit();
        currentPage = FORGET_LOGIN_PAGE;
        // Pans the window instead of resizing it, so the focused input stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
