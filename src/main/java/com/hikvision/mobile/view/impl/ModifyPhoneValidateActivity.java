/*
 * Verifies the account holder with a validation code before a phone number change, in two phases
 * tracked by codeSentFlag. In the first phase btnNext asks the presenter for a code. onOpen() then
 * reveals the code row, starts a 90-second countdown that keeps the resend link disabled, and
 * switches to the second phase. In the second phase btnNext sends the typed code, and onSave()
 * opens ModifyPhoneNewActivity. onClose() and onResetDefaults() show and dismiss a shared wait
 * dialog.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.ConfirmCallback;
import com.hikvision.mobile.presenter.impl.ModPhonePresenterImpl2;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.view.SettingsView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class ModifyPhoneValidateActivity extends AppCompatActivity implements SettingsView {
  @BindView(R.id.ivCustomToolBarBack)
  ImageView ivCustomToolBarBack;
  @BindView(R.id.rlToolBarBackClickArea)
  RelativeLayout rlToolBarBackClickArea;
  @BindView(R.id.ivCustomToolBarMenu)
  ImageView ivCustomToolBarMenu;
  @BindView(R.id.tvCustomToolBarLeft)
  TextView tvCustomToolBarLeft;
  @BindView(R.id.tvCustomToolBarTitle)
  TextView tvCustomToolBarTitle;
  @BindView(R.id.tvCustomToolBarRight)
  TextView tvCustomToolBarRight;
  @BindView(R.id.tvMobileNum)
  TextView tvMobileNum;
  @BindView(R.id.inputValidate)
  InputEdit inputValidate;
  @BindView(R.id.tvGetValidateCode)
  TextView tvGetValidateCode;
  @BindView(R.id.tvTickSeconds)
  TextView tvTickSeconds;
  @BindView(R.id.llGetValidateCode)
  LinearLayout llGetValidateCode;
  @BindView(R.id.btnNext)
  Button btnNext;

  // 0 until a validation code has been requested successfully, then 1
  private int codeSentFlag = 0;
  /**
   * Countdown length in seconds. initCountDown multiplies it by 1000, so 90 becomes 90000 ms with
   * a tick every 1000 ms.
   */
  private int countdownSeconds = 90;
  /**
   * Built once in initCountDown, which onCreate runs before any click can reach onOpen, where the
   * timer is started.
   */
  CountDownTimer countDownTimer;
  private CustomLoadingDialog loadingDialog = null;
  private ConfirmCallback presenter = new ModPhonePresenterImpl2(this);

  private void initToolBar() {
    tvCustomToolBarTitle.setText(R.string.modify_phone_number);
    ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
    ivCustomToolBarMenu.setVisibility(View.GONE);

    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void initInput() {
    inputValidate.setHintContent(R.string.string_null);
    llGetValidateCode.setVisibility(View.GONE);
    // The resend row starts hidden and the link unclickable; only the countdown's onFinish enables
    // the link.
    tvGetValidateCode.setClickable(false);

    DX_AccountInfo accountInfo = UserInfo.getInstance().getAccountInfo();
    // Without account info the number label keeps its layout text.
    if (accountInfo != null) {
      // Mask the middle digits of the phone number
      StringBuilder phoneNum = new StringBuilder(accountInfo.phoneNo);
      // Indexes 3 to 6 become four asterisks; for an 11-digit number the first three and last four
      // digits stay visible.
      phoneNum.replace(3, 7, "****");
      tvMobileNum.setText(phoneNum.toString());
    }

    inputValidate.setListenerCallbacks(new InputEdit.InputValidator() {
      @Override public boolean validate(String input) {
        String text = inputValidate.getInputText();
        // Every edit re-evaluates the button: a code accepted by checkValidateCode enables it, and
        // anything else disables it.
        if (PasswordStrengthChecker.checkValidateCode(text)) {
          btnNext.setClickable(true);
          btnNext.setBackgroundResource(R.drawable.selector_btn_rect);
        } else {
          btnNext.setClickable(false);
          btnNext.setBackgroundResource(R.drawable.btn_cant_press);
        }

        // Before a code is sent the button is the request-code action, so an empty field must not
        // disable it. Flag 0 with empty text ends enabled; flag 1 with empty text ends disabled.
        if (codeSentFlag == 0 && TextUtils.isEmpty(text)) {
          btnNext.setClickable(true);
          btnNext.setBackgroundResource(R.drawable.selector_btn_rect);
        }
        return true;
      }
    });
  }

  private void initCountDown() {
    countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        // Integer division of the remaining milliseconds, so 89500 shows (89).
        tvTickSeconds.setText("(" + millisUntilFinished / 1000 + ")");
      }

      // When the countdown ends, the resend link takes the theme color and becomes clickable, and
      // the seconds label hides.
      @Override public void onFinish() {
        tvTickSeconds.setText("(0)");
        tvGetValidateCode.setTextColor(
            ContextCompat.getColor(ModifyPhoneValidateActivity.this, R.color.theme_color));
        tvGetValidateCode.setClickable(true);
        tvTickSeconds.setVisibility(View.GONE);
      }
    };
  }

  /**
   * btnNext requests a code while codeSentFlag is 0 and submits the typed code afterwards. The
   * resend link always requests a new code and is clickable only after the countdown ends.
   */
  @OnClick({ R.id.btnNext, R.id.tvGetValidateCode })
  public void OnCLick(View view) {
    switch (view.getId()) {
      case R.id.btnNext:
        if (codeSentFlag == 0) {
          this.presenter.onConfirm();
        } else {
          this.presenter.onConfirmed(inputValidate.getInputText());
        }
        break;
      case R.id.tvGetValidateCode:
        Log.e("PhoneValidateActivity", "tvGetValidateCode");
        this.presenter.onConfirm();
        break;
    }
  }

  /**
   * Code-sent callback. It gives btnNext the next-step label and disables it until a valid code is
   * typed, greys out and locks the resend link, and shows and starts the countdown. It then marks
   * the code as sent; the flag is never set back to 0.
   */
  @Override public void onOpen() {
    Log.e("PhoneValidateActivity", "onGetModPhoneCodeSuccess");
    llGetValidateCode.setVisibility(View.VISIBLE);
    btnNext.setText(R.string.next_step);
    btnNext.setClickable(false);
    btnNext.setBackgroundResource(R.drawable.btn_cant_press);
    tvGetValidateCode.setTextColor(
        ContextCompat.getColor(ModifyPhoneValidateActivity.this, R.color.assist_gray));
    tvGetValidateCode.setClickable(false);
    tvTickSeconds.setVisibility(View.VISIBLE);
    countDownTimer.start();
    codeSentFlag = 1;
  }

  /**
   * Overloads Activity.setTitle with a String parameter, so presenter messages appear as toasts
   * and the toolbar title is unchanged.
   */
  @Override public void setTitle(String title) {
    Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
  }

  /**
   * Code accepted; moves on to entering the new number.
   */
  @Override public void onSave() {
    Log.e("PhoneValidateActivity", "onCheckModPhoneCodeSuccess");
    Intent intent = new Intent(this, ModifyPhoneNewActivity.class);
    startActivity(intent);
  }

  /**
   * Shows the wait dialog, creating it once and reusing it.
   */
  @Override public void onClose() {
    if (loadingDialog == null) {
      loadingDialog = new CustomLoadingDialog(this);
    }
    loadingDialog.show();
    loadingDialog.setMessage(R.string.wait);
  }

  @Override public void onResetDefaults() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_phone_validate);
    ButterKnife.bind(this);

    initToolBar();
    // initCountDown must come before initInput and any click, since onOpen starts the timer it
    // creates.
    initCountDown();
    initInput();
  }
}
