/*
 * Shows the About screen: the app version and hotline text, plus rows that open the guide,
 * feedback and service terms, share the app, call the hotline, or ask the server for a newer
 * version. onCreate inflates the layout, binds views with ButterKnife, then sets up the toolbar
 * and the texts, in that order because later steps use the bound fields and the context field. The
 * version check compares the server's integer version code with the installed one from
 * AppVersionUtils and may open a download link. Share, dial and update outcomes reach the user as
 * toasts through the shared context field.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_AppInfoRspModel;
import com.hikvision.dxopensdk.model.DX_AppInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.AppVersionUtils;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.dialog.UpgradeDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 系统设置/关于。
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * The toolbar fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;

    /**
     * tvHotline is both a bound label and a click target handled by onClick.
     */
    @BindView(R.id.tvHotline)
    TextView tvHotline;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Created once in initViews and reused by every version check; each callback path of
     * checkNewVersion dismisses it.
     */
    private CustomLoadingDialog loadingDialog = null;
    /**
     * Set to this in initViews; the share and dialog callbacks read it, so they depend on
     * initViews having run first.
     */
    private Context context;
    //获取到分享的内容后，是具体分享到哪个平台，需要进行相应的设定
    private ShareBoardlistener shareListener = new ShareBoardlistener() {
        /**
         * @descrption 分享面板点击跳转
         *
         * @param snsPlatform SharePlatform
         * @param share_media SHARE_MEDIA
         *
         */
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Shares straight to the tapped platform, with the outcome reported through
            // shareCallback.
            new ShareAction(AboutActivity.this)
                    .setPlatform(share_media)
                    .setCallback(shareCallback)
                    .share();
        }
    };
    //分享回调
    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A finished share is logged with its platform and confirmed with the share_success
            // toast.
            Log.i("AboutActivity", "share onResult:" + platform);
            ToastUtil.showToast(context, R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast is the share_error text followed by the throwable's message, which
            // is appended and logged only when non-empty.
            StringBuilder failMessage = new StringBuilder(getString(R.string.share_error));
            if (t != null) {
                String errorMessage = t.getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    Log.e("AboutActivity", "share onError:" + t.getMessage());
                    failMessage.append(errorMessage);
                }
            }
            ToastUtil.showToast(context, failMessage.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share only shows the share_cancel toast.
            ToastUtil.showToast(context, R.string.share_cancel);
        }
    };

    /**
     * Shows only the back icon and the title; the whole back click area, not just the icon,
     * triggers onBackPressed.
     */
    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.software_about);
        tvCustomToolBarRight.setVisibility(View.GONE);

        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        this.context = this;

        // The hotline format string receives the hotline number resource as its argument.
        String hotlineString = String.format(getString(R.string.customer_service_hotline),
                getString(R.string.hotline_telephone));
        tvHotline.setText(hotlineString);

        loadingDialog = new CustomLoadingDialog(this);
        loadingDialog.setMessage(R.string.version_detecting);
        String versionName = AppVersionUtils.getVersionName(this);
        AppVersionUtils.getVersionCode(this);
        // The label is V plus the version name, e.g. V2.0 when the name cannot be read.
        String version = "V" + versionName;
        tvVersion.setText(version);
    }

    private void callHotline() {
        // Hyphens are removed before dialing, so a number written with dashes becomes plain digits
        // in the tel: URI; an empty result stops with an error toast.
        final String phone = getString(R.string.hotline_telephone).replace("-", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, R.string.phone_number_error);
            return;
        }
        // Dialing happens only on confirm; ACTION_CALL places the call directly and needs call
        // permission, so an exception from startActivity, such as a refused permission, is caught
        // and shown as a phone-number error.
        CustomPromptDialog customPromptDialog = new CustomPromptDialog(context, new DialogCallback() {
            @Override
            public void onConfirm() {
                try {
                    Intent callPhone = new Intent(Intent.ACTION_CALL);
                    callPhone.setData(Uri.parse("tel:" + phone));
                    startActivity(callPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, R.string.phone_number_error);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        customPromptDialog.setPromptText(R.string.hotline_telephone);
        customPromptDialog.setConfirmText(R.string.call_phone);
        customPromptDialog.show();
    }

    private void checkNewVersion() {
        // The dialog is shown before the request and dismissed first thing in onFailed,
        // handleSuccess and handleError.
        loadingDialog.show();
        DXOpenSDK.getInstance().getVersionInfo(getPackageName(),
                new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void handleSuccess(int method, Object obj) {
                        loadingDialog.dismiss();
                        DX_AppInfoRspModel dxAppInfoRspModel = (DX_AppInfoRspModel) obj;
                        // A null response, an unreadable current version of -1, or an unparsable
                        // latest versionCode each end with a toast and no dialog.
                        if (dxAppInfoRspModel == null) {
                            Toast.makeText(context, R.string.version_detect_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int currentVersionCode = AppVersionUtils.getVersionCode(context);
                        if (-1 == currentVersionCode) {
                            Toast.makeText(context, R.string.current_version_detect_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final DX_AppInfo appInfo = dxAppInfoRspModel.appInfo;
                        int latestVersionCode;
                        try {
                            // versionCode arrives as text; a null appInfo or non-numeric text
                            // throws inside this try and is reported as a detection error.
                            latestVersionCode = Integer.parseInt(appInfo.versionCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, R.string.version_detect_error);
                            return;
                        }
                        // Worked case: server code 25 against installed 24 opens the upgrade
                        // dialog, while 24 or lower shows the already-latest toast.
                        if (latestVersionCode > currentVersionCode) {
                            final UpgradeDialog upgradeDialog = new UpgradeDialog(context, new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    String downloadAppUrl = appInfo.downloadUrl;
                                    // An empty download URL, or one that fails to parse or open,
                                    // gives the update-URL error toast; otherwise the link opens
                                    // in whatever app handles ACTION_VIEW.
                                    if (TextUtils.isEmpty(downloadAppUrl)) {
                                        ToastUtil.showToast(context, R.string.version_update_url_error);
                                    } else {
                                        try {
                                            Uri uri = Uri.parse(downloadAppUrl);
                                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(it);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(context, R.string.version_update_url_error);
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // The prompt stacks three lines, the latest version name, size and
                            // update description, each after its label resource.
                            String newVersionName = getString(R.string.latest_version_name) + appInfo.versionName + "\n";
                            String newVersionSize = getString(R.string.latest_version_size) + appInfo.appSize + "\n";
                            String newVersionDescription = getString(R.string.latest_version_description) + appInfo.updateDescription;
                            upgradeDialog.setPromptText(newVersionName+newVersionSize+newVersionDescription);
                            // When mustUpdate is 1 the dialog stays open after confirm and has no
                            // cancel button; in every case it ignores the back key and outside
                            // touches.
                            if (1 == appInfo.mustUpdate.intValue()) {
                                upgradeDialog.setKeepOpen();
                                upgradeDialog.hideCancelButton();
                            }
                            upgradeDialog.setCanceledOnTouchOutside(false);
                            upgradeDialog.setCancelable(false);
                            upgradeDialog.show();
                        } else {
                            Toast.makeText(context, R.string.current_version_latest, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void handleError(int method, String errorInfo) {
                        loadingDialog.dismiss();
                        // An empty server error text is replaced by the generic detection error
                        // message.
                        if (TextUtils.isEmpty(errorInfo)) {
                            errorInfo = getString(R.string.version_detect_error);
                        }
                        Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void shareApp() {
        // The SDK supplies the share link for this package, which becomes a web card with the app
        // name, logo thumbnail and share text.
        String shareAppUrl = DXOpenSDK.getInstance().shareFriends(getPackageName());

        UMWeb web = new UMWeb(shareAppUrl);

        //缩略图可以是url地址或者是本地路径、资源文件
        web.setTitle(getString(R.string.app_name));
        web.setThumb(new UMImage(this, R.drawable.logo_icon));
        web.setDescription(getString(R.string.share_text));

        // Opens the share board limited to WeChat chats and WeChat Moments, with outcomes sent to
        // shareCallback.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareCallback)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding the result lets the Umeng share API finish shares that return through another
        // activity and then call shareCallback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * One handler serves the six clickable rows and links; the guide opens with GUIDE_FROM set to
     * 2.
     */
    @OnClick({R.id.rlWelcome, R.id.rlRecommendFriend, R.id.rlFeedback, R.id.rlNewVersion, R.id.tvServiceTerm, R.id.tvHotline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlWelcome:
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("GUIDE_FROM", 2);
                startActivity(intent);
                break;
            case R.id.rlRecommendFriend:
                shareApp();
                break;
            case R.id.rlFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rlNewVersion:
                checkNewVersion();
                break;
            case R.id.tvServiceTerm:
                startActivity(new Intent(this, ServiceTermsActivity.class));
                break;
            case R.id.tvHotline:
                callHotline();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        initToolBar();
        initViews();
    }
}
