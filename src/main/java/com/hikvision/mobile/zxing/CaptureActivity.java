/*
 * Runs a QR scanning screen that turns a scanned device code into an add-device request. onResume
 * builds a new CameraManager and waits for the preview surface; initCamera then opens the camera
 * and creates the CaptureHandler, and handleDecode takes a decoded Result. handleDecode splits the
 * text on \r, checks the serial number and validation code, pulls out an optional device type and
 * starts AddDeviceActivity. A bad code shows a dialog whose confirm button closes the screen.
 * onPause tears down the handler and helpers so the next resume starts afresh; the toolbar opens
 * manual entry and an image toggles the torch.
 */
package com.hikvision.mobile.zxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.hikvision.mobile.view.impl.AddDeviceActivity;
import com.hikvision.mobile.view.impl.ManualSerialNoActivity;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.mobile.widget.dialog.TipsDialog;
import com.hikvision.mobile.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback,View.OnClickListener{
    private static final String TAG = "CaptureActivity";

    private static final Collection<ResultMetadataType> DECODE_FORMATS = EnumSet.of(ResultMetadataType.ISSUE_NUMBER, ResultMetadataType.SUGGESTED_PRICE,
            ResultMetadataType.ERROR_CORRECTION_LEVEL,
            ResultMetadataType.POSSIBLE_COUNTRY);

    private CaptureHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks whether the preview surface exists. surfaceCreated sets it and surfaceDestroyed
     * clears it, and onResume and onPause read it to choose between starting the camera now and
     * waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private CameraManager cameraManager;
    private Collection<com.google.zxing.BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    /**
     * Holds a result that arrived while no handler existed, so sendDecodeResult can deliver it
     * once one does.
     */
    private Result lastResult;
    /**
     * Local record of the torch state, flipped only in onClick(); it starts false for each new
     * activity.
     */
    private boolean flashOn = false;
    private RelativeLayout backArea;
    private RelativeLayout menuArea;
    private ImageView menuIcon;
    private TextView titleView;

    /** 串号 */
    private String serialNo;
    /**识别不成功提示控件*/
    private TextView statusView;

    @BindView(R.id.ivFlashControl)
    ImageView ivFlashControl;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Keeps the screen awake while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.capture);
        ButterKnife.bind(this);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);

        initViews();
    }


    /**
     * Sets up the custom toolbar: the title, the manual-input menu icon, and both click areas
     * routed to onClick(View).
     */
    private void initViews() {
        backArea = (RelativeLayout)findViewById(R.id.rlToolBarBackClickArea);
        menuArea = (RelativeLayout)findViewById(R.id.rlToolBarMenuClickArea);
        menuIcon = (ImageView)findViewById(R.id.ivCustomToolBarMenu);
        titleView = (TextView)findViewById(R.id.tvCustomToolBarTitle);
        titleView.setText(R.string.zxing_capture_title);
        menuIcon.setImageResource(R.drawable.manual_input);
        backArea.setOnClickListener(this);
        menuArea.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CameraManager is created on each resume. onPause stops its preview, and
        // initCamera opens it once a surface exists.
        cameraManager = new CameraManager(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        statusView = (TextView) findViewById(R.id.status_view);

        // The handler is rebuilt in initCamera after the camera opens; until then getHandler
        // returns null.
        handler = null;

        // showStatusTips reads viewfinderView and statusView, so it must come after both lookups.
        showStatusTips();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);

        inactivityTimer.onResume();

        decodeFormats = null;
        decodeHints = null;
    }

    @Override
    protected void onPause() {
        // Stopped before the preview, then nulled so getHandler reports no handler until the next
        // initCamera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.stopPreview();
        // Without a surface, the callback added in onResume is still pending; removing it keeps a
        // late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and camera keys are consumed by returning true without reaching super; every other
        // key goes to the default handling.
        boolean ev = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:

                break;
            default:
                ev = super.onKeyDown(keyCode, event);
        }

        return ev;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only logs; a null holder then makes initCamera throw IllegalStateException.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Avoids a second start when onResume already started the camera for an existing surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers the callback again instead of using a surface
        // that is gone.
        hasSurface = false;
    }

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * A second call while the camera is open only logs a warning. Any IOException or
     * RuntimeException from opening the camera is logged and turned into the camera error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Kept across calls; onResume and onPause null it, so each resume gets a fresh
            // handler.
            if (handler == null) {
                handler = new CaptureHandler(this, decodeFormats,
                        decodeHints, null, cameraManager);
            }
            // Flushes any stored result now that a handler exists; with none stored, nothing is
            // sent.
            sendDecodeResult(null,null);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Counts as activity even when the code is rejected.
        inactivityTimer.onActivity();
        //没有识别到
        if (null == rawResult || TextUtils.isEmpty(rawResult.getText())) {
            showQrCodeError();
            return;
        }
        //识别到设备二维码信息
        String qrCodeResult = rawResult.getText();
        //通过\r分割二维码文字信息，想要的数据都在里面
        String[] qrCodeContent = qrCodeResult.split("\r");
        // Needs at least three \r-separated fields: index 1 is the serial number and index 2 the
        // validation code, and index 0 is not used.
        if (null == qrCodeContent || qrCodeContent.length < 3) {
            showQrCodeError();
            return;
        }
        //第一个\r之后为设备的序列号
        serialNo = qrCodeContent[1];
        //验证序列号
        if (!isValidSerialNo(serialNo)) {
            showQrCodeError();
            return;
        }
        Log.e(TAG, "SerialNo:" + serialNo);
        //第二个\r之后为校验码
        String tempValidateCode = qrCodeContent[2];
        // Only the first six characters are kept: a field "ABCDEFGH" gives "ABCDEF", and anything
        // shorter is rejected.
        if (tempValidateCode.length() < 6) {
            showQrCodeError();
            return;
        }
        String validateCode = tempValidateCode.substring(0, 6);
        //第三个\r之后，第一个-到第二个-之间为设备类型
        String deviceType = null;
        // The type is the text between the first and second "-", or up to the end when there is no
        // second one: "ab-XY12-cd" gives "XY12" and "ab-XY" gives "XY". Without a fourth field or
        // a "-", the extra is null.
        if(qrCodeContent.length>3 && !TextUtils.isEmpty(qrCodeContent[3])){
            String tempDeviceType = qrCodeContent[3];
            if(tempDeviceType.contains("-")){
                int firstStrokeIndex = tempDeviceType.indexOf("-");
                int secondStrokeIndex = tempDeviceType.indexOf("-",firstStrokeIndex+1);
                if(secondStrokeIndex==-1){
                    secondStrokeIndex = tempDeviceType.length();
                }
                deviceType = tempDeviceType.substring(firstStrokeIndex+1,secondStrokeIndex);
                Log.e(TAG, "DeviceType:"+deviceType);
            }
        }
        //跳转到添加设备界面
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("SERIAL_NO", serialNo);
        intent.putExtra("FROM_TYPE", 513);
        intent.putExtra("VALIDATE_CODE", validateCode);
        intent.putExtra("DEVICE_TYPE", deviceType);
        startActivity(intent);
    }

    /**
     * 判断序列号是否合法
     */
    private boolean isValidSerialNo(String serialNo){
        // Accepts exactly nine ASCII digits: "123456789" passes, while "12345678A" and "12345678"
        // fail.
        if(TextUtils.isEmpty(serialNo) || serialNo.length()!=9
                || !serialNo.matches("^[0-9]+$")
                ){
            return false;
        }
        return true;
    }

    /**
     * With no handler, the given result is stored. With a handler, the given result (or else the
     * stored one) is sent as decode_succeeded, and the store is cleared. The bitmap comes first
     * and the result second.
     */
    private void sendDecodeResult(Bitmap barcode, Result rawResult) {

        if (handler == null) {
            lastResult = rawResult;
        } else {
            if (rawResult != null) {
                lastResult = rawResult;
            }
            if (lastResult != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, lastResult);
                handler.sendMessage(message);
            }
            lastResult = null;
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.zxing_camera_error));
        // The OK button and cancel both go to a FinishListener for this activity.
        builder.setPositiveButton(getResources().getString(R.string.dialog_confirm), new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * 显示识别不成功提示
     */
    private void showStatusTips(){
        statusView.setText(getResources().getString(R.string.zxing_capture_tips));
        statusView.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示识别二维码错误对话框
     */
    private void showQrCodeError(){
        // Confirming finishes the scanner; cancelling takes no further action here.
        TipsDialog tipsDialog = new TipsDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                CaptureActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
        tipsDialog.show();
        tipsDialog.setTipsText(getResources().getString(R.string.qr_code_error));
    }

    @OnClick
    public void onClick() {
        // The icon and the torch are switched together so the image matches flashOn.
        if (flashOn) {
            ivFlashControl.setImageResource(R.drawable.flash_closed);
            cameraManager.setTorchOff();
            flashOn = false;
        } else {
            ivFlashControl.setImageResource(R.drawable.flash_opened);
            cameraManager.setTorchOn();
            flashOn = true;
        }
    }

    @Override
    public void onClick(View v) {
        // The back area finishes the activity and the menu area opens manual serial entry; other
        // ids are ignored.
        switch (v.getId()){
            case R.id.rlToolBarBackClickArea:
                this.finish();
                break;
            case R.id.rlToolBarMenuClickArea:
                Intent manualSerialNoIntent = new Intent(this, ManualSerialNoActivity.class);
                this.startActivity(manualSerialNoIntent);
                break;
        }
    }
}
