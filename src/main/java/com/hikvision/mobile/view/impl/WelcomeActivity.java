/*
 * Splash screen that initialises the DX open SDK on creation. When the SDK reports success, it
 * waits two seconds, then opens the guide screen on first launch or the ad screen on later
 * launches. Failures show a TipsDialog whose confirm button closes the activity. The delayed step
 * goes through a Handler message so onDestroy can drop it if the screen closes first.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.util.AppVersionUtils;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.WifiHelper;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.dialog.TipsDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Welcome page
 */
public class WelcomeActivity extends BaseActivity {
	
	/**
	 * Sdk initialization, and then jump to the next page
	 */
	private void initSdk() {
		// The server address comes from the "app.server.url" system property, with a built-in
		// default. It is passed along with the app version name and a callback whose three
		// outcomes are handled below.
		DXOpenSDK.initLib(MainApplication.getInstance(), System.getProperty("app.server.url", "https://203.0.113.10:444"),
				AppVersionUtils.getVersionName(context),
				new DxCallBackAdapter() {

					@Override
					public void onFailed() {
						showInitError("网络连接失败");
					}

					@Override
					public void handleSuccess(int requestCode, Object data) {
						// Message 1, sent after 2000 ms, is the only path to gotoNextPage.
						handler.sendEmptyMessageDelayed(1, 2000);
					}

					@Override
					public void handleError(int requestCode, String message) {
						showInitError(message);
					}
				});
	}

	/**
	 * Show initialization error
	 * 
	 * @param error
	 *            error message
	 */
	private void showInitError(String error) {
		// A null or empty message falls back to the init_sdk_error string resource.
		if (TextUtils.isEmpty(error)) {
			error = getString(R.string.init_sdk_error);
		}
		TipsDialog tipsDialog = new TipsDialog(context, new DialogCallback() {
			@Override
			public void onConfirm() {
                finish();
			}

			// Cancel leaves the activity open.
			@Override
			public void onCancel() {

			}
		});
		tipsDialog.setTipsText(error);
		tipsDialog.show();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				gotoNextPage();
				break;
			default:
				break;
			}
		}

	};

	private void gotoNextPage() {
		boolean pass = isFirstInstall();
		if (pass) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, AdActivity.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Reads "FirstInstall" with a default of "true", so a fresh install counts as first. On that
	 * run it stores the Wi-Fi helper's MAC address under "Mac" and writes "false", so later calls
	 * return false. The cast assumes the stored value is a String.
	 */
	private boolean isFirstInstall() {
		String isFirstInstall = (String) PrefsUtil.getPreference(
				"FirstInstall", "true");
		if (isFirstInstall.equals("true")) {
			WifiHelper wifiHelper = new WifiHelper(this);
			String mCurrentMac = wifiHelper.getMacAddress();
			PrefsUtil.putPreference("Mac", mCurrentMac);
			PrefsUtil.putPreference("FirstInstall", "false");
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// um analytics
		MobclickAgent.setScenarioType(this,
				MobclickAgent.EScenarioType.E_UM_NORMAL);
		initSdk();
	}

	@Override
	protected void onDestroy() {
		// Removing pending messages stops the delayed navigation from opening another activity
		// after this one is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// um analytics
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// um analytics
		MobclickAgent.onResume(this);
	}

}
