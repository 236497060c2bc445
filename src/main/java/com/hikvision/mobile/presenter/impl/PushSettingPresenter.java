/*
 * Saves the user's push-message and prompt-sound settings on the server through
 * DXOpenSDK.modUserInfo. A successful change is copied into UserInfo's account info.
 * onIndexSelected sends only the ring value, and onIndexChanged sends the same index as both push
 * and ring. hideProgress is called on the view before each request. Every outcome then calls
 * onRetry, with showProgress added on success and showMessage with the error text added on
 * handleError.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.IndexListener;
import com.hikvision.mobile.view.PromptView;

/**
 * 设置推送消息与提示音
 */
public class PushSettingPresenter implements IndexListener {

	private PromptView view;

	public PushSettingPresenter(PromptView view) {
		this.view = view;
		
	}

	/**
	 * 只修改提示音设置
	 */
	@Override
	public void onIndexSelected(final int index) {
		Integer ring = new Integer(index);
				
		view.hideProgress();
		DXOpenSDK.getInstance().modUserInfo(null, null, ring, new DxCallBackAdapter() {
		
			@Override
			public void handleSuccess(int retCode, Object response) {
				view.onRetry();
				// The cached account value changes only after the server accepts it, so a failed
				// request leaves the local setting as it was.
				UserInfo.getInstance().getAccountInfo().pushRing = index;
				view.showProgress();
			}
			
			@Override
			public void handleError(int errorCode, String errorMsg) {
				view.onRetry();
				view.showMessage(errorMsg);
			}
			
			@Override
			public void onFailed() {
				view.onRetry();
			}
		});
	}

	/**
	 * 同时修改推送消息与提示音设置
	 */
	@Override
	public void onIndexChanged(final int index) {
		Integer push = new Integer(index);
		Integer ring = new Integer(index);
		
		view.hideProgress();
		DXOpenSDK.getInstance().modUserInfo(null, push, ring,  new DxCallBackAdapter() {
		
			@Override
			public void handleSuccess(int retCode, Object response) {
				view.onRetry();
				
				// Both cached values take the same index, matching the single index sent for push
				// and ring.
				UserInfo.getInstance().getAccountInfo().pushMsg = index;
				UserInfo.getInstance().getAccountInfo().pushRing = index;
				
				view.showProgress();
			}
			
			@Override
			public void handleError(int errorCode, String errorMsg) {
				view.onRetry();
				view.showMessage(errorMsg);
			}
			
			@Override
			public void onFailed() {
				view.onRetry();
			}
			
		});
	}

}
