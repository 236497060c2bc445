/*
 * First registration step: the user enters a phone number, requests an SMS code, types it in, and
 * then the code is checked before ResetPasswordActivity opens with that number. User actions go to
 * RegisterSmsPresenter, which answers through the DeviceView methods. One toasts a message, one
 * starts the resend countdown, one opens the next screen, and two show and hide a shared loading
 * dialog. A single 90-second CountDownTimer, built in onCreate, keeps the SMS link disabled while
 * it runs.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.impl.RegisterSmsPresenter;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.DeviceView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class RegisterAccountActivity extends AppCompatActivity implements DeviceView {

	private int countdownSeconds = 90;

	CountDownTimer countDownTimer;

	private CustomLoadingDialog loadingDialog = null;

	@BindView(R.id.inputPhoneNum)
	InputEdit inputPhoneNum;

	@BindView(R.id.inputValidateCode)
	InputEdit inputValidateCode;

	@BindView(R.id.btnNext)
	Button btnNext;

	@BindView(R.id.ivCustomToolBarBack)
	ImageView ivCustomToolBarBack;

	@BindView(R.id.ivCustomToolBarMenu)
	ImageView ivCustomToolBarMenu;

	@BindView(R.id.customTitleBar)
	RelativeLayout customTitleBar;

	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;

	@BindView(R.id.tvCustomToolBarLeft)
	TextView tvCustomToolBarLeft;

	@BindView(R.id.tvCustomToolBarRight)
	TextView tvCustomToolBarRight;

	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;

	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;

	@BindView(R.id.tvGetValidateCode)
	TextView tvGetValidateCode;

	@BindView(R.id.tvRegisterTitle)
	TextView tvRegisterTitle;

	/**
	 * Built with this activity as its DeviceView when the object is constructed; the DeviceView
	 * methods below touch bound views, so they rely on onCreate having run.
	 */
	private RegisterSmsPresenter presenter = new RegisterSmsPresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_account);
		// Fills the @BindView fields; every init call after it reads those fields, so it must come
		// first.
		ButterKnife.bind(this);
		initTitleBar();
		initInputView();
		initCountDownTimer();
	}

	private void initInputView() {
		inputPhoneNum.setHintContent(R.string.string_null);
		inputValidateCode.setHintContent(R.string.validation_code);

		btnNext.setClickable(false);
		btnNext.setBackgroundResource(R.drawable.btn_cant_press);

		inputValidateCode.setListenerCallbacks(new InputEdit.InputValidator() {

			@Override
			public boolean validate(String text) {
				// Reads the field's current text rather than the parameter, enables next only when
				// checkValidateCode passes, and returns true whatever the result.
				if (PasswordStrengthChecker.checkValidateCode(inputValidateCode.getInputText())) {
					btnNext.setClickable(true);
					btnNext.setBackgroundResource(R.drawable.selector_btn_rect);
				}else{
					btnNext.setClickable(false);
					btnNext.setBackgroundResource(R.drawable.btn_cant_press);
				}
				return true;
			}
		});
	}

	private void initCountDownTimer() {
		// 90000 ms in total with one tick per 1000 ms; onTick shows whole seconds by integer
		// division, so 89600 ms shows as (89).
		countDownTimer = new CountDownTimer(90000, 1000) {

			public void onTick(long millisUntilFinished) {
				tvGetValidateCode.setText(getString(R.string.regain_validate_code) + "(" + millisUntilFinished / 1000 + ")");
			}

			// Restores the label, theme colour and clickability that showNoDevice took away, so a
			// new code can be requested.
			public void onFinish() {
				tvGetValidateCode.setText(R.string.send_sms_validate_code);
				tvGetValidateCode.setTextColor(ContextCompat.getColor(RegisterAccountActivity.this, R.color.theme_color));
				tvGetValidateCode.setClickable(true);
			}
		};
	}

	@OnClick(value = {R.id.btnNext, R.id.tvGetValidateCode})
	public void OnCLick(View v) {
		switch (v.getId()) {
			case R.id.btnNext:
				presenter.checkRegisterSms(inputPhoneNum.getInputText(), inputValidateCode.getInputText());
				break;
			case R.id.tvGetValidateCode:
				// A code is only requested for text that passes isMobileNumber; otherwise a toast
				// asks for a valid number and nothing is sent.
				if (!PasswordStrengthChecker.isMobileNumber(inputPhoneNum.getInputText())) {
					ToastUtil.showToast(this, R.string.right_phone_num);
				} else {
					presenter.requestRegisterSms(inputPhoneNum.getInputText());
				}
				break;
		}
	}


	/**
	 * Passes the entered number under intentKeyRegisterPhoneno, the key ResetPasswordActivity
	 * reads in loadIntentData; this activity stays on the back stack.
	 */
	@Override
	public void showScanning() {
		Log.e("RegisterAccount", "onCheckRegisterSuccess");
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		intent.putExtra(IntentExtras.intentKeyRegisterPhoneno, inputPhoneNum.getInputText());
		startActivity(intent);
	}


	@Override
	public void showDevice(String msg) {
		ToastUtil.showToast(this, msg);
	}


	/**
	 * Greys and disables the SMS link and starts the 90-second countdown; onFinish undoes this
	 * when the countdown ends.
	 */
	@Override
	public void showNoDevice() {

		Log.e("RegisterAccount", "onGetRegisterSmsSuccess");

		btnNext.setBackgroundResource(R.drawable.btn_cant_press);
		tvGetValidateCode.setTextColor(ContextCompat.getColor(this, R.color.assist_gray));
		tvGetValidateCode.setClickable(false);

		countDownTimer.start();
	}

	/**
	 * Creates one loading dialog lazily and reuses it on later calls; onRefresh dismisses that
	 * same instance and skips it while it is still null.
	 */
	@Override
	public void stopScan() {
		if(loadingDialog == null) {
			loadingDialog = new CustomLoadingDialog(this);
		}
		loadingDialog.show();
		loadingDialog.setMessage(R.string.wait);
	}

	@Override
	public void onRefresh() {
		if(loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 初始化自定义标题栏
	 */
	public void initTitleBar(){
		customTitleBar.setBackgroundResource(R.color.bg_null);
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


}
