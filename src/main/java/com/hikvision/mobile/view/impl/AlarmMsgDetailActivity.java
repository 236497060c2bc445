/*
 * Shows one alarm message, passed either as a push-notification payload or as a parcelable
 * message, in a portrait layout with text and picture and a landscape layout with only the
 * picture, switched on orientation change. onCreate reads the intent, asks the SDK for the camera
 * matching the device serial and channel, and fills the views. A plain picture goes straight to
 * Picasso. An encrypted one needs a verify code, taken from preferences or typed into a dialog,
 * and then runs a chain of tasks: SessionPicDownloadTask fetches the bytes with the session token,
 * PicDecryptTask decrypts them, and the bitmap is decoded. Camera info, picture bytes and the
 * bitmap are fields shared by these tasks, the menu actions and uiHandler; saving and live preview
 * fetch camera info again when it is missing and resume through handler messages 1 and 2, while
 * message 8 shows the load-failure image.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraPrivilege;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.dxopensdk.util.DX_TimeZoneUtil;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.bean.JPushMsgContent;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ThumbnailUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomVerifyCodeDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AlarmMsgDetailActivity extends AppCompatActivity {

    private static final String TAG = "AlarmMsgDetailActivity";

    @BindView(R.id.llPortrait)
    LinearLayout llPortrait;
    @BindView(R.id.rlLandscape)
    RelativeLayout rlLandscape;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.backClickArea)
    LinearLayout backClickArea;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.msgMenu)
    LinearLayout llMsgMenu;
    /**
     * Built lazily by showMenuPopup on first use and reused afterwards; dismissed when the screen
     * turns to landscape.
     */
    private PopupWindow menuPopup;

    @BindView(R.id.ivAlarmPicPortrait)
    ImageView ivAlarmPicPortrait;
    @BindView(R.id.btnMsgVideoPortrait)
    Button btnMsgVideoPortrait;
    @BindView(R.id.tvAlarmTypeNamePortrait)
    TextView tvAlarmTypeNamePortrait;
    @BindView(R.id.tvTimePortrait)
    TextView tvTimePortrait;
    @BindView(R.id.tvDeviceNamePortrait)
    TextView tvDeviceNamePortrait;

    @BindView(R.id.ivPicLandscape)
    ImageView ivPicLandscape;

    /**
     * Set in initAlarmData and dereferenced by almost every later step, so the launching intent
     * must carry one of the two extras.
     */
    private AlarmMessage alarmMessage = null;

    // from notification jpush
    private JPushMsgContent pushContent = null;

    /**
     * Also used as the preference key under which the verify code is stored and read back.
     */
    private String deviceSerial;
    /**
     * Kept as a string because getCameraBySn takes the channel in that form; built from the
     * message's numeric channelNo.
     */
    private String channelNo;

    private String picUrl; // alarm picture url
    /**
     * Holds the encrypted download between SessionPicDownloadTask and PicDecryptTask, then the
     * decrypted bytes; it is written from background threads by the download tasks and from the
     * main thread after decryption.
     */
    byte[] picBytes; // alarm picture bytes
    /**
     * Set only by a successful decode in PicDecryptTask or AlarmPicLoadTask; handler message 1
     * refuses to save while it is null.
     */
    private Bitmap alarmBitmap; // decoded alarm picture

    // decrypt task with verify code
    private PicDecryptTask decryptTask;
    /**
     * At most one download runs at a time; downloadPicture cancels the previous task before
     * starting a new one.
     */
    private SessionPicDownloadTask downloadTask;
    // download picture before saving
    private AlarmPicLoadTask picLoadTask;

    /**
     * Created and shown only once per activity, because showVerifyCodeDialog never clears this
     * field.
     */
    private CustomVerifyCodeDialog verifyCodeDialog;
    /**
     * Comes from preferences or the dialog, and is written back to preferences only after a
     * decrypt returns non-null bytes.
     */
    private String verifyCode = null;

    /**
     * Stays null until getCameraBySn returns at least one camera; only the first list entry is
     * kept.
     */
    private DX_CameraInfo cameraInfo = null;

    /**
     * Created without a Looper, so it is bound to the thread that builds the activity; the
     * background tasks post codes here so toasts, view changes and file saving run on that thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // If camera info is missing, it is fetched first, and the callback sends 1 again
                // only when a camera was found, so a failed fetch cannot loop.
                case 1: // save picture
                    if (cameraInfo == null) {
                        fetchCameraInfo(AlarmMsgDetailActivity.ACTION_TYPE_SAVE_PIC);
                    } else if (alarmBitmap == null) {
                        ToastUtil.showToast(AlarmMsgDetailActivity.this, R.string.get_alarm_pic_fail);
                    } else {

                        // Builds the target path from the storage directory, the camera id and the
                        // device serial, and derives a second path from it with
                        // ThumbnailUtil.decrypt; both must be non-empty before ".jpg" is added and
                        // the bitmap is written.
                        String strDir = StorageUtil.getStorageDirectory(MainApplication.getInstance()).getAbsolutePath();
                        String strPath = ThumbnailUtil.decryptFile(strDir, cameraInfo.cameraId + "", deviceSerial);

                        String desPath = ThumbnailUtil.decrypt(strPath);
                        if (!TextUtils.isEmpty(strPath) && !TextUtils.isEmpty(desPath)) {
                            strPath += ".jpg";
                            desPath += ".jpg";
                            try {
                                ThumbnailUtil.saveThumbnail(strPath, desPath, alarmBitmap);
                                // Registers the new file with MediaScanner so it appears as a jpg
                                // in the media store.
                                MediaScanner mMediaScanner = new MediaScanner(AlarmMsgDetailActivity.this);
                                mMediaScanner.scanFile(strPath, "jpg");
                                Toast.makeText(AlarmMsgDetailActivity.this, R.string.control_already_save_to_volume, Toast.LENGTH_SHORT).show();


                            } catch (Exception e) {
                                // A failed save is only printed; the success toast sits inside the
                                // try after saveThumbnail, so the user sees no message.
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                // Sent by fetchCameraInfo(ACTION_TYPE_LIVE) whatever the result; a still-null
                // camera shows an error here instead of calling openLivePreview, which would fetch
                // again and repeat endlessly.
                case 2: // start live preview
                    if (cameraInfo == null) {
                        Toast.makeText(
                                AlarmMsgDetailActivity.this,
                                AlarmMsgDetailActivity.this
                                        .getString(R.string.to_live_err),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        openLivePreview();
                    }
                    break;
                // Posted by downloadBytes on an I/O error, by PicDecryptTask when decryption
                // returns null, and by AlarmPicLoadTask when it has no bytes.
                case 8: // alarm picture load failed
                    Toast.makeText(AlarmMsgDetailActivity.this,
                            "获取报警图片失败",
                            Toast.LENGTH_SHORT).show();
                    ivAlarmPicPortrait.setImageResource(R.drawable.alarm_load_err_big);
                    ivPicLandscape.setImageResource(R.drawable.alarm_load_err_big);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These only tell fetchCameraInfo which handler message to send afterwards: 6 leads to message
     * 2, 7 to message 1.
     */
    private static final int ACTION_TYPE_LIVE = 6;
    private static final int ACTION_TYPE_SAVE_PIC = 7;

    @OnClick({R.id.backClickArea, R.id.msgMenu, R.id.btnMsgVideoPortrait})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backClickArea:
                finish();
                break;
            case R.id.msgMenu:
                showMenuPopup();
                break;
            // cameraInfo may still be null here; setVideoButtonEnabled(false) only makes the
            // button unclickable until camera info arrives.
            case R.id.btnMsgVideoPortrait:
                Intent intent = new Intent(AlarmMsgDetailActivity.this, AlarmPlaybackActivity.class);
                intent.putExtra("intent_key_alarm_info", alarmMessage);
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the normal window and the text layout. Landscape goes full screen,
        // shows only the picture layout, and closes the menu popup.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
            llPortrait.setVisibility(View.VISIBLE);
            rlLandscape.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
            llPortrait.setVisibility(View.GONE);
            rlLandscape.setVisibility(View.VISIBLE);
            if (null != menuPopup && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm_msg_detail);
        // Binding must come before initAlarmData and showAlarmInfo, because both touch the bound
        // views directly or through callbacks.
        ButterKnife.bind(this);

        // init data from intent
        initAlarmData();
        // display data
        showAlarmInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the video button in step with cameraInfo each time the screen returns, since the
        // camera query may have finished, or still be pending, while another activity was in
        // front.
        if (cameraInfo != null) {
            setVideoButtonEnabled(true);
        } else {
            setVideoButtonEnabled(false);
        }
    }

    /**
     * calculate display bitmap size
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Returns the smaller of the two rounded ratios, so neither side drops below its requested
        // size; a 1200x800 source with a 300x200 request gives round(800/200)=4 and
        // round(1200/300)=4, so 4.
        int inSampleSize = 1;

        // A source that already fits inside the request keeps a sample size of 1, meaning no
        // downscaling.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * decode a bitmap from its byte array
     *
     * @param data bitmap byte array
     */
    private Bitmap decodeSampledBitmap(byte[] data) {
        Bitmap bitmap = null;
        // Null or empty input returns null, which callers treat as having no bitmap.
        if(data != null && data.length > 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = calculateInSampleSize(options, 300, 200);
            // Switched back to false so the decode below returns pixels and not just dimensions.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        return bitmap;
    }

    /**
     * retrieve camera info
     * @param actionType
     */
    private void fetchCameraInfo(final int actionType) {

        // The result arrives on a callback; onFailed is empty, so in that case neither cameraInfo
        // nor the requested action changes.
        DXOpenSDK.getInstance().getCameraBySn(deviceSerial, channelNo, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
            }

            @Override
            public void handleSuccess(int requestCode, Object data) {
                DX_CameraListRspModel rspModel = (DX_CameraListRspModel) data;

                // An empty reply clears any camera info held before.
                if (rspModel == null || rspModel.cameraList == null || rspModel.cameraList.size() <= 0) {
                    cameraInfo = null;
                } else {
                    cameraInfo = rspModel.cameraList.get(0);
                    setVideoButtonEnabled(true);
                }
                // Any other actionType only refreshes cameraInfo and the button.
                switch (actionType) {
                    case ACTION_TYPE_LIVE:
                        uiHandler.sendEmptyMessage(2);
                        break;
                    case ACTION_TYPE_SAVE_PIC:
                        if (cameraInfo != null) {
                            uiHandler.sendEmptyMessage(1);
                        }
                        break;
                }
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                ToastUtil.showToast(AlarmMsgDetailActivity.this,
                        AlarmMsgDetailActivity.this.getString(R.string.get_camera_err)
                                + "(" + errorMsg + ")");
            }
        });
    }

    /**
     * download picture with the login session, then decrypt it with verifycode
     *
     * @param url
     */
    private void downloadPicture(String url) {
        // cancel(true) asks the running worker to stop; a cancelled AsyncTask skips onPostExecute,
        // so the old task cannot start a decrypt.
        if (null != downloadTask && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
        // Appended with "&", so picUrl must already have a query string: "…?id=1" becomes
        // "…?id=1&session=<token>". A user must be logged in, since getLoginInfo() is
        // dereferenced.
        final String sessionCode = UserInfo.getInstance().getLoginInfo().accessToken;
        url = url + "&session=" + sessionCode;
        downloadTask = new SessionPicDownloadTask(url);
        // A newly built task is always PENDING; the check only guards against executing a task
        // twice.
        if (downloadTask.getStatus() == AsyncTask.Status.PENDING) {
            downloadTask.execute();
        }
    }

    /**
     * toggle full screen and non-full screen
     *
     * @param isFullScreen
     */
    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Hides the status bar while the landscape picture view is shown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * read the input stream to byte array
     *
     * @param inputStream
     * @return
     */
    private byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        // Copies in 1 KiB chunks until read() returns -1.
        byte[] data = new byte[1024];
        int len = 0;
        byte[] result = null;
        try {
            while ((len = inputStream.read(data)) != -1) {
                arrayOutputStream.write(data, 0, len);
            }
            arrayOutputStream.flush();
        } catch (IOException e) {
            // On a read error the bytes copied so far are still returned, possibly an empty array.
            e.printStackTrace();
        }
        result = arrayOutputStream.toByteArray();
        try {
            // Closes the caller's stream too; downloadBytes closes it again in its finally block,
            // which is harmless.
            inputStream.close();
            arrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void setVideoButtonEnabled(boolean isEnabled) {
        // Disabling swaps in the greyed background and makes the button unclickable; it does not
        // call setEnabled.
        if (isEnabled) {
            btnMsgVideoPortrait.setBackgroundResource(R.drawable.selector_btn_rect);
            btnMsgVideoPortrait.setClickable(isEnabled);
        } else {
            btnMsgVideoPortrait.setBackgroundResource(R.drawable.btn_cant_press);
            btnMsgVideoPortrait.setClickable(isEnabled);
        }
    }

    /**
     * download encrypt picture from alarm, or any http picture
     *
     * @param urlPath
     * @return
     */
    private byte[] downloadBytes(String urlPath) {
        // Returns null for a malformed URL, a non-200 status or an I/O error; only the I/O error
        // also posts message 8. Both connect and read time out after 6 seconds.
        byte[] data = null;
        InputStream inputStream = null;
        URL url = null;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(6000);
            urlConnection.setReadTimeout(6000);
            // For error statuses HttpURLConnection throws here, before the status check, so those
            // cases reach the IOException branch.
            inputStream = urlConnection.getInputStream();
            if (urlConnection.getResponseCode() == 200) {
                data = readStream(inputStream);
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            uiHandler.sendEmptyMessage(8);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * show popup menu of message actions
     */
    private void showMenuPopup() {
        // The view and its listeners are built once; later calls only show the popup again.
        if (menuPopup == null) {
            // init menu layout
            View pop = getLayoutInflater().inflate(R.layout.popup_window_menu_msg, null);
            LinearLayout liveClickArea = (LinearLayout) pop.findViewById(R.id.liveClickArea);
            LinearLayout downloadClickArea = (LinearLayout) pop.findViewById(R.id.downloadClickArea);
            LinearLayout shareClickArea = (LinearLayout) pop.findViewById(R.id.shareClickArea);

            liveClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraInfo != null) {
                        // Live preview from the menu requires both camera info and the PREVIEW
                        // permission, checked here before openLivePreview runs its own checks.
                        if (cameraInfo.privilege != null && DX_PermissionUtil.getFunctionPermission(cameraInfo.privilege.permission, DX_Function.PREVIEW)) {
                            openLivePreview();
                        } else {
                            ToastUtil.showToast(AlarmMsgDetailActivity.this, "无预览权限");
                        }
                    } else {
                        ToastUtil.showToast(AlarmMsgDetailActivity.this, "获取设备信息失败");
                    }
                    // Closes the menu whatever the outcome above.
                    menuPopup.dismiss();
                }
            });

            downloadClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAlarmPicture();
                    menuPopup.dismiss();
                }
            });

            shareClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows a toast and leaves the popup open.
                    Toast.makeText(AlarmMsgDetailActivity.this, "share", Toast.LENGTH_SHORT).show();
                }
            });

            // A 180x90 dp popup; the true flag makes it focusable, and setting a background
            // drawable lets outside touches dismiss it.
            int height = DensityUtil.dp2px(this, 90.0f);
            int width = DensityUtil.dp2px(this, 180.0f);
            menuPopup = new PopupWindow(pop, width, height, true);
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.setTouchable(true);
            menuPopup.setOutsideTouchable(true);
        }
        // Anchored below the menu button area.
        menuPopup.showAsDropDown(llMsgMenu);
    }

    private void initAlarmData() {
        Intent intent = getIntent();
        // A notification payload takes priority; the "PARCELABLE_MSG" extra is read only when it
        // is absent.
        pushContent = intent.getParcelableExtra("intent_key_notification_content");
        if (pushContent != null) { // from jpush notification
            // Must run while pushContent is set, because markAlarmRead reads the alarm id from it.
            markAlarmRead();
            alarmMessage = new AlarmMessage(pushContent);
        } else { // from normal intent
            alarmMessage = intent.getParcelableExtra("PARCELABLE_MSG");
        }

        deviceSerial = alarmMessage.deviceSerial;
        picUrl = alarmMessage.picUrl;
        channelNo = String.valueOf(alarmMessage.channelNo);

        // Same query as fetchCameraInfo but with no follow-up action; it only fills cameraInfo and
        // enables the video button.
        DXOpenSDK.getInstance().getCameraBySn(deviceSerial, channelNo, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
            }

            @Override
            public void handleSuccess(int requestCode, Object data) {
                DX_CameraListRspModel rspModel = (DX_CameraListRspModel) data;

                if (rspModel == null || rspModel.cameraList == null || rspModel.cameraList.size() <= 0) {
                    cameraInfo = null;
                } else {
                    cameraInfo = rspModel.cameraList.get(0);
                    setVideoButtonEnabled(true);
                }
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                ToastUtil.showToast(AlarmMsgDetailActivity.this,
                        AlarmMsgDetailActivity.this.getString(R.string.get_camera_err)
                                + "(" + errorMsg + ")");
            }
        });
    }

    /**
     * show alarm message data
     */
    private void showAlarmInfo() {
        // Empty or null fields leave the layout's default text in place.
        if (alarmMessage.alarmTypeName != null && alarmMessage.alarmTypeName.length() != 0) {
            tvAlarmTypeNamePortrait.setText(alarmMessage.alarmTypeName);
        }
        if (alarmMessage.alarmTime != null && alarmMessage.alarmTime.length() != 0) {
            tvTimePortrait.setText(alarmMessage.alarmTime);
        }
        if (alarmMessage.deviceName != null && alarmMessage.deviceName.length() != 0) {
            tvDeviceNamePortrait.setText(alarmMessage.deviceName);
        }
        // Encrypted pictures get a placeholder and go through the verify-code path. Plain ones
        // show the error image until Picasso replaces it, with one request for each ImageView.
        if (alarmMessage.isEncrypt == 1) {
            ivPicLandscape.setImageResource(R.drawable.placeholder_dev_encrypt_big);
            ivAlarmPicPortrait.setImageResource(R.drawable.placeholder_dev_encrypt_big);
            checkVerifyCode();
        } else {
            ivPicLandscape.setImageResource(R.drawable.alarm_load_err_big);
            ivAlarmPicPortrait.setImageResource(R.drawable.alarm_load_err_big);
            if (alarmMessage.picUrl != null && alarmMessage.picUrl.length() != 0) {
                Picasso.with(this).load(alarmMessage.picUrl)
                        .placeholder(R.drawable.alarm_load_err_big)
                        .into(ivAlarmPicPortrait);
                Picasso.with(this).load(alarmMessage.picUrl)
                        .placeholder(R.drawable.alarm_load_err_big)
                        .into(ivPicLandscape);
            }
        }
    }

    // mark message as readed
    private void markAlarmRead() {
        // prepare alarm id
        String alarmId = null;
        // -1 marks a missing id, so null is sent to readAlarm in that case.
        if (pushContent.msgContent.alarmId != -1) {
            alarmId = String.valueOf(pushContent.msgContent.alarmId);
        }
        DXOpenSDK.getInstance().readAlarm(alarmId, new DxCallBackAdapter() {
            @Override
            public void onFailed() {

            }

            @Override
            public void handleSuccess(int requestCode, Object data) {

            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                // Only a server error is reported; success and onFailed do nothing.
                ToastUtil.showToast(AlarmMsgDetailActivity.this, "已读失败: " + errorMsg);
            }
        });
    }

    /**
     * show dialog to input decrypted code
     */
    private void showVerifyCodeDialog() {

        if (verifyCodeDialog == null) {
            verifyCodeDialog = new CustomVerifyCodeDialog(this, null);
            verifyCodeDialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Entering a code starts a new download, which is decrypted with this code
                    // once the download finishes.
                    verifyCode = verifyCodeDialog.getVerifyCode();
                    downloadPicture(picUrl);
                }

                @Override
                public void onCancel() {
                }
            });
            verifyCodeDialog.show();
        }
    }

    /**
     * check if verify code has stored before
     */
    private void checkVerifyCode() {
        // Reads the code stored under this device's serial, defaulting to an empty string.
        verifyCode = (String) PrefsUtil.getPreference(deviceSerial, "");
        Log.e(TAG, "verifyCode stored:" + !TextUtils.isEmpty(verifyCode));
        // An empty code, or one equal to this literal, counts as not stored and brings up the
        // dialog.
        if (TextUtils.isEmpty(verifyCode) || "ABCDEF".equals(verifyCode)) {
            showVerifyCodeDialog();
        } else {
            downloadPicture(picUrl);
        }
    }

    /**
     * start decrypt task
     */
    private void startDecryptTask() {
        if (null != decryptTask && !decryptTask.isCancelled()) {
            decryptTask.cancel(true);
            decryptTask = null;
        }
        // The task captures the current verifyCode and picBytes, so later changes to the fields do
        // not affect it.
        decryptTask = new PicDecryptTask(verifyCode, picBytes);
        if (decryptTask.getStatus() == AsyncTask.Status.PENDING) {
            decryptTask.execute();
        }
    }

    /**
     * With no camera info it fetches first and comes back through message 2. Otherwise the camera
     * status must be 1. Alarm boxes open AlarmBoxActivityImpl without permission checks, and other
     * cameras need both the PREVIEW permission and the current time inside the allowed period.
     */
    private void openLivePreview() {
        if (cameraInfo == null) {
            fetchCameraInfo(ACTION_TYPE_LIVE);
        } else {
            if (cameraInfo.status != 1) {
                ToastUtil.showToast(AlarmMsgDetailActivity.this, R.string.tip_device_is_not_enable);
            } else if (cameraInfo.model.equals("ALARM")) {
                Intent intent = new Intent(AlarmMsgDetailActivity.this, AlarmBoxActivityImpl.class);
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivity(intent);
            } else {
                DX_CameraPrivilege privilege = cameraInfo.privilege;
                if (privilege != null) {
                    boolean bresult = DX_PermissionUtil.getFunctionPermission(privilege.permission, DX_Function.PREVIEW);
                    if (bresult) {
                        boolean iscantime = DX_TimeZoneUtil.getFunctionTimeZone(privilege.timerPeriod, privilege.timerZone);
                        if (iscantime) {
                            Intent intent = new Intent(AlarmMsgDetailActivity.this, CameraPlayActivity.class);
                            intent.putExtra("intent_camera_info", cameraInfo);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AlarmMsgDetailActivity.this, getResources().getText(R.string.tip_device_list_time_outof_timeperiod), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AlarmMsgDetailActivity.this, getResources().getText(R.string.tip_device_list_time_no_preview_right), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AlarmMsgDetailActivity.this, getResources().getText(R.string.tip_device_list_time_no_preview_right), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * async task to decrypt picture with verifycode
     */
    private class PicDecryptTask extends AsyncTask<Void, Void, byte[]> {
        String verifyCode;
        byte[] picBytes;

        PicDecryptTask(String verifyCode, byte[] picBytes) {
            this.verifyCode = verifyCode;
            this.picBytes = picBytes;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            // A null result counts as a failed decrypt in onPostExecute.
            picBytes = DXOpenSDK.getInstance().decryptData(picBytes, verifyCode);
            return picBytes;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);

            if (result != null) {
                alarmBitmap = decodeSampledBitmap(result);
                // For notification launches the message's picData is left unset.
                if (pushContent == null) {
                    // not from jpush notification
                    alarmMessage.picData = picBytes;
                }
                // Keeps the decrypted bytes in the activity, so a later save through
                // AlarmPicLoadTask decodes them without downloading again.
                AlarmMsgDetailActivity.this.picBytes = picBytes;
                ivAlarmPicPortrait.setImageBitmap(alarmBitmap);
                ivPicLandscape.setImageBitmap(alarmBitmap);

                // The code is saved only after a non-null decrypt result.
                saveVerifyCode();
            } else {
                uiHandler.sendEmptyMessage(8);
            }
        }
    }

    private void saveVerifyCode() {

        // Without a serial there is no preference key, so nothing is stored.
        if (!TextUtils.isEmpty(deviceSerial)) {
            PrefsUtil.putPreference(deviceSerial, verifyCode);
        }
    }

    private void saveAlarmPicture() {
        // Requires a usable SD card with at least 10*1024*1024 = 10,485,760 bytes free.
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(AlarmMsgDetailActivity.this, R.string.control_error_sdcard_disable);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(AlarmMsgDetailActivity.this, R.string.control_error_sdcard_lack_of_memory);
        } else {
            //如果alarmBitmap为空就先去请求网络再保存图片
            if (alarmBitmap == null) {
                // Without a bitmap it loads or decodes the bytes first; that task then sends
                // message 1 or 8.
                picLoadTask = new AlarmPicLoadTask();
                picLoadTask.execute();
            } else {
                uiHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * async task to download encrypted picture from http server
     *
     */
    private class SessionPicDownloadTask extends AsyncTask<Void, Void, byte[]> {

        String sessionUrl;

        SessionPicDownloadTask(String sessionUrl) {
            this.sessionUrl = sessionUrl;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            // Writes the activity's picBytes from the worker thread; PicDecryptTask later reads
            // them through startDecryptTask.
            picBytes = downloadBytes(sessionUrl);
            return picBytes;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // An empty or null result stops the chain here; downloadBytes already posted message 8
            // for I/O errors, but a non-200 status fails without a message.
            if (result != null && result.length != 0) {
                startDecryptTask();
            }
        }
    }

    /**
     * Gets bytes for saving. Bytes already held, such as a decrypted picture, are reused.
     * Otherwise only an unencrypted picture is downloaded from picUrl, so an encrypted one with no
     * bytes ends at message 8.
     */
    class AlarmPicLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            if (picBytes == null || picBytes.length == 0) {
                if (alarmMessage.isEncrypt == 0) {
                    picBytes = downloadBytes(picUrl);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (picBytes != null && picBytes.length > 0) {
                // After decoding, message 1 saves the picture, fetching camera info first if it is
                // still missing.
                alarmBitmap = decodeSampledBitmap(picBytes);
                uiHandler.sendEmptyMessage(1);
            } else {
                uiHandler.sendEmptyMessage(8);
            }
        }
    }
}
