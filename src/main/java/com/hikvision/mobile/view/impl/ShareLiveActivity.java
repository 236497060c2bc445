/*
 * Collects the settings for sharing one camera as a live stream (a name, a category, a play time
 * limit and two on/off flags) and submits them with DXOpenSDK.addLive. onCreate binds the views,
 * reads the launching Intent and the first entry of LiveClassify's shared list in initData, and
 * then shows those defaults in initViews, which needs both steps done first. The category comes
 * back from VideoClassifyActivity through onActivityResult, the time limit comes from a bottom
 * popup built on first use, and the flags come from the two switch buttons. Tapping the toolbar's
 * right text runs a special-character check and one or two confirmation dialogs before submitLive
 * validates, converts and sends the request, closing the screen on success.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.requestModel.DX_AddLiveReqModel;
import com.hikvision.dxopensdk.model.DX_LiveClassInfo;
import com.hikvision.common.DensityUtil;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.LiveClassify;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.CustomTimeSelectorNumberPicker;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.squareup.picasso.Picasso;

/**
 * 分享直播
 */
public class ShareLiveActivity extends AppCompatActivity{
	@BindView(R.id.etLive)
	EditText etLive;
	@BindView(R.id.ivLivePic)
	ImageView ivLivePic;
	@BindView(R.id.tvVideoClassify)
	TextView tvVideoClassify;
	@BindView(R.id.tvPlayTimeLimit)
	TextView tvPlayTimeLimit;
	@BindView(R.id.swbSound)
	SwitchButton swbSound;
	@BindView(R.id.swbShareTop)
	SwitchButton swbShareTop;
	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;
	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;
	@BindView(R.id.tvCustomToolBarRight)
	TextView tvCustomToolBarRight;
	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;
	@BindView(R.id.activity_share_live)
	LinearLayout llRoot;

	/**
	 * initData overwrites -1 with the Intent extra, which defaults to 0 when absent; only the
	 * value 1 adds the extra share prompt before submitting.
	 */
	private int cameraEncrypt = -1;
	/**
	 * A value of 0 comes from a missing CAMERA_ID extra and makes submitLive stop with a toast.
	 */
	private int cameraId;
	private String cameraPicUrl = null;
	private PopupWindow timePopup = null;
	/**
	 * Label text such as "12小时" whose leading digits submitLive parses into hours; it is updated
	 * from pendingTimeLimit only when the popup is confirmed.
	 */
	private String timeLimit = null;
	/**
	 * Last wheel value seen by the picker listener; it is null until the wheel is first moved and
	 * is kept across reopenings of the reused popup.
	 */
	private String pendingTimeLimit = null;
	private String classifyName = null;
	/**
	 * Sent to VideoClassifyActivity and replaced by its RESULT_POSITION; the value is not read
	 * anywhere else here.
	 */
	private int classifyPosition =0;
	/**
	 * -1 marks no category; onActivityResult falls back to -1 when RESULT_ID is missing, and
	 * submitLive then refuses to send.
	 */
	private int classId = -1;
	/**
	 * voiceOn and topOn mirror the two switches as 0 or 1 and go into the request unchanged.
	 */
	private int voiceOn = 0;
	private int topOn = 0;
	/**
	 * Index i of the wheel holds i+1 hours, so index 11 is "12小时" and the wheel's maximum value is
	 * 11.
	 */
	private String [] timeOptions = {"1小时","2小时","3小时","4小时","5小时","6小时","7小时","8小时","9小时", "10小时","11小时","12小时",};

	/**
	 * Both dialogs are created on first use and reused afterwards; their prompt text is set again
	 * before each show.
	 */
	CustomPromptDialog shareTipDialog = null;
	CustomPromptDialog liveTipDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_live);
		ButterKnife.bind(this);
		initData();
		initViews();
	}

	private void initData(){
		Intent data = getIntent();
		cameraEncrypt = data.getIntExtra("CAMERA_ENCRYPT", 0);

		cameraId = data.getIntExtra("CAMERA_ID", 0);
		cameraPicUrl= data.getStringExtra("CAMERA_PIC_URL");
		// Defaults to the first entry of the shared category list; initViews shows the name of
		// that same entry.
		classId = ((DX_LiveClassInfo) LiveClassify.getInstance().getData().get(0)).classId;
		timeLimit = "12小时";
	}

	private void initViews(){
		tvCustomToolBarTitle.setText(R.string.live_share_live);
		rlToolBarMenuClickArea.setVisibility(View.GONE);
		tvCustomToolBarRight.setText(R.string.completed);
		tvCustomToolBarRight.setVisibility(View.VISIBLE);
		tvVideoClassify.setText(((DX_LiveClassInfo) LiveClassify.getInstance().getData().get(0)).className);
		tvPlayTimeLimit.setText("12小时");

		// Without a picture URL the image view keeps its layout default; otherwise Picasso shows
		// the placeholder until the image loads.
		if (cameraPicUrl!= null && cameraPicUrl.length()!= 0){
			Picasso.with(this).load(cameraPicUrl).placeholder(R.drawable.alarm_load_err_small).into(ivLivePic);
		}

	}

	private void showTimeLimitPopup(){
		// The popup and its wheel are built only on the first call; later calls show the same
		// instance, so the wheel position and pendingTimeLimit carry over.
		if (timePopup == null){
			View popView = getLayoutInflater().inflate(R.layout.pop_window_live_time_limit, null);
			LinearLayout cancelLayout = (LinearLayout) popView.findViewById(R.id.cancelClickArea);
			LinearLayout confirmLayout = (LinearLayout) popView.findViewById(R.id.confirmClickArea);
			NumberPicker picker = (NumberPicker) popView.findViewById(R.id.numberPicker);

			picker.setDisplayedValues(timeOptions);
			picker.setMinValue(0);
			picker.setMaxValue(timeOptions.length - 1);
			// The wheel opens on "1小时" while the default limit is "12小时"; timeLimit changes only
			// when a moved wheel is confirmed.
			picker.setValue(0);
			// Blocking descendant focus keeps the picker's inner text field from taking focus and
			// raising the keyboard, so values change only by scrolling.
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			// The layout must declare this picker as CustomTimeSelectorNumberPicker, or this cast
			// throws ClassCastException.
			CustomTimeSelectorNumberPicker customNumberPicker = (CustomTimeSelectorNumberPicker) picker;
			customNumberPicker.setNumberPickerDividerColor(picker);
			picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					// Updates the pending value only; the label and timeLimit change on confirm.
					pendingTimeLimit = timeOptions[newVal];
				}
			});

			cancelLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						timePopup.dismiss();
				}
			});

			confirmLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming without ever moving the wheel leaves timeLimit as it was and
					// writes the same label again.
					if (pendingTimeLimit != null) {
						timeLimit = pendingTimeLimit;
					}
						tvPlayTimeLimit.setText(timeLimit);
					timePopup.dismiss();
				}
			});

			// 250dp is converted to pixels for the popup height; the width matches the parent and
			// the final true makes the popup focusable.
			int height = DensityUtil.dp2px(this, 250.0F);
			timePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
			// A background drawable is what lets an outside-touchable popup close on an outside
			// tap on older Android versions.
			timePopup.setBackgroundDrawable(new BitmapDrawable());
			timePopup.setTouchable(true);
			timePopup.setOutsideTouchable(true);
		}

		timePopup.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Flips the switch and keeps topOn in step with it: a switch that was on ends off with 0, and
	 * one that was off ends on with 1.
	 */
	private void toggleShareTop() {
		if (swbShareTop.getButtonState()) {
			topOn = 0;
			swbShareTop.turnOff();
		} else {
			topOn = 1;
			swbShareTop.turnOn();
		}
	}

	private void toggleSound() {
		if (swbSound.getButtonState()) {
			voiceOn = 0;
			swbSound.turnOff();
		} else {
			voiceOn = 1;
			swbSound.turnOn();
		}
	}

	/**
	 * Checks run in order, and each failure shows a toast and returns, except an empty timeLimit,
	 * which returns silently; the request fields are filled only after every check passes.
	 */
	private void submitLive(){
		DX_AddLiveReqModel liveReqModel = new DX_AddLiveReqModel();
		if (etLive.getText()== null || etLive.getText().toString().length()== 0){
			Toast.makeText(this, "直播名称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (etLive.getText().toString().length()> 50 || etLive.getText().toString().length()< 1){
			Toast.makeText(this, "直播名称长度为50", Toast.LENGTH_SHORT).show();
			return;
		}

		if (cameraId == 0){
			Toast.makeText(this, "监控点获取失败", Toast.LENGTH_SHORT).show();
			return;
		}

		if (classId == -1){
			Toast.makeText(this, "直播类别获取失败", Toast.LENGTH_SHORT).show();
			return;
		}

		if (timeLimit== null || timeLimit.length()== 0){
			return;
		}

		// Example: "3小时" gives index 1, substring "3", hour 3 and expireTime 3 * 60 * 60 = 10800
		// seconds; the default "12小时" gives 43200.
		int index = timeLimit.indexOf("小时");
		int hour = Integer.parseInt(timeLimit.substring(0, index));
		// 小时转换为秒
		liveReqModel.expireTime = hour * 60 * 60;

		liveReqModel.cameraId = cameraId;
		liveReqModel.classId = classId;
		liveReqModel.liveName = etLive.getText().toString();
		liveReqModel.voiceOn = voiceOn;
		liveReqModel.topOn = topOn;
		// The result arrives asynchronously: success closes the screen, and an error keeps it open
		// and shows the server's description in a toast.
		DXOpenSDK.getInstance().addLive(liveReqModel, new DxCallBackAdapter() {
			@Override
			public void onFailed() {

			}

			@Override
			public void handleSuccess(int cmdId, Object result) {
				finish();
			}

			@Override
			public void handleError(int errorCode, String errorDesc) {
				ToastUtil.showToast(ShareLiveActivity.this, "申请直播失败: "+errorDesc);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one used when opening VideoClassifyActivity; a result other than
		// RESULT_OK keeps the current category.
		if (requestCode == 0){
			if (resultCode == RESULT_OK){
				classifyName = data.getStringExtra("RESULT_NAME");
				tvVideoClassify.setText(classifyName);
				classId = data.getIntExtra("RESULT_ID", -1);
				classifyPosition = data.getIntExtra("RESULT_POSITION",0);
			}
		}
	}

	@OnClick
	public void onClick(View view){
		switch (view.getId()){
			case R.id.rlVideoClassifyClickArea:{
				// Passes the current selection to the chooser; on the first visit classifyName is
				// still null because initData never sets it.
				Intent intent = new Intent(this, VideoClassifyActivity.class);
				intent.putExtra("RESULT_POSITION", classifyPosition);
				intent.putExtra("RESULT_NAME",classifyName);
				intent.putExtra("RESULT_ID", classId);
				startActivityForResult(intent, 0);
			}break;
			case R.id.rlPlayTimeLimitClickArea:
				showTimeLimitPopup();
				break;
			case R.id.swbSound:
				toggleSound();
				break;
			case R.id.swbShareTop:
				toggleShareTop();
				break;
			case R.id.rlToolBarBackClickArea:
				finish();
				break;
			case R.id.tvCustomToolBarRight:{
				// This check runs before any dialog, so a name it rejects never reaches the length
				// checks in submitLive.
				if (PasswordStrengthChecker.containsSpecialChar(etLive.getText().toString())){
					ToastUtil.showToast(this, R.string.live_special_tips);
					return;
				}
				// 如果已经有弹框则不重复创建
				if (liveTipDialog == null) {
					liveTipDialog = new CustomPromptDialog(ShareLiveActivity.this, new DialogCallback() {
						@Override
						public void onConfirm() {
							// Only an encrypted camera, flagged 1, needs the second confirmation;
							// any other value submits straight after the first.
							if (cameraEncrypt == 1) {
								if (shareTipDialog == null) {
									shareTipDialog = new CustomPromptDialog(ShareLiveActivity.this, new DialogCallback() {
										@Override
										public void onConfirm() {
											submitLive();
										}

										@Override
										public void onCancel() {
											if (shareTipDialog != null && shareTipDialog.isShowing()) {
												shareTipDialog.dismiss();
											}
										}
									});
								}
								shareTipDialog.setPromptText(R.string.share_live_tips);
								shareTipDialog.show();
							} else {
								submitLive();
							}
						}

						@Override
						public void onCancel() {
							if (liveTipDialog != null && liveTipDialog.isShowing()) {
								liveTipDialog.dismiss();
							}
						}
					});
				}
				liveTipDialog.setPromptText(R.string.live_tips);
				liveTipDialog.show();
			}break;
			default:
				break;
		}
	}
}
