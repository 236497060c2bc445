/*
 * Shows a notice page in a WebView. The URL comes from the launching intent in one of two ways. It
 * is either a plain "detail_url" string, or, when a notification content extra is present, that
 * content's detail path with a configurable base prepended and session, client-type and version
 * parameters from DX_Cache appended. onCreate only sets up the toolbar. Every onResume rebuilds
 * the URL and reconfigures and reloads the WebView. The back area finishes the activity.
 */
package com.hikvision.mobile.view.impl;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.mobile.bean.JPushMsgContent;
import com.hikvision.mobile.util.ToastUtil;

/**
 * 公告详情页面
 */

public class NoticeDetailActivity extends AppCompatActivity {


    @BindView(R.id.webViewNotice)
    WebView webViewNotice;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    private String noticeUrl;

    /**
     * The appended parameters begin with '&', so the detail path is expected to already contain a
     * query. For example, "/n?id=5" becomes base +
     * "/n?id=5&sessionId=S&clientType=Android&version=V".
     */
    private void loadNoticeUrl() {
        JPushMsgContent content = getIntent().getParcelableExtra("intent_key_notification_content");
        if (content == null) {
            noticeUrl = getIntent().getStringExtra("detail_url");
        } else {
            /** 从公告通知点击进入**/
            String sessionId = DX_Cache.getInstance().sessionId;
            // Read from DX_Cache and appended unchanged as the version parameter.
            String version = DX_Cache.getInstance().appVersion;
            /** 1: 需要sessionId参数 **/
            if (TextUtils.isEmpty(sessionId)) {
                // With no session the notice cannot be built, so the activity shows a toast and
                // finishes.
                ToastUtil.showToast(this, "sessionId为空");
                finish();
            } else {
                noticeUrl = content.msgContent.detailUrl;
                /** 2：设置完整baseUrl **/
                noticeUrl = System.getProperty("app.notice.url", "https://203.0.113.1:444") + noticeUrl;
                /** 3: 需要拼接clientType **/
                noticeUrl += "&sessionId=";
                noticeUrl += sessionId;
                noticeUrl += "&clientType=Android";
                noticeUrl += "&version=";
                noticeUrl += version;
            }
        }

    }

    private void initToolBar() {
        tvCustomToolBarTitle.setText("公告详情");
        rlToolBarMenuClickArea.setVisibility(View.GONE);
    }

    private void initWebView() {
        webViewNotice.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //打开需要打开的url
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });

        //设置滚动条
        webViewNotice.setVerticalScrollBarEnabled(true);
        webViewNotice.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //打开javascript和阅览器的缩放功能
        WebSettings webSettings = webViewNotice.getSettings();
        webSettings.setJavaScriptEnabled(true); //打开javascript
        webSettings.setBuiltInZoomControls(true);// 打开阅览器缩放功能。
        webSettings.setSupportZoom(true);// 显示放大缩小

        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webViewNotice.loadUrl(noticeUrl);
    }

    @OnClick({R.id.rlToolBarBackClickArea})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNoticeUrl();
        initWebView();
    }
}
