/*
 * Displays the help page, whose URL comes from the DXOpenSDK singleton, in a WebView that keeps
 * link navigation inside itself. onCreate sets the layout, binds the WebView, then configures and
 * loads it. The back key walks the page history before leaving the activity.
 */
package com.hikvision.mobile.view.impl;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.BaseActivity;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    private void setupWebView() {
        String helpPageUrl = DXOpenSDK.getInstance().helperPage();
        webView.loadUrl(helpPageUrl);
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // A certificate error cancels the load, so that page is
                                         // not shown.
                                         handler.cancel();
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         // Every link is loaded in this WebView, and returning
                                         // true marks the URL as handled. An empty URL is dropped
                                         // without loading anything.
                                         if (!TextUtils.isEmpty(url)) {
                                             view.loadUrl(url);
                                         }
                                         return true;
                                     }
                                 }
        );
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and zoom with built-in controls are turned on for the help pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; with none left, it falls to the default
        // key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
