/*
 * Shows a splash advertisement for a fixed time, then opens LoginActivity and finishes. loadAd
 * fills the version label and asks the SDK for an ad image and link. Three things decide when the
 * screen leaves: a countdown started in onCreate, the skip button, and a tap on the image. The
 * flags clickedAd, leftInBackground and returnedFromBackground are shared by the timer, onPause
 * and onResume, so the jump to login happens at expiry in the foreground or at the next resume. A
 * resume triggers it after a browser visit from the ad, or after the timer expired while the
 * screen was paused.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_AdvertRspModel;
import com.hikvision.dxopensdk.model.DX_AdvertInfo;
import com.hikvision.mobile.base.BaseActivity;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.AppVersionUtils;
import com.squareup.picasso.Picasso;

/**
 * Description : 闪屏页  广告页设置 跳转合作方
 */
public class AdActivity extends BaseActivity {


    @BindView(R.id.tvAdAppVersion)
    TextView tvAdAppVersion;
    @BindView(R.id.ivAdPage)
    ImageView ivAdPage;
    @BindView(R.id.btnAdSkip)
    Button ivAdSkip;

    /**
     * 广告时长
     */
    private int adDurationMs = 5000;

    /**
     * 广告页URL
     */
    private String advertUrl;

    /**
     * 网页广告Key
     */
    private String webAdPageKey = "to_web_ad_page";

    /**
     * 点击广告
     */
    private boolean clickedAd = false;

    /**
     * 是否最小化
     */
    private boolean leftInBackground = false;

    /**
     * 最小化后 是否需要重新startActivity
     */
    private boolean returnedFromBackground = false;

    /**
     * 广告倒计时
     */
    CountDownTimer adTimer;

    /**
     * 本地存取路径
     */
    private final String adPicPath = "/IVMS2.0/adDir/adPic.png";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it, and loadAd then writes into those bound views.
        setContentView(R.layout.activity_ad);
        //绑定activity
        ButterKnife.bind(this);
        //数据加载
        loadAd();

        //是否存在意外杀掉应用
        if (savedInstanceState != null) {
            // On re-creation only the ad-click flag is read back and no countdown is built, so
            // leaving depends on onResume seeing clickedAd or on the skip button.
            clickedAd = savedInstanceState.getBoolean(webAdPageKey);
        } else {
            // Runs for adDurationMs (5000 ms) with 1000 ms ticks; onTick does nothing, so only
            // onFinish has an effect.
            adTimer = new CountDownTimer(adDurationMs, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                /**
                 * 未点击广告、不是后台跳入、仍然前台 正常进入登录
                 * 如果在点击广告 或者 后台场景需要重新登录
                 *
                 */
                @Override
                public void onFinish() {
                    // After an ad click onResume owns the jump to login, so expiry does nothing
                    // here.
                    if (!clickedAd) {
                        if (!leftInBackground) {
                            Intent intent = new Intent(AdActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {//在后台时到期，回到前台时再跳转
                            // If the screen is paused at expiry, the jump waits: the next onResume
                            // finds leftInBackground and returnedFromBackground both true and
                            // opens login then.
                            returnedFromBackground = true;
                        }
                    }
                }
            };
            adTimer.start();
        }
    }

    /**
     * Description: 获得广告数据
     */
    private void loadAd() {
        String versionName = AppVersionUtils.getVersionName(this);
        tvAdAppVersion.setText("V" + versionName);

        // The request is asynchronous, so until the reply arrives advertUrl is null and a tap on
        // the image only writes a log line.
        DXOpenSDK.getInstance().advertPage(new DxCallBackAdapter() {
            @Override
            public void onFailed() {

            }

            @Override
            public void handleSuccess(int actionId, Object rsp) {

                if (rsp != null) {
                    // The cast relies on the SDK passing a DX_AdvertRspModel to this callback.
                    DX_AdvertRspModel localInfo = (DX_AdvertRspModel) rsp;
                    DX_AdvertInfo dx_advertInfo = localInfo.advertMap;

                    // With no ad map or an empty image address nothing is loaded, and advertUrl
                    // keeps its previous value.
                    if (dx_advertInfo != null && !TextUtils.isEmpty(dx_advertInfo.advertPage)) {
                        //加载图片
                        Picasso.with(context)
                                .load(dx_advertInfo.advertPage)
                                .placeholder(R.drawable.bg_advertisement)
                                .error(R.drawable.bg_advertisement)
                                .into(ivAdPage);

                        //图片超链接
                        if (!TextUtils.isEmpty(dx_advertInfo.advertURL)) {
                            // The link is kept only when non-empty; otherwise taps on the image
                            // are ignored apart from a log line.
                            advertUrl = dx_advertInfo.advertURL;
                        }


                    }


                }
            }

            @Override
            public void handleError(int actionId, String strResult) {
                Log.e("AdActivity", "广告获取失败！");

            }
        });
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAdPage:
                if (!TextUtils.isEmpty(advertUrl)) {
                    // Set before opening the browser, so the onPause that follows leaves
                    // leftInBackground alone and the next onResume sends the user to login.
                    // Cancelling stops onFinish from racing that jump.
                    clickedAd = true;
                    if (adTimer != null) {
                        adTimer.cancel();
                    }
                    try {
                        Uri uri = Uri.parse(advertUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("AdActivity", "广告链接有误，跳转失败！");
                    }
                } else {
                    Log.e("AdActivity", "广告链接为空，不支持跳转！");
                }
                break;

            // Cancelling first keeps onFinish from starting a second LoginActivity after this one.
            case R.id.btnAdSkip:
                if (adTimer != null) {
                    adTimer.cancel();
                }
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including a brief dialog, sets this flag; it is cleared on resume, and only
        // matters together with returnedFromBackground.
        if (!clickedAd) {
            //判断是后台还是短暂弹出
            leftInBackground = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // clickedAd is checked before the background case, so returning from the ad's page always
        // leads to login.
        if (clickedAd) {
            //从浏览器退出 重新登录
            Log.i("AdActivity", "从浏览器返回，跳转Login");
            Intent intent = new Intent(AdActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (leftInBackground && returnedFromBackground) {
            //后台期间广告时间已到，回到前台后进入登录
            Log.i("AdActivity", "从后台返回，跳转Login");
            Intent intent = new Intent(AdActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // Cleared on every resume, so a short pause such as a dialog, followed by expiry in the
        // foreground, still takes the normal onFinish path.
        leftInBackground = false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //存入意外终止
        outState.putBoolean(webAdPageKey, clickedAd);
    }


}
