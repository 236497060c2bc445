/*
 * Shows a camera's cloud storage page in a WebView under a custom toolbar. onCreate binds the
 * views, sets up the toolbar, reads the camera from the launching intent and then asks the SDK for
 * the page URL built from that camera's serial and channel number. Because setupWebView reads that
 * camera, readCameraInfo must run first. Links open inside the same WebView, and the hardware back
 * key steps back through its history before the normal back handling runs.
 */
package com.hikvision.mobile.view.impl;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.base.BaseActivity;

public class CloudStorageActivity extends BaseActivity {
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.rlToolBarBackClickArea)
	RelativeLayout rlToolBarBackClickArea;
	@BindView(R.id.ivCustomToolBarBack)
	ImageView ivCustomToolBarBack;
	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;
	@BindView(R.id.ivCustomToolBarMenu)
	ImageView ivCustomToolBarMenu;
	@BindView(R.id.tvCustomToolBarLeft)
	TextView tvCustomToolBarLeft;
	@BindView(R.id.tvCustomToolBarRight)
	TextView tvCustomToolBarRight;

	/**
	 * Camera passed in by the launching intent; it is read once in onCreate and used only to build
	 * the cloud page URL.
	 */
	private DX_CameraInfo cameraInfo;

	private void readCameraInfo() {
		// If the extra is absent this stays null, and setupWebView then throws when it reads
		// deviceSerial.
		cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
	}

	private void setupToolBar() {
		ivCustomToolBarBack.setVisibility(View.VISIBLE);
		ivCustomToolBarBack.setImageResource(R.drawable.tb_back);

		ivCustomToolBarMenu.setVisibility(View.GONE);
		tvCustomToolBarLeft.setVisibility(View.GONE);
		tvCustomToolBarTitle.setText(R.string.cloud_storage);
		tvCustomToolBarRight.setVisibility(View.GONE);

		// Tapping the toolbar back area calls onBackPressed directly, so unlike the hardware back
		// key it does not step back through WebView history.
		rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void setupWebView() {
		final String cloudUrl = DXOpenSDK.getInstance().getCloudStorePage(cameraInfo.deviceSerial, cameraInfo.chanNum);
		Log.e("cloudUrl", "cloudUrl is:" + cloudUrl);
		webView.loadUrl(cloudUrl);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request, so the page is not loaded over that
				// connection.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every non-empty link is loaded in this same WebView. Returning true tells the
				// WebView the navigation was handled here. Empty URLs are dropped.
				if (!TextUtils.isEmpty(url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});

		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// 设置属性
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_toolbar);
		ButterKnife.bind(this);
		
		setupToolBar();
		readCameraInfo();
		setupWebView();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result;
		// The back key first walks back through pages visited in the WebView; only when there is
		// no history left does the default key handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
