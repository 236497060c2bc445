/*
 * Second registration step: takes the phone number passed in by RegisterAccountActivity, has the
 * user type a password twice and registers the account through DXOpenSDK. As the first field
 * changes, a strength panel updates from PasswordStrengthChecker's level. Pressing complete
 * validates both fields and sends the password's MD5 with the number. A loading dialog stays up
 * until an SDK callback dismisses it, and success toasts and opens LoginActivity. Each field's
 * clear icon clears it through onInputClick, matched by the input ids set in initViews.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.videogo.util.MD5Util;

public class ResetPasswordActivity extends AppCompatActivity implements InputEdit.ClickCallbacks {
	@BindView(R.id.ivCustomToolBarBack)
	ImageView ivCustomToolBarBack;

	@BindView(R.id.customTitleBar)
	RelativeLayout llCustomToolBar;

	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;

	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;

	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;

	@BindView(R.id.btnReset)
	Button btnReset;

	@BindView(R.id.tvPwdTip)
	TextView tvPwdTip;

	@BindView(R.id.tvForgetTitle)
	TextView tvForgetTitle;

	@BindView(R.id.llValidatePassword)
	LinearLayout llValidatePassword;

	@BindView(R.id.ivPwdLevelIco)
	ImageView ivPwdLevelIco;

	@BindView(R.id.ivPwdLevel)
	ImageView ivPwdLevel;

	@BindView(R.id.inputPasswordFirst)
	InputEdit inputPasswordFirst;

	@BindView(R.id.inputPasswordConfirm)
	InputEdit inputPasswordConfirm;

	// 密码等级
	private int pwdLevel = 0;

	/**
	 * Set once from the intent in loadIntentData and sent unchanged to the register call.
	 */
	private String phoneNumber = null;

	private CustomLoadingDialog loadingDialog = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_confirm_password);

		ButterKnife.bind(this);

		initTitleBar();

		loadIntentData();
		initViews();

	}

	private void loadIntentData() {
		// Falls back to an empty string when the key is missing, but getExtras itself is null if
		// the intent has no extras at all.
		phoneNumber = getIntent().getExtras().getString(IntentExtras.intentKeyRegisterPhoneno, "");
	}

	private void updatePasswordLevel(String password){

		// 获得密码等级
		pwdLevel = PasswordStrengthChecker.getPasswordLevel(password);
		// The level is stored before this check; an empty password only hides the panel.
		if (TextUtils.isEmpty(password)) {
			llValidatePassword.setVisibility(View.GONE);
		} else {
			llValidatePassword.setVisibility(View.VISIBLE);
			// Levels 0 to 3 each pick a bar image, icon, label and colour, with 2 and 3 sharing
			// the safe icon; any other value leaves the previous display as it was.
			switch (pwdLevel){
				case 0:
					ivPwdLevel.setImageResource(R.drawable.password_level_risk);
					ivPwdLevelIco.setImageResource(R.drawable.password_tip_risk);
					tvPwdTip.setText(R.string.risk);
					tvPwdTip.setTextColor(getResources().getColor(R.color.pwd_level_risk));
					break;
				case 1:
					ivPwdLevel.setImageResource(R.drawable.password_level_weak);
					ivPwdLevelIco.setImageResource(R.drawable.password_tip_weak);
					tvPwdTip.setText(R.string.weak);
					tvPwdTip.setTextColor(getResources().getColor(R.color.pwd_level_weak));
					break;
				case 2:
					ivPwdLevel.setImageResource(R.drawable.password_level_middle);
					ivPwdLevelIco.setImageResource(R.drawable.password_tip_safe);
					tvPwdTip.setText(R.string.middle);
					tvPwdTip.setTextColor(getResources().getColor(R.color.black));
					break;
				case 3:
					ivPwdLevel.setImageResource(R.drawable.password_level_strong);
					ivPwdLevelIco.setImageResource(R.drawable.password_tip_safe);
					tvPwdTip.setText(R.string.strong);
					tvPwdTip.setTextColor(getResources().getColor(R.color.black));
					break;
				default:
					break;
			}
		}
	}


	/**
	 * 初始化自定义标题栏
	 */
	public void initTitleBar(){
		llCustomToolBar.setBackgroundResource(R.color.bg_null);
		tvCustomToolBarTitle.setTextColor(Color.BLACK);
		tvCustomToolBarTitle.setVisibility(View.GONE);
		ivCustomToolBarBack.setImageResource(R.drawable.arrow_left_back);
		rlToolBarMenuClickArea.setVisibility(View.GONE);

		// 返回上一界面监听事件
		rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private void initViews() {

		tvForgetTitle.setText(R.string.input_pwd);
		btnReset.setText(R.string.completed);

		btnReset.setBackgroundResource(R.drawable.selector_btn_rect);
		inputPasswordFirst.setHintContent(R.string.hint_input_new_password);
		inputPasswordFirst.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
		inputPasswordFirst.setInputType(InputType.TYPE_CLASS_TEXT);

		inputPasswordConfirm.setHintContent(R.string.hint_input_new_password_again);
		inputPasswordConfirm.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
		inputPasswordConfirm.setInputType(android.text.InputType.TYPE_CLASS_TEXT);

		// These ids are the values onInputClick switches on, so they must stay 1 and 2 on both
		// sides.
		inputPasswordFirst.setCurInputId(1);
		inputPasswordConfirm.setCurInputId(2);

		inputPasswordFirst.setClickCallbacks(this);
		inputPasswordConfirm.setClickCallbacks(this);

		// Only the first field drives the strength panel; the confirm field has no validator.
		inputPasswordFirst.setListenerCallbacks(new InputEdit.InputValidator() {

			@Override
			public boolean validate(String text) {
				Log.e("ResetPasswordActivity", "PwdNewActivity afterTextChangedValidate");
				String newPwd = inputPasswordFirst.getInputText();
				updatePasswordLevel(newPwd);
				return true;
			}
		});

		// Hidden until there is text to rate.
		llValidatePassword.setVisibility(View.GONE);
	}

	@OnClick(value = { R.id.btnReset})
	public void OnCLick(View v) {
		switch (v.getId()) {
			case R.id.btnReset:
				resetPassword();
				break;
		}
	}

	private void resetPassword() {

		String newPwd = inputPasswordFirst.getInputText();
		String againNewPwd = inputPasswordConfirm.getInputText();
		// Checks stop at the first failure: either field empty, then the first field's format,
		// then equality. Only the first field is format-checked, and equality carries that check
		// over to the confirm field.
		if (TextUtils.isEmpty(newPwd)) {
			ToastUtil.showToast(this, R.string.confirm_reset_pwd_not_null);
			return;

		} else if (TextUtils.isEmpty(againNewPwd)) {

			ToastUtil.showToast(this, R.string.confirm_reset_pwd_not_null);
			return;

		} else if (!PasswordStrengthChecker.isValidPasswordFormat(newPwd)) {

			ToastUtil.showToast(this, R.string.right_password_format);
			return;

		} else if (!newPwd.equals(againNewPwd)) {

			ToastUtil.showToast(this, R.string.confirm_reset_pwd);
			return;
		}else{
			Log.e("ResetPasswordActivity", "SDDDDD");
			// Only the MD5 string of the password is passed to register, not the typed text.
			String pwdMd5 = MD5Util.getMD5String(inputPasswordFirst.getInputText());
			showLoading();
			DXOpenSDK.getInstance().register(phoneNumber, pwdMd5, new DxCallBackAdapter(){

				// Each callback hides the dialog shown just before the call; onFailed shows no
				// message, while handleError toasts the description.
				@Override
				public void onFailed() {
					hideLoading();
				}

				@Override
				public void handleSuccess(int nRestype, Object res) {
					hideLoading();
					onRegisterSuccess();
				}

				@Override
				public void handleError(int nRestype, String failDesc) {
					hideLoading();
					showMessage(failDesc);
				}
			});
		}
	}

	@Override
	public void onInputClick(int inputId) {

		// Ids come from setCurInputId in initViews; any other id is ignored.
		switch (inputId){
			case 1:
				inputPasswordFirst.clearInput();
				break;
			case 2:
				inputPasswordConfirm.clearInput();
				break;
		}
	}

	public void showMessage(String msg) {
		ToastUtil.showToast(this, msg);
	}

	public void onRegisterSuccess() {
		Log.e("ResetPasswordActivity", "onRegisterSuccess()");
		showMessage(getString(R.string.register_success));
		startActivity(new Intent(this, LoginActivity.class));
	}

	public void showLoading() {
		// One dialog is created lazily and reused on later calls; hideLoading's null check covers
		// a dismiss before any show.
		if(loadingDialog == null) {
			loadingDialog = new CustomLoadingDialog(this);
		}
		loadingDialog.show();
		loadingDialog.setMessage(R.string.wait);
	}


	public void hideLoading() {
		if(loadingDialog != null)
			loadingDialog.dismiss();
	}
}
