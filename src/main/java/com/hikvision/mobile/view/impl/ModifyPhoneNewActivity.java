/*
 * Final step of changing the phone number. It reuses the old-password layout, relabels it, and
 * treats the inputOldPassword field as the new number. The completed button checks the text with
 * isMobileNumber and passes it to the presenter, which answers through ResultView: onComplete()
 * shows a wait dialog, onReset() dismisses it, onFailure() toasts the error and onSuccess()
 * returns to UserInfoActivity.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.hikvision.mobile.presenter.RenameCallback;
import com.hikvision.mobile.presenter.impl.ModPhonePresenterImpl;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.ResultView;
import com.hikvision.mobile.widget.InputEdit;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class ModifyPhoneNewActivity extends AppCompatActivity implements ResultView {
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
  @BindView(R.id.tvCaseTip)
  TextView tvCaseTip;
  @BindView(R.id.inputOldPassword)
  InputEdit inputOldPassword;
  private CustomLoadingDialog loadingDialog = null;
  /**
   * Created with this activity as its view at construction; it is only called from OnCLick, after
   * binding.
   */
  private RenameCallback presenter = new ModPhonePresenterImpl(this);

  private void initToolBar() {
    ivCustomToolBarBack.setVisibility(View.VISIBLE);
    ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
    ivCustomToolBarMenu.setVisibility(View.GONE);
    tvCustomToolBarLeft.setVisibility(View.GONE);

    tvCustomToolBarTitle.setText(R.string.modify_phone_number);

    tvCustomToolBarRight.setVisibility(View.VISIBLE);
    tvCustomToolBarRight.setText(R.string.completed);
    rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  // Reuses the old password layout as the new phone number input
  private void initViews() {
    // Hides tvCaseTip, which this screen does not use.
    tvCaseTip.setVisibility(View.GONE);
    // Replaces the old-password hint with the string_null resource.
    inputOldPassword.setHintContent(R.string.string_null);
    tvBoldTitle.setText(R.string.please_input_new_phone_number);
  }

  /**
   * Only the completed button is bound. An invalid number toasts a hint and never reaches the
   * presenter.
   */
  @OnClick({ R.id.tvCustomToolBarRight }) public void OnCLick(View view) {
    switch (view.getId()) {
      case R.id.tvCustomToolBarRight:
        if (!PasswordStrengthChecker.isMobileNumber(inputOldPassword.getInputText())){
          ToastUtil.showToast(this, R.string.right_phone_num);
        } else {
          presenter.onRename(inputOldPassword.getInputText());
        }
        break;
    }
  }

  /**
   * Success opens UserInfoActivity; this activity is not finished here.
   */
  @Override public void onSuccess() {
    Log.e("PhoneNewActivity", "onModPhoneSuccess");
    Intent intent = new Intent(this, UserInfoActivity.class);
    startActivity(intent);
  }

  @Override public void onFailure(String error) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  /**
   * Shows the wait dialog, creating it once and reusing it.
   */
  @Override public void onComplete() {
    if (loadingDialog == null) {
      loadingDialog = new CustomLoadingDialog(this);
    }
    loadingDialog.show();
    loadingDialog.setMessage(R.string.wait);
  }

  @Override public void onReset() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the old-password layout, so its view ids must match the bindings above.
    setContentView(R.layout.activity_modify_password_old);
    ButterKnife.bind(this);

    initToolBar();
    initViews();
  }
}
