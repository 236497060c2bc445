/*
 * Shows and edits a five-flag share permission string such as "1,0,1,0,1". The string is split at
 * commas into permissions, and flags 1 to 4 decide whether the check images for playback, alarm
 * push, talk and cloud control are visible; tapping each row toggles its image. Between load and
 * return, the image visibilities are the only record of the choice. The toolbar back area rebuilds
 * the string from them, with the first flag always 1, and returns it with RESULT_OK.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;

/**
 * 分享权限界面
 */

public class SharePermissionActivity extends AppCompatActivity {

	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;
	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;
	@BindView(R.id.ivPlayback)
	ImageView ivPlayback;
	@BindView(R.id.ivAlarmPush)
	ImageView ivAlarmPush;
	@BindView(R.id.ivTalk)
	ImageView ivTalk;
	@BindView(R.id.ivCloudControl)
	ImageView ivCloudControl;

	// 权限字符串
	private String permissionText = null;
	// 解析后的权限数组
	String [] permissions = {"1", "0", "0", "0", "0"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_permission);
		ButterKnife.bind(this);
		initPermissions();
		updatePermissionViews();
	}

	/**
	 * 从Intent获取原本的权限字符串，解析成权限数组
	 */
	private void initPermissions() {
		// With no extra or an empty one, the default array is kept, which shows all four options
		// unchecked.
		permissionText = getIntent().getStringExtra("intent_key_permission");
		if (permissionText == null || permissionText.length() == 0){
			return;
		}
		permissions = permissionText.split(",");
	}

	// 更新UI
	private void updatePermissionViews(){
		tvCustomToolBarTitle.setText(R.string.share_permission);
		rlToolBarMenuClickArea.setVisibility(View.GONE);
		// Flag 0 is forced to 1 here, matching buildPermissionText, which writes 1 first whatever
		// the input was.
		if (Integer.parseInt(permissions[0]) != 1){
			permissions[0] = "1";
		}
		// Only the exact value 1 counts as on; a value such as 2 hides the image and is returned
		// as 0.
		if (Integer.parseInt(permissions[1]) == 1){
			ivPlayback.setVisibility(View.VISIBLE);
		}else{
			ivPlayback.setVisibility(View.GONE);
		}
		if (Integer.parseInt(permissions[2]) == 1){
			ivAlarmPush.setVisibility(View.VISIBLE);
		}else{
			ivAlarmPush.setVisibility(View.GONE);
		}
		if (Integer.parseInt(permissions[3]) == 1){
			ivTalk.setVisibility(View.VISIBLE);
		}else{
			ivTalk.setVisibility(View.GONE);
		}
		if (Integer.parseInt(permissions[4]) == 1){
			ivCloudControl.setVisibility(View.VISIBLE);
		}else{
			ivCloudControl.setVisibility(View.GONE);
		}
	}

	// 根据用户的点选结果组装权限字符串
	private void buildPermissionText(){
		// 第一位权限固定开启
		StringBuilder stringBuilder = new StringBuilder("1,");
		// Example: with playback and cloud control visible, the builder holds "1,1,0,0,1," before
		// the last comma is trimmed to give "1,1,0,0,1".
		if (ivPlayback.getVisibility() == View.VISIBLE){
			stringBuilder.append("1,");
		}else{
			stringBuilder.append("0,");
		}
		if (ivAlarmPush.getVisibility() == View.VISIBLE){
			stringBuilder.append("1,");
		}else{
			stringBuilder.append("0,");
		}

		if (ivTalk.getVisibility() == View.VISIBLE){
			stringBuilder.append("1,");
		}else{
			stringBuilder.append("0,");
		}
		if (ivCloudControl.getVisibility() == View.VISIBLE){
			stringBuilder.append("1,");
		}else{
			stringBuilder.append("0,");
		}
		permissionText = stringBuilder.toString();
		// Each of the five values is appended with a trailing comma, so dropping the final
		// character always leaves five comma-separated values.
		permissionText = permissionText.substring(0, permissionText.length()-1);
	}

	@OnClick
	public void onClick(View view){
		switch (view.getId()){
			case R.id.rlToolBarBackClickArea:{
				// The result is rebuilt from the current images on every back tap, even when
				// nothing was toggled.
				buildPermissionText();
				Intent intent = new Intent();
				intent.putExtra("intent_key_permission", permissionText);
				setResult(RESULT_OK, intent);
				finish();
			}break;
			case R.id.rlPlaybackClickArea:{
				// Each row flips its image between VISIBLE and GONE, and these states are what
				// buildPermissionText reads.
				if (ivPlayback.getVisibility() != View.VISIBLE){
					ivPlayback.setVisibility(View.VISIBLE);
				}else{
					ivPlayback.setVisibility(View.GONE);
				}
			}break;
			case R.id.rlAlarmPushClickArea:{
				if (ivAlarmPush.getVisibility() != View.VISIBLE){
					ivAlarmPush.setVisibility(View.VISIBLE);
				}else{
					ivAlarmPush.setVisibility(View.GONE);
				}
			}break;
			case R.id.rlTalkClickArea:{
				if (ivTalk.getVisibility() != View.VISIBLE){
					ivTalk.setVisibility(View.VISIBLE);
				}else{
					ivTalk.setVisibility(View.GONE);
				}
			}break;
			case R.id.rlCloudControlClickArea:{
				if (ivCloudControl.getVisibility() != View.VISIBLE){
					ivCloudControl.setVisibility(View.VISIBLE);
				}else{
					ivCloudControl.setVisibility(View.GONE);
				}
			}break;
		}
	}
}
