/*
 * Shows one live stream as a web page. onCreate reads LIVE_ID and LIVE_NAME from the intent and
 * gets the page URL from the SDK's getLivePage. The WebView is configured and loaded only when
 * that URL is non-empty. Load errors, and page titles that contain "error", are reported as a
 * short toast.
 */
package com.hikvision.mobile.view.impl;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;

public class LiveWebActivity extends AppCompatActivity {

    @BindView(R.id.llCustomToolBar)
    RelativeLayout llCustomToolBar;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;

    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;

    @BindView(R.id.webViewLive)
    WebView webViewLive;

    private String liveUrl = null;
    private String liveName = null;
    /**
     * Set by the chrome client when a title contains "error", and read when the page finishes
     * loading.
     */
    boolean pageError = false;

    /**
     * 读取intent中的直播id和名称, 获取直播页面地址
     */
    private void readIntent() {
        // -1 is the default when the extra is missing; LiveFragment passes the clicked item's
        // liveId.
        int liveId = getIntent().getIntExtra("LIVE_ID", -1);

        liveName = getIntent().getStringExtra("LIVE_NAME");

        // With -1, liveUrl stays null, so initViews shows its error toast and skips setupWebView.
        if (liveId == -1) {
            Toast.makeText(this, "liveId = -1, error", Toast.LENGTH_SHORT).show();
        } else {
            DXOpenSDK dxOpenSDK = DXOpenSDK.getInstance();
            liveUrl = dxOpenSDK.getLivePage(liveId);
        }
    }

    private void initViews() {
        tvCustomToolBarTitle.setText(liveName);
        // Color 0 is fully transparent, so the toolbar shows no background.
        llCustomToolBar.setBackgroundColor(0);
        rlToolBarMenuClickArea.setVisibility(View.GONE);

        if (liveUrl == null || liveUrl.length() == 0) {
            Toast.makeText(this, "url null, error", Toast.LENGTH_SHORT).show();
        } else {
            setupWebView();
        }
    }

    /**
     * initViews 之后, 初始化 webViewLive 的一些数据
     */
    private void setupWebView() {
        webViewLive.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is lower-cased first, so a title such as "Error 404" also matches.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    pageError = true;
                }
            }
        });

        webViewLive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check waits until the page finishes, because the title may arrive before
                // then.
                if (pageError) {
                    Toast.makeText(LiveWebActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(LiveWebActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-empty navigation URL is loaded inside this WebView, and returning true
                // stops the default handling; an empty URL is dropped.
                if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                }

                return true;
            }

        });

        webViewLive.setHorizontalScrollBarEnabled(false);
        webViewLive.setVerticalScrollBarEnabled(false);
        webViewLive.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings mWebSettings = webViewLive.getSettings();
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(false);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setBuiltInZoomControls(true); // 设置缩放工具
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The page is loaded only after the clients and settings above are in place.
        webViewLive.loadUrl(liveUrl);
    }


    @OnClick({R.id.rlToolBarBackClickArea})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_web);
        ButterKnife.bind(this);

        // readIntent must run first, because initViews uses liveName for the title and checks
        // liveUrl.
        readIntent();

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
