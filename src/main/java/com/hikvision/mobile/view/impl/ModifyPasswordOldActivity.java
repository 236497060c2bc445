/*
 * First step of a password-protected change: the user enters the current login password, the next
 * button checks it is non-empty and passes it to CheckPasswordPresenterImpl, and the presenter
 * answers through the ErrorView methods. One screen serves two flows, chosen by an intent extra.
 * On success, type 0 opens ModifyPasswordNewActivity with the entered password, and any other type
 * opens ModifyPhoneNewActivity. hideRetry() shows a lazily created wait dialog and onRetryClick()
 * dismisses it.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.presenter.DeleteCallback;
import com.hikvision.mobile.presenter.impl.CheckPasswordPresenterImpl;
import com.hikvision.mobile.view.ErrorView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class ModifyPasswordOldActivity extends AppCompatActivity
    implements ErrorView, InputEdit.ClickCallbacks {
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
  @BindView(R.id.tvBoldTitle)
  TextView tvBoldTitle;
  @BindView(R.id.inputOldPassword)
  InputEdit inputOldPassword;

  /**
   * Created at the end of onCreate, after binding, so it stays null until the screen is set up.
   */
  private DeleteCallback presenter = null;
  private CustomLoadingDialog loadingDialog = null;
  // 0: modify password, 1: modify phone number
  private int type = 0;

  private void initToolBar() {
    ivCustomToolBarBack.setVisibility(View.VISIBLE);
    ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
    ivCustomToolBarMenu.setVisibility(View.GONE);
    tvCustomToolBarLeft.setVisibility(View.GONE);

    tvCustomToolBarTitle.setText(R.string.modify_password);

    tvCustomToolBarRight.setVisibility(View.VISIBLE);
    tvCustomToolBarRight.setText(R.string.next_step);
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void initFromIntent() {
    // A missing extra means 0. This must run after initToolBar, because it overwrites the title
    // that initToolBar sets.
    type = getIntent().getIntExtra(IntentExtras.intentKeyValidatePasswordFrom, 0);
    if (type == 1) {
      tvCustomToolBarTitle.setText(R.string.modify_phone_number);
      tvBoldTitle.setText(R.string.please_input_login_password);
    }
  }

  private void initInput() {
    inputOldPassword.setRightImage(R.drawable.clear_icon, R.drawable.clear_icon);
    inputOldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    inputOldPassword.setHintContent(R.string.input_old_password);
    inputOldPassword.setClickCallbacks(this);
  }

  /**
   * Empty input toasts locally; otherwise the same text is sent to the presenter for checking.
   */
  @OnClick(R.id.tvCustomToolBarRight) public void OnCLick(View view) {
    String originPwd = inputOldPassword.getInputText();
    if (originPwd.isEmpty()) {
      showErrorMessage(getResources().getText(R.string.tip_password_empty).toString());
    } else {
      presenter.onDelete(inputOldPassword.getInputText());
    }
  }

  /**
   * Success callback. The plain password is forwarded so the next screen can reject an unchanged
   * password, and flow 0 tells it to apply that check.
   */
  @Override public void showRetry() {
    Log.e("TAG", "checkPassword success!");
    if (type == 0) {
      String pwd = inputOldPassword.getInputText();
      Intent intent = new Intent(this, ModifyPasswordNewActivity.class);
      intent.putExtra(IntentExtras.intentKeyModifyPasswordOldPassword, pwd);
      intent.putExtra(IntentExtras.intentKeyModifyPasswordFrom, 0);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, ModifyPhoneNewActivity.class);
      startActivity(intent);
    }
  }

  /**
   * Only one input exists, so the type argument is ignored.
   */
  @Override public void onInputClick(int type) {
    inputOldPassword.clearInput();
  }

  @Override public void showErrorMessage(String error) {
    Log.e("TAG", "checkPassword failed!");
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows the wait dialog, creating it once and reusing it.
   */
  @Override public void hideRetry() {
    if (loadingDialog == null) {
      loadingDialog = new CustomLoadingDialog(this);
    }
    loadingDialog.show();
    loadingDialog.setMessage(R.string.wait);
  }

  @Override public void onRetryClick() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_password_old);
    ButterKnife.bind(this);

    initToolBar();
    initFromIntent();
    initInput();

    // Constructed last, with the activity as its view.
    presenter = new CheckPasswordPresenterImpl(this);
  }
}
