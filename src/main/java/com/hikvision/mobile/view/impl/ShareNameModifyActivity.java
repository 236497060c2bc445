/*
 * Lets the user edit a share description and return it to the calling screen. The current text
 * arrives in the intent_key_share_description extra and is placed in the field with the cursor at
 * its end, and the keyboard is raised at once. Tapping the toolbar's right text accepts only
 * non-empty text of at most 16 characters and sends it back under the same key with RESULT_OK. The
 * back area goes through onBackPressed and sets no result.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.util.ToastUtil;

/**
 * 分享设备名称修改界面
 */

public class ShareNameModifyActivity extends AppCompatActivity {

	@BindView(R.id.etDeviceName)
	EditText etDeviceName;
	@BindView(R.id.ivClear)
	ImageView ivClear;
	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;
	@BindView(R.id.ivCustomToolBarBack)
	ImageView ivCustomToolBarBack;
	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;
	@BindView(R.id.tvCustomToolBarLeft)
	TextView tvCustomToolBarLeft;
	@BindView(R.id.ivCustomToolBarMenu)
	ImageView ivCustomToolBarMenu;
	@BindView(R.id.tvCustomToolBarRight)
	TextView tvCustomToolBarRight;

	private String shareDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_name_modify);
		ButterKnife.bind(this);
		initToolBar();
		initDescription();
	}

	private void initToolBar() {
		ivCustomToolBarBack.setVisibility(View.VISIBLE);
		ivCustomToolBarMenu.setVisibility(View.GONE);
		tvCustomToolBarLeft.setVisibility(View.GONE);
		tvCustomToolBarTitle.setText(R.string.share_name);
		// 工具条右侧完成
		tvCustomToolBarRight.setVisibility(View.VISIBLE);
		tvCustomToolBarRight.setText(R.string.completed);

		rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No result is set on this path, so the caller receives RESULT_CANCELED.
				onBackPressed();
			}
		});
	}

	private void initDescription() {
		shareDescription = getIntent().getStringExtra("intent_key_share_description");
		if(!TextUtils.isEmpty(shareDescription)) {
			etDeviceName.setText(shareDescription);
			// Setting the selection to the text length puts the cursor after the last character,
			// ready for appending.
			int length = etDeviceName.getText().length();
			etDeviceName.setSelection(length);
		}

		// 输入框获取焦点并弹出键盘
		etDeviceName.requestFocus();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks for the keyboard without forcing it; the request follows requestFocus so
		// that the field is the input target.
		imm.showSoftInput(etDeviceName,0);
	}

	@OnClick
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivClear:
				// Clearing leaves the screen open; submitting the empty field afterwards triggers
				// the empty-text toast.
				etDeviceName.setText("");
				break;
			case R.id.tvCustomToolBarRight:
				String shareDesc = etDeviceName.getText().toString();
				// 设备描述为空则提示
				if(TextUtils.isEmpty(shareDesc)) {
					ToastUtil.showToast(this, R.string.tip_share_name_empty);
					// break leaves the switch with the screen still open, so the user can correct
					// the text.
					break;
				}
				// 设备描述超过限制则提示
				if(shareDesc.length() > 16) {
					ToastUtil.showToast(this, R.string.tip_share_des_length);
					break;
				}

				// 设备描述合法则返回设置界面
				Intent intent = new Intent(ShareNameModifyActivity.this, ShareSettingActivity.class);
				// The key matches the one read in initDescription; the intent serves only as
				// result data for the caller.
				intent.putExtra("intent_key_share_description", shareDesc);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}
}
