/*
 * Drives the reset-password step. It is created through newInstance with a phone number and
 * verification code, inflates its layout, binds views and builds a ResetPasswordPresenterImpl
 * around itself. As the presenter's view it answers getDates with both typed passwords plus the
 * phone and code, shows tips as toasts, and forwards showList and showLoading to the host's
 * ResetPasswordCallback as back and next steps. refresh wires both InputEdit fields to this
 * fragment, and the first field's listener recomputes passwordLevel; onClick then gates
 * presenter.onRetry on that level and on password length.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.presenter.ControlCallback;
import com.hikvision.mobile.presenter.impl.ResetPasswordPresenterImpl;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.view.RecordView;
import com.hikvision.mobile.widget.InputEdit;

public class ResetPasswordFragmentImpl extends Fragment implements RecordView, InputEdit.ClickCallbacks, InputEdit.InputValidator {
    @BindView(R.id.customTitleBar)
    RelativeLayout llCustomToolBar;//整个Toolbar

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;//标题

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;//返回键区域
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;//返回键图标

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;//扩展按钮区域

    //密码复杂度提示框
    @BindView(R.id.llValidatePassword)
    LinearLayout llValidatePassword;
    @BindView(R.id.tvPwdTip)
    TextView tvPwdTip;
    @BindView(R.id.ivPwdLevel)
    ImageView ivPwdLevel;
    @BindView(R.id.ivPwdLevelIco)
    ImageView ivPwdLevelIco;

    @BindView(R.id.inputPasswordFirst)
    InputEdit inputPasswordFirst;//密码输入框
    @BindView(R.id.inputPasswordConfirm)
    InputEdit inputPasswordConfirm;//重复密码输入框

    @BindView(R.id.btnReset)
    Button btnReset;//重置按钮

    private ControlCallback presenter;// 声明Presenter

    private String mobileNumber;//手机号

    private String validateCode;//验证码


    private ResetPasswordCallback callback;

    /**
     * Implemented by the host activity; onAttach casts the host to this type, so a host that lacks
     * it throws ClassCastException on attach.
     */
    interface ResetPasswordCallback {
        void onNextStep();

        void onBackStep();
    }

    /**
     * Any array whose length is not exactly 2 stores empty strings under both keys, so a
     * one-element array loses its value. The array itself must be non-null, since its length is
     * read first.
     */
    public static ResetPasswordFragmentImpl newInstance(String[] phoneAndCode) {
        Bundle args = new Bundle();
        if (phoneAndCode.length == 2) {
            args.putString("mobile_number", phoneAndCode[0]);
            args.putString("validate_code", phoneAndCode[1]);
        } else {
            args.putString("mobile_number", "");
            args.putString("validate_code", "");
        }
        ResetPasswordFragmentImpl instance = new ResetPasswordFragmentImpl();
        instance.setArguments(args);
        return instance;
    }


    //两个密码输入框当前是否显示明文
    private boolean firstPasswordVisible = false;
    private boolean confirmPasswordVisible = false;

    //密码强度
    private int passwordLevel = 0;

    /**
     * 显示密码强度
     *
     * @param password 输入的密码
     */
    private void updatePasswordLevel(String password) {
        // The level is stored before the empty check, so onClick sees the checker's result for an
        // empty password too, while the meter is only hidden.
        passwordLevel = PasswordStrengthChecker.getPasswordLevel(password);
        if (TextUtils.isEmpty(password)) {
            llValidatePassword.setVisibility(View.GONE);
        } else {
            llValidatePassword.setVisibility(View.VISIBLE);
            // Levels 3 to 0 each pick a bar image, an icon, a label and a text color; 3 and 2
            // share the safe icon and black text. Any other value falls to default and leaves the
            // previous images and text in place.
            switch (passwordLevel) {
                case 3:
                    ivPwdLevel.setImageResource(R.drawable.password_level_strong);
                    ivPwdLevelIco.setImageResource(R.drawable.password_tip_safe);
                    tvPwdTip.setText(R.string.strong);
                    tvPwdTip.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2:
                    ivPwdLevel.setImageResource(R.drawable.password_level_middle);
                    ivPwdLevelIco.setImageResource(R.drawable.password_tip_safe);
                    tvPwdTip.setText(R.string.middle);
                    tvPwdTip.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    ivPwdLevel.setImageResource(R.drawable.password_level_weak);
                    ivPwdLevelIco.setImageResource(R.drawable.password_tip_weak);
                    tvPwdTip.setText(R.string.weak);
                    tvPwdTip.setTextColor(getResources().getColor(R.color.pwd_level_weak));
                    break;
                case 0:
                    ivPwdLevel.setImageResource(R.drawable.password_level_risk);
                    ivPwdLevelIco.setImageResource(R.drawable.password_tip_risk);
                    tvPwdTip.setText(R.string.risk);
                    tvPwdTip.setTextColor(getResources().getColor(R.color.pwd_level_risk));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Runs onPlay and then onPausePlay before the arguments are read, so a getDates call made
        // during them would return null phone and code.
        presenter = new ResetPasswordPresenterImpl(this);
        presenter.onPlay();

        presenter.onPausePlay();

        //获取Activity传过来的手机号和验证码
        Bundle bundle = ResetPasswordFragmentImpl.this.getArguments();
        mobileNumber = bundle.getString("mobile_number");
        validateCode = bundle.getString("validate_code");

        //隐藏密码强度的显示条
        llValidatePassword.setVisibility(View.GONE);
    }


    @Override
    public void onEmpty() {
        // Keeps only the back arrow on the toolbar, hiding the title and menu area; the back
        // area's click calls presenter.onStopPlay once the presenter exists.
        llCustomToolBar.setBackgroundResource(R.color.bg_null);
        tvCustomToolBarTitle.setTextColor(Color.BLACK);
        tvCustomToolBarTitle.setVisibility(View.GONE);
        ivCustomToolBarBack.setImageResource(R.drawable.arrow_left_back);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onStopPlay();
                }
            }
        });
    }

    @Override
    public void onInputClick(int inputId) {
        // Ids 1 and 2 are those assigned to the fields in refresh; other ids are ignored. Tapping
        // the first field's icon while its flag is false applies type 2, shows show_icon and sets
        // the flag.
        if (inputId == 1) {
            if (!firstPasswordVisible) {
                inputPasswordFirst.setInputType(2);
                inputPasswordFirst.setRightImage(R.drawable.show_icon, R.drawable.show_icon);
                firstPasswordVisible = true;
            } else {
                inputPasswordFirst.setInputType(1);
                inputPasswordFirst.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
                firstPasswordVisible = false;
            }
        } else if (inputId == 2) {
            if (!confirmPasswordVisible) {
                inputPasswordConfirm.setInputType(2);
                inputPasswordConfirm.setRightImage(R.drawable.show_icon, R.drawable.show_icon);
                confirmPasswordVisible = true;
            } else {
                inputPasswordConfirm.setInputType(1);
                inputPasswordConfirm.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
                confirmPasswordVisible = false;
            }
        }
    }

    @Override
    public boolean validate(String content) {
        return true;
    }

    @Override
    public void setDate(String tip) {
        // selectRecord and onClick route their messages through this short toast.
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getRecordName(int recordId) {
        return getString(recordId);
    }

    /**
     * Sets the button label, then gives both fields the show_icon_over icon and input type 1 to
     * match their false visibility flags, the ids 1 and 2 that onInputClick switches on, hints and
     * click callbacks. The first field's listener reads that field's current text and recalculates
     * the level each time it is invoked, always returning true.
     */
    @Override
    public void refresh() {
        btnReset.setText(R.string.completed);
        inputPasswordFirst.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
        inputPasswordConfirm.setRightImage(R.drawable.show_icon_over, R.drawable.show_icon_over);
        inputPasswordFirst.setCurInputId(1);
        inputPasswordConfirm.setCurInputId(2);
        inputPasswordFirst.setSingleLineMode();
        inputPasswordConfirm.setSingleLineMode();
        inputPasswordFirst.setInputType(1);
        inputPasswordConfirm.setInputType(1);
        inputPasswordFirst.setHintContent(R.string.input_pwd);
        inputPasswordConfirm.setHintContent(R.string.confirm_pwd);
        inputPasswordFirst.setClickCallbacks(this);
        inputPasswordConfirm.setClickCallbacks(this);
        inputPasswordFirst.setListenerCallbacks(new InputEdit.InputValidator() {
            @Override
            public boolean validate(String content) {
                String passwords = ResetPasswordFragmentImpl.this.inputPasswordFirst.getInputText();
                updatePasswordLevel(passwords);
                return true;
            }
        });
        inputPasswordConfirm.setListenerCallbacks(this);
    }

    @Override
    public void selectRecord(int recordId) {
        // getString resolves the id, so recordId must name a string resource.
        setDate(getString(recordId));
    }

    /**
     * Nothing happens when no callback was attached.
     */
    @Override
    public void showList() {
        if (callback != null) {
            callback.onBackStep();
        }
    }

    @Override
    public void showLoading() {

        if (callback != null) {
            callback.onNextStep();
        }
    }

    @Override
    public String[] getDates() {
        // Fixed order: first password, confirmation, phone number, verification code.
        String[] date = new String[]{inputPasswordFirst.getInputText(), inputPasswordConfirm.getInputText(), mobileNumber, validateCode};
        return date;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        callback = (ResetPasswordCallback) context;
    }

    /**
     * 提交重置密码，密码强度过低或长度不足时给出提示
     */
    @OnClick(R.id.btnReset)
    public void onClick() {
        // presenter stays null until onCreateView runs initData, and then the click does nothing.
        // Level 0 is rejected first; otherwise the first password needs more than 3 characters, so
        // four characters reach onRetry while three get the format tip. The confirmation text is
        // not compared here.
        if (presenter != null) {
            if (passwordLevel == 0) {
                String errorLevelPwd = getString(R.string.password_not_secure).toString();
                setDate(errorLevelPwd);
            } else {
                if (inputPasswordFirst.getInputText().length() > 3) {
                    presenter.onRetry();
                } else {
                    setDate(getString(R.string.right_password_format));
                }
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_password, container, false);

        // Binding must come before initData, which hides llValidatePassword through its bound
        // reference.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }
}
