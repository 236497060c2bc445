/*
 * Shows the login form, fills it from stored preferences and passes user actions to a
 * LoginPresenterImpl created in onCreateView. The presenter talks back through the PlayerView
 * methods. getStreams hands it the account and password, and enterFullScreen and exitFullScreen
 * show and hide a waiting dialog. setSource and seekTo show toasts, play opens the forget-password
 * page through the host activity, and pause starts MainActivity and closes the host. The layout
 * holds two input sets, the InputEdit widgets and the plain EditTexts; getStreams reads
 * credentials only from the EditTexts. onAttach requires a host that implements
 * ForgetPasswordListener.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.ToggleCallback;
import com.hikvision.mobile.presenter.impl.LoginPresenterImpl;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.view.PlayerView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

/**
 * Displays the login form with account and password inputs and a forget-password link.
 */
public class LoginFragmentImpl extends Fragment implements PlayerView, InputEdit.ClickCallbacks, InputEdit.ImeOptionsCallbacks {
    @BindView(R.id.rlToolBarBackClickArea) RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.ivCustomToolBarBack) ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle) TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea) RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.customTitleBar) RelativeLayout llCustomToolBar;
    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.ivPwdHide) ImageView ivPwdHide;
    @BindView(R.id.tvForgetLogin) TextView tvForgetLogin;
    @BindView(R.id.llAccountPwd) LinearLayout llAccountPwd;
    @BindView(R.id.ivPwdClear) ImageView ivPwdClear;
    @BindView(R.id.ivAccountClear) ImageView ivAccountClear;
    @BindView(R.id.inputUserId) InputEdit inputUserId;
    @BindView(R.id.inputValidateCode) InputEdit inputPassword;
    @BindView(R.id.btnLogin) Button btnLogin;
    @BindView(R.id.tvRegisterLogin) TextView tvRegisterLogin;
    @BindView(R.id.etAccount) EditText etAccount;
    @BindView(R.id.etPassword) EditText etPassword;
    /**
     * Tracks the visibility of the InputEdit password for onInputClick; it is separate from
     * passwordHidden, which tracks the EditText password.
     */
    private boolean passwordShown = false;
    private ToggleCallback presenter;
    private ForgetPasswordListener host;
    /**
     * Password loaded from preferences by isPlaying; getStreams(true) prefers it over the typed
     * text when it is non-empty.
     */
    private String savedPassword = null;
    private CustomLoadingDialog loadingDialog = null;
    private boolean passwordHidden = true;
    private EditorActionHandler editorActionHandler = new EditorActionHandler();

    public interface ForgetPasswordListener {
        void onForgetPasswordRequested();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        initViews();
        return view;
    }

    /**
     * Resets the presenter's checked state to false each time the page returns to the front; the
     * login button sets it to true.
     */
    @Override public void onResume() {
        super.onResume();
        presenter.setChecked(false);
    }

    private void initPresenter() {
        presenter = new LoginPresenterImpl(this);
    }

    /**
     * isPlaying runs last, so the prefilled text goes into inputs that the two setup methods have
     * already configured.
     */
    private void initViews() {
        hideToolBar();
        setupInputViews();
        setupEditViews();
        tvRegisterLogin.setVisibility(View.GONE);
        // With the register link gone, the forget-password link loses its left margin; the cast
        // requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvForgetLogin.getLayoutParams();
        layoutParams.leftMargin = 0;
        tvForgetLogin.setLayoutParams(layoutParams);
        isPlaying();
    }

    private void hideToolBar() {
        llCustomToolBar.setVisibility(View.GONE);
    }

    private void setupInputViews() {
        btnLogin.setText(R.string.login);
        inputUserId.setLeftImage(R.drawable.user_login, R.drawable.user_login);
        inputUserId.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
        inputPassword.setLeftImage(R.drawable.password_login, R.drawable.password_login);
        inputPassword.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
        inputUserId.setSingleLineMode();
        inputPassword.setSingleLineMode();
        // These ids are the values onInputClick receives: 1 clears the user id and 2 toggles
        // password visibility.
        inputUserId.setCurInputId(1);
        inputPassword.setCurInputId(2);
        // Type 1 matches the state that onInputClick restores when passwordShown goes back to
        // false.
        inputPassword.setInputType(1);
        inputUserId.setIMEOptions(EditorInfo.IME_ACTION_NEXT);
        inputPassword.setIMEOptions(EditorInfo.IME_ACTION_DONE);
        inputUserId.setHintContent(R.string.user_id);
        inputPassword.setHintContent(R.string.user_pwd);
        inputUserId.setClickCallbacks(this);
        inputPassword.setClickCallbacks(this);
        inputUserId.setImeOptionsCallbacks(this);
        inputPassword.setImeOptionsCallbacks(this);
    }

    private void setupEditViews() {
        etPassword.setSingleLine();
        etAccount.setSingleLine();
        etPassword.setImeActionLabel("登录", EditorInfo.IME_ACTION_DONE);
        etAccount.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Both EditTexts share one handler, so Next on the account field and Done on the password
        // field go through onNextAction and onDoneAction.
        etPassword.setOnEditorActionListener(editorActionHandler);
        etAccount.setOnEditorActionListener(editorActionHandler);
        // setup the password
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPwdHide.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Switches between plain and masked display, swaps the icon to match and puts the
                // caret back at the end of the text.
                if (passwordHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                    ivPwdHide.setImageResource(R.drawable.show_icon);
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordHidden = true;
                    ivPwdHide.setImageResource(R.drawable.show_icon_over);
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        ivAccountClear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                etAccount.setText("");
            }
        });
        ivPwdClear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                etPassword.setText("");
            }
        });
    }

    @Override public void play() {
        if (host != null) host.onForgetPasswordRequested();
    }

    @Override public void onInputClick(int mInputId) {
        if (mInputId == 1) {
            inputUserId.clearInput();
        } else if (mInputId == 2) {
            // Example: the first tap sets input type 2 with the show_icon image; the second tap
            // restores type 1 with show_icon_over.
            if (!passwordShown) {
                inputPassword.setInputType(2);
                inputPassword.setRightImage(R.drawable.show_icon, R.drawable.show_icon);
                passwordShown = true;
            } else {
                inputPassword.setInputType(1);
                inputPassword.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
                passwordShown = false;
            }
        }
    }

    @Override public void setSource(String url) {
        // Shows the given text as a short toast; seekTo and onDoneAction also use it for messages.
        Toast.makeText(getActivity(), url, Toast.LENGTH_SHORT).show();
    }

    /**
     * Element 0 is the account text. Element 1 is the typed password, unless mQualitys is true and
     * a non-empty saved password exists. Example: with saved "abc123" and typed "xyz", true gives
     * [account, "abc123"] and false gives [account, "xyz"].
     */
    @Override public String[] getStreams(boolean mQualitys) {
        String[] rst = new String[2];
        rst[0] = etAccount.getText().toString();
        if (!mQualitys) rst[1] = etPassword.getText().toString();
        else {
            if (null == savedPassword || 0 == savedPassword.length()) rst[1] = etPassword.getText().toString();
            else rst[1] = savedPassword;
        }
        return rst;
    }

    /**
     * Treats the id as a string resource and toasts its text.
     */
    @Override public void seekTo(int mQualityId) {
        setSource(getString(mQualityId));
    }

    @Override public void pause() {
        // Opens MainActivity and finishes the host activity, so the login page is left behind.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * Reads UserName and Password from preferences, with empty defaults. When both are non-null,
     * even if empty, both input sets are filled, savedPassword is set and true is returned.
     * Otherwise only a non-empty user name is filled and false is returned.
     */
    @Override public boolean isPlaying() {
        String userName = (String) PrefsUtil.getPreference("UserName", "");
        String password = (String) PrefsUtil.getPreference("Password", "");
        boolean ifHasPwd;
        if (userName != null && password != null) {
            inputUserId.setInputEditText(userName);
            inputPassword.setInputEditText(password);
            etAccount.setText(userName);
            etAccount.setSelection(userName.length());
            etPassword.setText(password);
            this.savedPassword = password;
            ifHasPwd = true;
        } else {
            if (null != userName && 0 != userName.length()) {
                inputUserId.setInputEditText(userName);
                etAccount.setText(userName);
                etAccount.setSelection(userName.length());
            }
            ifHasPwd = false;
        }
        return ifHasPwd;
    }

    @Override public boolean isFullScreen() {
        // Reads the intentUserCenterLogout extra from the host's launching intent; the result is
        // false when the extra is absent.
        return getActivity().getIntent().getBooleanExtra(IntentExtras.intentUserCenterLogout, false);
    }

    @Override public void enterFullScreen() {
        // The dialog is created once and reused on later calls; exitFullScreen dismisses it only
        // if it exists.
        if (loadingDialog == null) loadingDialog = new CustomLoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.wait));
        loadingDialog.show();
    }

    @Override public void exitFullScreen() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement ForgetPasswordListener;
        // play depends on this host.
        this.host = (ForgetPasswordListener) activity;
    }

    @OnClick({ R.id.btnLogin, R.id.tvRegisterLogin, R.id.tvForgetLogin }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                presenter.setChecked(true);
                break;
            case R.id.tvRegisterLogin:
                startActivity(new Intent(getActivity(), RegisterAccountActivity.class));
                break;
            case R.id.tvForgetLogin:
                // The forget-password link is passed to the presenter's onOpen; this branch does
                // not call the host directly, only play does.
                if (presenter != null) presenter.onOpen();
                break;
        }
    }

    @Override public void onNextAction() {
        etPassword.requestFocus();
    }

    @Override public void onDoneAction() {
        // Only passwords of six or more characters reach presenter.onClose; a five-character entry
        // shows the right_password_format toast instead.
        if (etPassword.getText().length() >= 6) {
            presenter.onClose();
        } else {
            setSource(getResources().getString(R.string.right_password_format));
        }
    }

    private class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    onNextAction();
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    onDoneAction();
                    break;
            }
            // Returning true consumes every editor action, including those that match neither
            // case, so the keyboard's default handling is skipped.
            return true;
        }
    }
}
