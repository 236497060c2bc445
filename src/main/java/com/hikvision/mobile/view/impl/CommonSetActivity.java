/*
 * Settings screen with three switches: push messages, push sound and GPRS. The message and sound
 * switches start from the cached account's pushMsg and pushRing flags. Taps are routed by view id
 * to the push-setting presenter, which is created with this activity as its PromptView. The sound
 * switch is acted on only when the account has a non-zero pushMsg, and the GPRS switch is only
 * flipped on screen. The PromptView callbacks are wired so that showProgress syncs the switches,
 * hideProgress shows the loading dialog and onRetry dismisses it.
 */
package com.hikvision.mobile.view.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.IndexListener;
import com.hikvision.mobile.presenter.impl.PushSettingPresenter;
import com.hikvision.mobile.util.NetUtil;
import com.hikvision.mobile.view.PromptView;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class CommonSetActivity extends AppCompatActivity implements
		PromptView {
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
	@BindView(R.id.swbtnMessage)
	SwitchButton swbtnMessage;
	@BindView(R.id.swbtnSound)
	SwitchButton swbtnSound;
	@BindView(R.id.swbtnGPRS)
	SwitchButton swbtnGPRS;

	/**
	 * Created at construction with this activity as its view, so it exists before onCreate binds
	 * the switches.
	 */
	private IndexListener presenter = new PushSettingPresenter(this);
	private CustomLoadingDialog loadingDialog = null;

	private void setupToolBar() {
		ivCustomToolBarBack.setVisibility(View.VISIBLE);
		ivCustomToolBarBack.setImageResource(R.drawable.tb_back);

		ivCustomToolBarMenu.setVisibility(View.GONE);
		tvCustomToolBarLeft.setVisibility(View.GONE);
		tvCustomToolBarTitle.setText(R.string.common_set);
		tvCustomToolBarRight.setVisibility(View.GONE);

		rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Switch state is loaded through showProgress, which here copies the cached account flags onto
	 * the switches.
	 */
	private void initSwitches() {
		showProgress();
	}

	private void toggleMessageSwitch() {
		// An on switch sends index 0 to the presenter and an off switch sends 1.
		if (swbtnMessage.getButtonState()) {
			presenter.onIndexChanged(0);
		} else {
			presenter.onIndexChanged(1);
		}
	}

	private void toggleSoundSwitch() {
		DX_AccountInfo account = UserInfo.getInstance().getAccountInfo();
		// Nothing happens unless an account is cached and its pushMsg flag is non-zero. In that
		// case an on switch sends index 0 plus notification code 110, and an off switch sends
		// index 1 plus code 111.
		if (account != null && account.pushMsg != 0) {
			if (swbtnSound.getButtonState()) {
				presenter.onIndexSelected(0);
				NetUtil.setPushNotification(getApplicationContext(), 110);
			} else {
				presenter.onIndexSelected(1);
				NetUtil.setPushNotification(getApplicationContext(), 111);
			}
		}
	}

	private void toggleGprsSwitch() {
		// Only the on-screen state is flipped; no presenter or account call is made.
		if (swbtnGPRS.getButtonState()) {
			swbtnGPRS.turnOff();
		} else {
			swbtnGPRS.turnOn();
		}
	}

	@OnClick
	public void OnCLick(View view) {
		// Dispatches by the tapped view's id; taps on any other view fall through the switch
		// without effect.
		switch (view.getId()) {
		case R.id.swbtnMessage:
			toggleMessageSwitch();
			break;

		case R.id.swbtnSound:
			toggleSoundSwitch();
			break;

		case R.id.swbtnGPRS:
			toggleGprsSwitch();
			break;
		}
	}

	@Override
	public void showProgress() {
		DX_AccountInfo account = UserInfo.getInstance().getAccountInfo();
		if (account != null) {
			// A flag of exactly 1 turns the switch on and any other value turns it off. With no
			// cached account, both switches keep their current state.
			if (account.pushMsg == 1) {
				swbtnMessage.turnOn();
			} else {
				swbtnMessage.turnOff();
			}
			if (account.pushRing == 1) {
				swbtnSound.turnOn();
			} else {
				swbtnSound.turnOff();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_set);
		ButterKnife.bind(this);
		setupToolBar();
		initSwitches();
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void hideProgress() {
		// The dialog is created on first use and then reused; its message is set after it is
		// shown.
		if (loadingDialog == null) {
			loadingDialog = new CustomLoadingDialog(this);
		}
		loadingDialog.show();
		loadingDialog.setMessage(R.string.wait);
	}

	@Override
	public void onRetry() {
		// Does nothing if the dialog was never created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
