/*
 * Second step of changing the password: the user types a new password twice, a strength meter
 * under the first field updates on every edit, and the completed button runs local checks before
 * handing the password to the presenter. The presenter answers through the ProgressView methods:
 * hide() shows a shared wait dialog, onCancel() dismisses it, setMessage() toasts an error, and
 * show() handles success by saving an MD5 of the new password and opening the next screen. The
 * extras read in onCreate are the old password and flowType, and they decide both the same-as-old
 * check and where success leads.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.ShareCallback;
import com.hikvision.mobile.presenter.impl.ModPasswordPresenterImpl;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.view.ProgressView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.videogo.util.MD5Util;

/**
 * 修改密码---输入新密码页面
 */

public class ModifyPasswordNewActivity extends AppCompatActivity implements ProgressView, InputEdit.ClickCallbacks {
  /**
   * Which flow opened this screen, read from the intent. 0 enables the same-as-old check in
   * OnCLick and sends success to UserInfoActivity. 1 sets the account's pwdStatus and goes to
   * MainActivity. With any other value the screen stays put after success.
   */
  private int flowType = 0;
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
  @BindView(R.id.inputNewPassword)
  InputEdit inputNewPassword;
  @BindView(R.id.inputNewPasswordAgain)
  InputEdit inputNewPasswordAgain;
  @BindView(R.id.ivPwdLevel)
  ImageView ivPwdLevel;
  @BindView(R.id.ivPwdLevelIco)
  ImageView ivPwdLevelIco;
  @BindView(R.id.tvPwdTip)
  TextView tvPwdTip;
  @BindView(R.id.llPwdLevel)
  LinearLayout llPwdLevel;

  /**
   * Built with this activity as its view at construction, so it exists before onCreate; it is only
   * used from OnCLick, after the views are bound.
   */
  private ShareCallback presenter = new ModPasswordPresenterImpl(this);
  /**
   * Plain text of the current password passed by ModifyPasswordOldActivity; an absent extra leaves
   * an empty string.
   */
  private String oldPassword = null;
  private CustomLoadingDialog loadingDialog = null;
  /**
   * Strength of the first field as last computed by showPasswordLevel. OnCLick reads this value
   * instead of recomputing it, so it is only as fresh as the last text change, and it stays 0
   * until the user types.
   */
  private int pwdLevel = 0;



  /**
   * Stores the level before the empty check, so pwdLevel follows even a cleared field. Empty text
   * hides the meter; otherwise the meter picks image, icon, label and color by level, and the two
   * upper levels share the safe icon and black text. A level outside 0 to 3 leaves the previous
   * meter contents showing.
   */
  private void showPasswordLevel(String pwd) {
    pwdLevel = PasswordStrengthChecker.getPasswordLevel(pwd);

    if (TextUtils.isEmpty(pwd)) {
      llPwdLevel.setVisibility(View.GONE);
    } else {
      llPwdLevel.setVisibility(View.VISIBLE);

      // 0: risk, 1: weak, 2: middle, 3: strong
      switch (pwdLevel) {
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
      }
    }

  }

  /**
   * Reads the extras set by the caller; the defaults make a missing flow type behave as flow 0.
   */
  private void loadIntentExtras() {
    Bundle extras = getIntent().getExtras();
    oldPassword = extras.getString(IntentExtras.intentKeyModifyPasswordOldPassword, "");
    flowType = extras.getInt(IntentExtras.intentKeyModifyPasswordFrom, 0);
  }

  private void initToolBar() {
    ivCustomToolBarBack.setVisibility(View.VISIBLE);
    ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
    ivCustomToolBarMenu.setVisibility(View.GONE);
    tvCustomToolBarLeft.setVisibility(View.GONE);

    tvCustomToolBarTitle.setText(R.string.modify_password);

    tvCustomToolBarRight.setVisibility(View.VISIBLE);
    tvCustomToolBarRight.setText(R.string.completed);
    // The whole click area, not just the arrow, triggers back navigation.
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void initInputs() {
    inputNewPassword.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
    inputNewPassword.setHintContent(R.string.hint_input_new_password);
    inputNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    inputNewPasswordAgain.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
    inputNewPasswordAgain.setHintContent(R.string.hint_input_new_password_again);
    inputNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT);

    // These ids come back as the type argument of onInputClick, which uses them to clear the
    // matching field.
    inputNewPassword.setCurInputId(1);
    inputNewPasswordAgain.setCurInputId(2);

    inputNewPassword.setClickCallbacks(this);
    inputNewPasswordAgain.setClickCallbacks(this);

    // Used only to refresh the strength meter on each change; it always returns true, so it never
    // rejects input.
    inputNewPassword.setListenerCallbacks(new InputEdit.InputValidator() {
      @Override
      public boolean validate(String text) {
        Log.e("PasswordNewActivity", "PwdNewActivity afterTextChangedValidate");
        String pwd = inputNewPassword.getInputText();
        showPasswordLevel(pwd);

        return true;
      }
    });

    // The meter starts hidden until the first non-empty text arrives.
    llPwdLevel.setVisibility(View.GONE);
  }

  /**
   * Checks run in order and stop at the first failure, each showing one message; the presenter is
   * called only when all pass. Example: new 'abc1' typed twice, old 'abc1', flowType 0 gives the
   * same-as-old message. With flowType 1 that check is skipped, and the format and strength checks
   * decide.
   */
  @OnClick(R.id.tvCustomToolBarRight)
  public void OnCLick(View view) {
    String newPassword = inputNewPassword.getInputText();
    String newPasswordAgain = inputNewPasswordAgain.getInputText();

    if (newPassword.isEmpty()) {
      setMessage(getResources().getText(R.string.tip_new_password_empty).toString());
    } else if (newPasswordAgain.isEmpty()) {
      Toast.makeText(this, getResources().getText(R.string.tip_new_password_again_empty), Toast.LENGTH_SHORT).show();
    } else if (!newPassword.equals(newPasswordAgain)) {
      Toast.makeText(this, getResources().getText(R.string.tip_twice_input_password_not_equal), Toast.LENGTH_SHORT).show();
    } else if (newPassword.equals(oldPassword) && flowType == 0) {
      setMessage(getResources().getText(R.string.tip_new_password_same_as_old).toString());
    } else if ( !PasswordStrengthChecker.isValidPasswordFormat(newPassword)) {
      setMessage(getResources().getText(R.string.right_password_format).toString());
    } else if (pwdLevel == 0) {
      setMessage(getResources().getText(R.string.password_not_secure).toString());
    } else {
      presenter.onShare(newPassword);
    }

  }

  /**
   * Success callback. The stored hash is taken from the field's current text, so it relies on the
   * field being unchanged since submission.
   */
  @Override
  public void show() {
    Log.e("TAG", "checkPassword success!");
    setMessage(getResources().getText(R.string.tip_modify_password_success).toString());

    PrefsUtil.putPreference("Password", MD5Util.getMD5String(inputNewPassword.getInputText()));

    // 修改密码成功,恢复到最初页面
    if (flowType == 0) {
      Intent intent1 = new Intent(this, UserInfoActivity.class);
      startActivity(intent1);
    } else if (flowType == 1) {
      UserInfo.getInstance().getAccountInfo().pwdStatus = 1;
      Intent intent2 = new Intent(this, MainActivity.class);
      startActivity(intent2);
    }

  }

  /**
   * type is the id assigned with setCurInputId: 1 clears the first field, 2 clears the second, and
   * other values are ignored.
   */
  @Override
  public void onInputClick(int type) {
    switch (type) {
      case 1:
        inputNewPassword.clearInput();
        break;
      case 2:
        inputNewPasswordAgain.clearInput();
        break;
    }
  }

  /**
   * Shared error path for presenter errors and most local checks; it logs the same failure tag
   * whatever the message.
   */
  @Override
  public void setMessage(String message) {
    Log.e("TAG", "checkPassword failed!");
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows the wait dialog, creating it once and reusing it for later requests.
   */
  @Override
  public void hide() {
    if (loadingDialog == null) {
      loadingDialog = new CustomLoadingDialog(this);
    }
    loadingDialog.show();
    loadingDialog.setMessage(R.string.wait);
  }

  /**
   * Dismisses the dialog only if it was ever created, so a call before the first request does
   * nothing.
   */
  @Override
  public void onCancel() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_password_new);
    // Binding must come before the init methods, since they all use the bound views.
    ButterKnife.bind(this);

    initToolBar();
    loadIntentExtras();
    initInputs();
  }
}
