/*
 * Shows the service terms in a WebView. onCreate binds the view, then initWebView loads the URL
 * supplied by the SDK, keeps link navigation inside the same WebView, and turns on JavaScript and
 * zoom. The back key steps back through the WebView history and falls back to the normal back
 * handling only when there is no history.
 */
package com.hikvision.mobile.view.impl;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.BaseActivity;

public class ServiceTermsActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private void initWebView(){
        String serviceTermsUrl = DXOpenSDK.getInstance().serviceTerms();
        webView.loadUrl(serviceTermsUrl);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with an SSL certificate error is cancelled rather than loaded.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //优先处理URL为空的错误
                if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        //滚动条风格：滚动条不占用空间，直接覆盖在网页上
        webView.setVerticalScrollBarEnabled(true);
        // The scroll bar is drawn over the page content instead of taking layout space.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
