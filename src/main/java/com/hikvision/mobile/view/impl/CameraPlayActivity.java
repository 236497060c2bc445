/*
 * Plays one camera's live stream through a DXPlayer drawn on a SurfaceView, and runs the controls
 * around it: play and stop, sound, definition (video level), screenshot, local recording, voice
 * talk and pan-tilt (PTZ) drags, in both a portrait and a landscape layout. onCreate reads the
 * camera from the intent and fetches its device info on a worker thread. That result reaches
 * playHandler, which builds the function buttons and calls startPlay. The player then reports
 * progress, success, failure and talk results back to playHandler, while capture, record,
 * definition and PTZ work and a one-second Timer post to recordHandler so that view changes run on
 * the main thread. Shared flags such as playState, recording, talkStarted and ptzPanelShown decide
 * which buttons are enabled and which panels show after a rotation. onResume restarts play and a
 * traffic-status timer, and onPause cancels that timer and stops the stream.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.DX_CameraPrivilege;
import com.hikvision.dxopensdk.model.DX_Function;
import com.hikvision.dxopensdk.util.DX_PermissionUtil;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.impl.PtzPresenter;
import com.hikvision.mobile.util.ErrorMessages;
import com.hikvision.mobile.util.FullscreenController;
import com.hikvision.mobile.util.PrefsUtil;
import com.hikvision.mobile.util.SoundPlayer;
import com.hikvision.mobile.util.StorageUtil;
import com.hikvision.mobile.util.ThumbnailUtil;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.util.TrafficMonitor;
import com.hikvision.mobile.widget.CustomSurfaceView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomVerifyCodeDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants.EZPTZCommand;
import com.videogo.openapi.EZConstants.EZTalkbackCapability;
import com.videogo.openapi.EZConstants.EZVideoLevel;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the gesture listener so the three PTZ touch listeners can feed their events to one
 * GestureDetector, whose onScroll picks the direction. Implements the surface callback so the
 * current SurfaceHolder can be handed to the player.
 */
public class CameraPlayActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, SurfaceHolder.Callback {

    private static final String TAG = "CameraPlayActivity";
    /**
     * Touch modes are set on ACTION_DOWN by the touch listener that received the gesture. onScroll
     * reads touchMode to choose which set of direction arrows to show, and shows the hand image
     * only for MODE_PTZ_PANEL. MODE_DEFAULT is only the starting value.
     */
    private static final int MODE_DEFAULT = 10;
    private static final int MODE_PLAYER_DIRECTION = 11;
    private static final int MODE_PTZ_PANEL = 12;
    private static final int MODE_FULLSCREEN = 13;
    @BindView(R.id.viewPlayerControlHorizontal)
    LinearLayout viewPlayerControlHorizontal;
    @BindView(R.id.ibControlPauseFull)
    ImageButton ibControlPauseFull;
    @BindView(R.id.ibControlSoundFull)
    ImageButton ibControlSoundFull;
    @BindView(R.id.ibControlScreenshotFull)
    ImageButton ibControlScreenshotFull;
    @BindView(R.id.ibControlRecordStartFull)
    ImageButton ibControlRecordStartFull;
    @BindView(R.id.ibControlRecordFull)
    ImageButton ibControlRecordFull;
    @BindView(R.id.ibControlTalkFull)
    ImageButton ibControlTalkFull;
    @BindView(R.id.tvControlDefinitionFull)
    TextView tvControlDefinitionFull;
    @BindView(R.id.viewPlayerDirection)
    RelativeLayout viewPlayerDirection;
    @BindView(R.id.ibControlTalkStartFull)
    ImageButton ibControlTalkStartFull;
    @BindView(R.id.viewToolbar)
    RelativeLayout viewToolbar;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlToolBarSpecialClickArea)
    RelativeLayout rlToolBarSpecialClickArea;
    @BindView(R.id.ivCustomToolBarSpecial)
    ImageView ivCustomToolBarSpecial;
    @BindView(R.id.ivPlayerDirectionUp)
    ImageView ivPlayerDirectionUp;
    @BindView(R.id.ivPlayerDirectionLeft)
    ImageView ivPlayerDirectionLeft;
    @BindView(R.id.ivPlayerDirectionDown)
    ImageView ivPlayerDirectionDown;
    @BindView(R.id.ivPlayerDirectionRight)
    ImageView ivPlayerDirectionRight;
    @BindView(R.id.rlPTZCollect)
    RelativeLayout rlPTZCollect;
    @BindView(R.id.rlPTZGesture)
    RelativeLayout rlPTZGesture;
    @BindView(R.id.ivPTZDirection)
    ImageView ivPTZDirection;
    /**
     * These three fields, and ptzButton, talkButton and screenshotButton below, are not bound by
     * ButterKnife. setupFunctionControl fills them from the inflated function panel, so they stay
     * null until device info has arrived through message 100 or 101.
     */
    FrameLayout recordContainer;
    ImageButton recordButton;
    ImageButton recordStartButton;
    @BindView(R.id.flControlRecordContainerFull)
    FrameLayout flControlRecordContainerFull;
    @BindView(R.id.ivPTZUpFull)
    ImageView ivPTZUpFull;
    @BindView(R.id.ivPTZDownFull)
    ImageView ivPTZDownFull;
    @BindView(R.id.ivPTZLeftFull)
    ImageView ivPTZLeftFull;
    @BindView(R.id.ivPTZRightFull)
    ImageView ivPTZRightFull;
    @BindView(R.id.ibControlPTZFull)
    ImageView ibControlPTZFull;
    @BindView(R.id.ibPTZControlFull)
    ImageButton ibPTZControlFull;
    @BindView(R.id.rlPlayerCapture)
    RelativeLayout rlPlayerCapture;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivCaptureWatermark)
    ImageView ivCaptureWatermark;
    @BindView(R.id.viewPlayerRecord)
    LinearLayout llPlayerRecord;
    @BindView(R.id.ivRecordIcon)
    ImageView ivRecordIcon;
    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R.id.tvScaleRatio)
    TextView tvScaleRatio;
    @BindView(R.id.ibBackFull)
    CheckTextButton ibBackFull;
    @BindView(R.id.ibControlFullscreen)
    CheckTextButton ibControlFullscreen;
    @BindView(R.id.rlCameraPlay)
    RelativeLayout rlCameraPlay;
    @BindView(R.id.llPlay)
    LinearLayout llPlay;
    @BindView(R.id.viewPlayerPlay)
    RelativeLayout viewPlayerPlay;
    @BindView(R.id.viewPlayerHorizontal)
    RelativeLayout viewPlayerHorizontal;
    @BindView(R.id.svPlay)
    CustomSurfaceView svPlay;
    @BindView(R.id.viewPlayerControl)
    LinearLayout viewPlayerControl;
    @BindView(R.id.ibControlPause)
    ImageButton ibControlPause;
    @BindView(R.id.ibControlSound)
    ImageButton ibControlSound;
    @BindView(R.id.tvControlDefinition)
    TextView tvControlDefinition;
    @BindView(R.id.ivLoadingPlay)
    ImageView ivLoadingPlay;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.tvLoadingHint)
    TextView tvLoadingHint;
    @BindView(R.id.tvPlaySpeed)
    TextView tvPlaySpeed;
    @BindView(R.id.tvPlaySpeedFull)
    TextView tvPlaySpeedFull;
    @BindView(R.id.viewFunctionControl)
    RelativeLayout viewFunctionControl;
    @BindView(R.id.viewPTZControlHorizontal)
    RelativeLayout viewPTZControlHorizontal;
    @BindView(R.id.viewPTZControlVertical)
    LinearLayout viewPTZControlVertical;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlBack2)
    RelativeLayout rlBack2;
    @BindView(R.id.tvPTZControl)
    TextView tvPTZControl;
    @BindView(R.id.llCameraHistory)
    ImageButton llCameraHistory;
    @BindView(R.id.tvPTZCollect)
    TextView tvPTZCollect;
    /**
     * Set by setupFunctionControl. updateControlsEnabled dereferences all of them, so it must not
     * run before that method has.
     */
    ImageButton ptzButton;
    ImageButton talkButton;
    ImageButton screenshotButton;
    private Context context;
    /**
     * Created lazily by the first startPlay call that gets past its checks, reused after that, and
     * released in onDestroy.
     */
    private DXPlayer player;
    /**
     * Parcelable read from the "intent_camera_info" extra. Its deviceSerial and chanNum identify
     * the stream, the PTZ target and the preference key for the verify code.
     */
    private DX_CameraInfo cameraInfo;
    /**
     * Written by the worker thread in initData. It stays null when the lookup fails, and the PTZ,
     * talk and onResume checks test it for null.
     */
    private EZDeviceInfo deviceInfo;
    /**
     * Holds the holder from surfaceCreated and is cleared in surfaceDestroyed. startPlay passes
     * whatever value is current, which may be null.
     */
    private SurfaceHolder surfaceHolder;
    // 需要与EZCameraInfo.cameraNo对应
    private EZCameraInfo ezCameraInfo = null;
    /**
     * startPlay returns at once in states 1 and 3. updateControlsEnabled treats only 3 as playing,
     * and the pause button maps 2 to start and 1 or 3 to stop.
     */
    private int playState = 0; // 0-not play; 1-starting; 2-stopped; 3-playing; 4-exiting
    /**
     * Snapshot taken by stopPlay before it sets state 2. If the user stops a playing stream, it is
     * 3 and the state becomes 2. A later onPause calls stopPlay again and records 2, so onResume
     * does not restart. If the stream was still playing at onPause, it is 3 and onResume restarts
     * it.
     */
    private int lastPlayState = 0;
    /**
     * Updated from the new configuration in onConfigurationChanged. It selects the portrait or
     * landscape branch of every layout method.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    // 0: do nothing; != 0: means the orientation force to
    private int forceOrientation = 0;
    /**
     * Bound to the fullscreen and back buttons. Registered in onStart and unregistered in onStop,
     * and applyOrientationHelper calls its init again.
     */
    private FullscreenController orientationHelper = null;

    // RealPlay param
    private boolean soundOn = true;
    /**
     * HD until updateCameraInfo copies the level of the matching camera. setDefinition replaces it
     * only after the SDK call returns without an exception.
     */
    private EZVideoLevel videoLevel = EZVideoLevel.VIDEO_LEVEL_HD;
    /**
     * Height-to-width ratio of 9/16 for the portrait window. For example, a 1080 px wide screen
     * gives a 607 px high player.
     */
    private float aspectRatio = 0.5625F;

    /**
     * Start point of the current drag, saved by rememberTouchDown. onScroll measures every move
     * against it.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Gate so that only one PTZ start is in flight. onScroll clears it before calling the
     * presenter, and recordHandler messages 1201 to 1204 set or clear it.
     */
    private boolean ptzReady = true;
    /**
     * Direction last chosen by onScroll. The stop methods and onStop send it back to the
     * presenter, and stopPanelPtz and stopFullPtz do nothing while it is still null.
     */
    private EZPTZCommand ptzCommand = null;
    private int touchMode = MODE_DEFAULT;
    /**
     * True while the PTZ panel replaces the function buttons. Rotation code reads it to decide
     * which panel and touch listener to restore.
     */
    private boolean ptzPanelShown = false;
    /**
     * Set by startTalk, and again by message 113 in fullscreen. It drives which bar shows in
     * landscape and whether the talk popup reopens in portrait, and onTalkStopped clears it.
     */
    private boolean talkStarted = false;
    /**
     * True between onRecordStarted and stopRecord. startRecord uses it to toggle, and the timer
     * uses it to count seconds.
     */
    private boolean recording = false;
    /**
     * Set in onStop and cleared in onResume. While it is true, the record buttons swap faces
     * directly instead of through the rotation animation.
     */
    private boolean stopped = false;
    /**
     * Counted up by the timer thread, to at most 5, while the portrait control bar is visible.
     * onTimerTick wraps 5 back to 0, and a capture or record click resets it.
     */
    private int hideControlTicks = 0;
    /**
     * Counted up by the timer, to at most 4, while the capture preview is visible.
     * hideCaptureWatermark clears the preview once the count reaches 4, so a preview lasts about
     * four ticks.
     */
    private int hideCaptureTicks = 0;
    /**
     * Base path set on the record thread. Message 65 appends ".mp4" before recording starts.
     */
    private String recordPath = null;
    /**
     * Preview image of the last screenshot, written by the capture thread before it posts message
     * 63.
     */
    private String capturePath = null;
    /**
     * Thumbnail saved when a recording starts. stopRecord shows it as the preview and tags the
     * watermark with it.
     */
    private String recordCapturePath = null;
    /**
     * Seconds shown on the recording label. It goes up once per timer tick while recording, but
     * only on ticks where the player returns an OSD time.
     */
    private int recordSeconds = 0;
    private String recordTimeText = null;
    /**
     * One-second timer started when play succeeds and cancelled by stopTimer. startTimer always
     * cancels the previous one first.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Plays the shutter and record sounds through SoundPlayer.
     */
    private SoundPlayer recorder = null;

    /**
     * Flips a record container between the idle and recording button faces with a 0° to 90°
     * rotation.
     */
    private RotateViewUtil rotateHelper = null;
    private boolean fullScreen = false;
    /**
     * Created once in initData and attached or detached as PTZ panels open and close.
     */
    private FullPtzTouchListener fullPtzTouchListener = null;
    private PtzGestureTouchListener ptzGestureListener = null;
    private DirectionTouchListener directionTouchListener = null;
    private GestureDetectorCompat gestureDetector;

    /**
     * Message code for mainHandler that asks it to refresh both speed labels.
     */
    private final int speedMessage = 0x111;
    /**
     * Created in initData. Its handler builds the speed labels on the main thread, and onDestroy
     * drops its pending messages and the reference.
     */
    private Handler mainHandler = null;
    /**
     * Created by startStatusTimer in each onResume and cancelled and nulled in onPause.
     */
    private TimerTask cameraInfoTimerTask = null;
    private Timer cameraInfoTimer = null;
    /**
     * Filled each second from TrafficMonitor.getRxSpeed and getTotalTraffic respectively, then
     * joined into the speed labels by mainHandler.
     */
    private String uploadSpeed = null;
    private String downloadSpeed = null;

    /**
     * Shared screen metrics. initData and updatePlayViewSize write the screen size and navigation
     * bar height into it.
     */
    private LocalInfo localInfo;
    private CustomLoadingDialog definitionLoading;
    private CustomLoadingDialog talkLoadingDialog;
    private CustomLoadingDialog recordLoadingDialog;
    /**
     * Created on the first play failure with code 400035 or 400036, then reused with its input
     * cleared.
     */
    private CustomVerifyCodeDialog verifyCodeDialog;
    /**
     * Empty until it is loaded from preferences under the device serial or typed into the dialog.
     * startPlay passes it to the player on every call.
     */
    private String verifyCode = "";
    /**
     * Sends start and stop PTZ commands and reports back to recordHandler with messages 1201 to
     * 1204.
     */
    private PtzPresenter ptzController;
    /**
     * True while the half-duplex talk button is held. It keeps MOVE events from starting talk
     * again.
     */
    private boolean talkActive = false;

    /**
     * Talk popup shown in portrait. closeTalkPopup dismisses it and nulls the field.
     */
    private PopupWindow talkPopup;
    private Button talkWindowButton;//对讲按钮
    private TextView talkStatusText;
    /**
     * Shared by the press animation (half duplex) and the looping automatic animation (full
     * duplex). closeTalkPopup and a button release stop it.
     */
    private AnimationDrawable talkAnimation = null;
    /**
     * Current definition popup. It is nulled by dismissDefinitionPopup and by its own dismiss
     * listener.
     */
    private PopupWindow definitionPopup;
    /**
     * Set when talk is requested and cleared when the player reports that talk failed or ended.
     */
    private boolean talkRunning;


    //选择清晰度(流畅、均衡、高清、超清)
    private View.OnClickListener definitionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the four definition buttons and the talk popup's close button, which
            // showTalkPopup wires to this same listener. Each definition button calls
            // setDefinition with its level.
            switch (v.getId()) {
                // Closing the talk popup also stops voice talk, because the first argument of
                // closeTalkPopup is true.
                case R.id.ibWindowTalkClose:
                    closeTalkPopup(true, false);
                    break;
                case R.id.btnWindowDefinitionFluency:
                    setDefinition(EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                case R.id.btnWindowDefinitionBalance:
                    setDefinition(EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.btnWindowDefinitionHigh:
                    setDefinition(EZVideoLevel.VIDEO_LEVEL_HD);
                    break;
                case R.id.btnWindowDefinitionSuperClear:
                    setDefinition(EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnTouchListener talkTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP turns talk off. The first other event, normally ACTION_DOWN, turns it
            // on, and later MOVE events change nothing because talkActive is already true.
            if (v.getId() == R.id.btnWindowTalk) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    player.setVoiceTalkStatus(false);
                    talkActive = false;
                    if (talkAnimation != null) {
                        talkAnimation.stop();
                    }
                    talkWindowButton.setBackgroundResource(R.drawable.popup_window_talk_full);
                    talkStatusText.setText(R.string.press_to_talk);
                } else if (!talkActive) {
                    player.setVoiceTalkStatus(true);
                    talkActive = true;
                    talkWindowButton.setBackgroundResource(R.drawable.talk_manual_anim);
                    talkAnimation = (AnimationDrawable) talkWindowButton.getBackground();
                    talkAnimation.setOneShot(false);
                    talkAnimation.start();
                    talkStatusText.setText(R.string.control_talking);
                }
            }

            // Consumes every event, so the button does no default touch handling of its own.
            return true;
        }
    };

    /**
     * Receives the device-info results posted by initData (100 and 101) and every player event,
     * because startPlay installs this handler on the player. It runs on the main thread, so it may
     * touch views.
     */
    private Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e(TAG, "RealPlay msg.what:----------------" + msg.what);
            switch (msg.what) {
                case 100: // 获取设备信息成功
                    Log.e(TAG, "MSG_GET_CAMERA_INFO_SUCCESS``````````````");
                    showLoadingProgress(20);
                    // setupFunctionControl must run before anything calls updateControlsEnabled,
                    // which dereferences the inflated buttons. updateCameraInfo picks the stored
                    // video level before the stream starts.
                    setupFunctionControl();
                    updateCameraInfo();
                    startPlay();
                    break;
                case 101: // 获取设备信息失败
                    // The panel is still built on failure, so the button fields exist when
                    // updateControlsEnabled runs. The loading area then shows the device-info
                    // error.
                    playState = 2;
                    setupFunctionControl();
                    updateControlsEnabled();
                    setLoadingState(102, getString(R.string.play_error_get_device_info));
                    ibControlPause.setImageResource(R.drawable.play_control_play);
                    break;
                case 102: // 播放成功
                    // On success the loading view is hidden, the stored soundOn choice is applied
                    // to the player, the buttons are enabled and the one-second timer starts.
                    showLoadingProgress(100);
                    setLoadingState(100, null);
                    playState = 3;
                    if (soundOn) {
                        ibControlSound.setImageResource(R.drawable.play_control_sound_on);
                        openSound();
                    } else {
                        ibControlSound.setImageResource(R.drawable.play_control_sound_off);
                        closeSound();
                    }
                    updateControlsEnabled();
                    startTimer();
                    // The verify code is saved only after a play succeeds, and only when it
                    // differs from the stored value. A code that fails is never written.
                    if (!TextUtils.isEmpty(verifyCode)
                            && !verifyCode.equals(PrefsUtil.getPreference(cameraInfo.deviceSerial, ""))) {
                        PrefsUtil.putPreference(cameraInfo.deviceSerial, verifyCode);
                    }
                    break;
                case 103: // 播放失败
                    Log.e(TAG, "PLAY_FAIL,ErrorCode:" + msg.arg1);
                    stopRecord();
                    playState = 2;
                    updateControlsEnabled();
                    stopTimer();
                    String errorText = ErrorMessages.getErrorMessage(msg.arg1);
                    // If the player reports 400036 while no verify code has been entered, the hint
                    // uses the message for 400035. Only these two codes go on to open the
                    // verify-code dialog. Other codes stop after the hint.
                    String text = msg.arg1 == 400036 && TextUtils.isEmpty(verifyCode)
                            ? ErrorMessages.getErrorMessage(400035) : errorText;
                    setLoadingState(102, text);
                    ibControlPause.setImageResource(R.drawable.play_control_play);
                    if (msg.arg1 != 400035 && msg.arg1 != 400036) {
                        break;
                    }
                    // 需要输入设备验证码
                    if (verifyCodeDialog == null) {
                        // On confirm, the typed code is stored and startPlay runs again. playState
                        // is 2 at this point, so startPlay passes its guard and hands the new code
                        // to the player.
                        verifyCodeDialog = new CustomVerifyCodeDialog(context, null);
                        verifyCodeDialog.setCallback(new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                verifyCode = verifyCodeDialog.getVerifyCode();
                                startPlay();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        // A reused dialog is cleared so the rejected code does not show again.
                        verifyCodeDialog.clearInput();
                    }
                    verifyCodeDialog.show();
                    break;
                case 113: // 对讲开启成功
                    // In fullscreen the control bar is swapped for the stop-talk button. In
                    // portrait the talk popup opens instead. Either way the loading dialog shown
                    // by startTalk is dismissed here.
                    if (fullScreen) {
                        talkStarted = true;
                        viewPlayerControlHorizontal.setVisibility(View.GONE);
                        ibControlTalkStartFull.setVisibility(View.VISIBLE);
                        slideTalkOut();
                    } else {
                        restoreCameraView();
                    }
                    talkRunning = true;

                    if (talkLoadingDialog != null) {
                        talkLoadingDialog.dismiss();
                    }
                    break;
                case 114: // 对讲开启失败
                    // showTalkError closes the popup and stops talk before showing the toast, and
                    // the talk button is enabled again for a retry.
                    showTalkError(msg.arg1);
                    talkRunning = false;
                    talkButton.setEnabled(true);
                    if (talkLoadingDialog != null) {
                        talkLoadingDialog.dismiss();
                    }
                    break;
                case 115: // 对讲结束
                    // In full screen the bar slides back first; the talk state and sound are then
                    // reset as in portrait.
                    if (fullScreen) {
                        talkStarted = false;
                        slideTalkIn();
                    }
                    // In fullscreen talkStarted is already false here, so onTalkStopped skips
                    // clearing the forced orientation and only restores sound.
                    onTalkStopped(false);
                    talkRunning = false;
                    talkButton.setEnabled(true);
                    break;
                case 125:
                    // Intermediate player stages move the loading label to 40, 60 and 80 percent.
                    // Each call starts its own jitter (see showLoadingProgress).
                    showLoadingProgress(40);
                    break;
                case 126:
                    showLoadingProgress(60);
                    break;
                case 127:
                    showLoadingProgress(80);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Also runs the delayed jitter runnables posted by showLoadingProgress. Message 1001 carries a
     * percent in arg1.
     */
    private Handler loadingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    int percent = msg.arg1;
                    int oldPercent = (int) tvLoadingText.getTag();
                    if (oldPercent == percent) {
                        // Jitters only while the label still holds the same percent. nextInt(20)
                        // adds 0 to 19, so 40 shows a value from 40% to 59%.
                        int newPercent = new Random().nextInt(20) + percent;
                        tvLoadingText.setText(newPercent + "%");
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Despite its name, this handler takes the timer ticks (60), definition results (61 and 62),
     * screenshot results (63 and 64), record start results (65 and 66), and PTZ results (1201 to
     * 1204) from PtzPresenter. Worker threads post here so that view changes happen on the main
     * thread.
     */
    private Handler recordHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 60:
                    onTimerTick();
                    break;
                case 61:
                    restartPlayback();
                    break;
                case 62:
                    onSetDefinitionFail(msg.arg1);
                    break;
                case 63:
                    Toast.makeText(context, R.string.control_already_save_to_volume, Toast.LENGTH_SHORT).show();
                    // The preview shows only if the file was actually written. captureScreenshot
                    // has already reset hideCaptureTicks to 0, so hideCaptureWatermark leaves the
                    // preview up until the timer counts to 4.
                    if (!TextUtils.isEmpty(capturePath)) {
                        File file = new File(capturePath);
                        if (file.exists()) {
                            rlPlayerCapture.setVisibility(View.VISIBLE);
                            ivCapture.setImageBitmap(BitmapFactory.decodeFile(capturePath));
                            ivCaptureWatermark.setTag(null);
                        }
                        hideCaptureWatermark();
                    }
                    break;
                case 64:
                    Toast.makeText(context, R.string.control_error_capture, Toast.LENGTH_SHORT).show();
                    break;
                case 65:
                    // The record thread has only built the base path and the thumbnail. Recording
                    // starts here on the main thread, and the result of startLocalRecordWithFile
                    // chooses between onRecordStarted and onRecordFailed.
                    recorder.play(SoundPlayer.RECORD_SOUND_ID);
                    recordPath += ".mp4";
                    Log.e(TAG, "recordPath:" + recordPath);
                    if (player.startLocalRecordWithFile(recordPath)) {
                        onRecordStarted();
                    } else {
                        onRecordFailed();
                    }
                    break;
                case 66:
                    onRecordFailed();
                    break;

                // 1201 blocks further PTZ starts. 1202 and 1204 reopen the gate and show the
                // optional text in msg.obj. 1203 only reopens it.
                case 1201: // 云台开始
                    ptzReady = false;
                    break;
                case 1202:
                    ptzReady = true;
                    String successMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(successMsg)) {
                        ToastUtil.showToast(context, successMsg);
                    }
                    break;
                case 1203:
                    ptzReady = true;
                    break;
                case 1204:
                    ptzReady = true;
                    String errorMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showToast(context, errorMsg);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initData() {
        // With no camera in the intent, the method returns before it fetches device info or
        // creates the touch listeners, mainHandler and other helpers.
        cameraInfo = (DX_CameraInfo) getIntent().getParcelableExtra("intent_camera_info");
        context = this;
        if (cameraInfo == null) {
            return;
        }
        // The device lookup runs on its own thread. It reports 100 when it gets a device, and 101
        // when it gets null or a BaseException. playHandler turns either one into UI work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = DXOpenSDK.getInstance().getDeviceInfo(cameraInfo.deviceSerial);
                    if (deviceInfo == null) {
                        playHandler.sendEmptyMessage(101);
                    } else {
                        playHandler.sendEmptyMessage(100);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    playHandler.sendEmptyMessage(101);
                }
            }
        }).start();
        // A verify code entered for this device before is reused, so the dialog does not appear
        // again while that code still works.
        String deviceVerifyCode = (String) PrefsUtil.getPreference(cameraInfo.deviceSerial, "");
        if (!TextUtils.isEmpty(deviceVerifyCode)) {
            Log.e(TAG, "deviceVerifyCode: <hidden>");
            verifyCode = deviceVerifyCode;
        }
        recorder = SoundPlayer.getInstance(getApplication());
        rotateHelper = new RotateViewUtil();
        localInfo = LocalInfo.getInstance();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        localInfo.setScreenWidthHeight(metrics.widthPixels, metrics.heightPixels);
        // The navigation bar height is taken as 25 dp, rounded up. At density 3.0 that is 75 px,
        // and updatePlayViewSize subtracts it in portrait.
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * metrics.density));
        // This activity is the gesture listener, so every event the PTZ touch listeners forward
        // ends up in onScroll.
        gestureDetector = new GestureDetectorCompat(this, this);
        fullPtzTouchListener = new FullPtzTouchListener();
        ptzGestureListener = new PtzGestureTouchListener();
        directionTouchListener = new DirectionTouchListener();

        // The label prefix comes from TrafficMonitor's network type: mobile, Wi-Fi, or none for
        // any other type. The portrait label puts both values on one line, and the fullscreen
        // label puts each on its own line.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case speedMessage:
                        int networkType = TrafficMonitor.getNetworkType(CameraPlayActivity.this);
                        String mobile = "";
                        if (networkType == TrafficMonitor.TYPE_MOBILE) {
                            mobile = "4G： ";
                        } else if (networkType == TrafficMonitor.TYPE_WIFI) {
                            mobile = "WIFI： ";
                        }
                        tvPlaySpeed.setText(mobile + uploadSpeed + " " + downloadSpeed);
                        tvPlaySpeedFull.setText(mobile + uploadSpeed + "\n" + downloadSpeed);
                        break;
                    default:
                        break;
                }
            }
        };


    }

    /**
     * 初始化顶部标题栏
     */
    private void initToolbar() {
        // The share click area is hidden. The title is set only when the intent carried a camera.
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setImageResource(R.drawable.tb_setting);
        ivCustomToolBarSpecial.setImageResource(R.drawable.tb_share);
        rlToolBarSpecialClickArea.setVisibility(View.GONE);
        if (cameraInfo != null) {
            tvCustomToolBarTitle.setText(cameraInfo.cameraName);
        }
    }

    /**
     * 初始化各控件
     */
    private void initViews() {
        // The screen stays on while this window is visible. Registering the surface callback is
        // what later hands the SurfaceHolder to the player.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        svPlay.getHolder().addCallback(this);
        updateDefinitionUi();
        updatePlayViewSize();
        resetCapturePreview();

        orientationHelper = new FullscreenController(this, ibControlFullscreen, null, ibBackFull);
        orientationHelper.init();

        ptzController = new PtzPresenter(this);
        rlPTZGesture.setFocusableInTouchMode(true);
        viewPlayerDirection.setFocusableInTouchMode(true);
        // rlPTZGesture gets a listener twice. The second call, with the shared ptzGestureListener,
        // is the one that stays. viewPlayerDirection keeps a fresh DirectionTouchListener until a
        // PTZ panel action swaps in the shared one.
        rlPTZGesture.setOnTouchListener(new PtzGestureTouchListener());
        viewPlayerDirection.setOnTouchListener(new DirectionTouchListener());
        rlPTZGesture.setOnTouchListener(ptzGestureListener);
        // Fixes the surface buffer at 900x1600, which the system scales to the view's size.
        svPlay.getHolder().setFixedSize(900, 1600);
        // llPlay's top and bottom are read 100 ms later, after layout has run, so the clip and
        // display ranges use laid-out positions.
        llPlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                svPlay.setClipRange(llPlay.getTop(), llPlay.getBottom());
                svPlay.setDisplayRange(llPlay.getTop(), llPlay.getBottom());
            }
        }, 100);
    }

    /**
     * 获取摄像头信息
     */
    private void updateCameraInfo() {
        // No camera list means nothing changes: videoLevel stays at its current value and
        // ezCameraInfo stays null.
        if (deviceInfo == null || deviceInfo.getCameraInfoList() == null || deviceInfo.getCameraInfoList().size() == 0) {
            return;
        }
        List<EZCameraInfo> list = deviceInfo.getCameraInfoList();
        for (EZCameraInfo cameraInfo : list) {
            if (this.cameraInfo.chanNum == cameraInfo.getCameraNo()) {
                ezCameraInfo = cameraInfo;
                Log.e(TAG, "EZCameraInfo getVideoLevel:" + ezCameraInfo.getVideoLevel().getVideoLevel());
                videoLevel = ezCameraInfo.getVideoLevel();
                break;
            }
        }
        updateDefinitionUi();
    }

    //清晰度UI更新
    private void updateDefinitionUi() {
        // The definition labels are enabled only when onlineStatus is 1. Their text then follows
        // videoLevel, and any other level leaves the text as it was.
        if (cameraInfo.onlineStatus == 1) {
            tvControlDefinition.setEnabled(true);
            tvControlDefinitionFull.setEnabled(true);
        } else {
            tvControlDefinition.setEnabled(false);
            tvControlDefinitionFull.setEnabled(false);
        }
        switch (videoLevel) {
            case VIDEO_LEVEL_FLUNET:
                tvControlDefinition.setText(R.string.definition_fluency);
                tvControlDefinitionFull.setText(R.string.definition_fluency);
                break;
            case VIDEO_LEVEL_BALANCED:
                tvControlDefinition.setText(R.string.definition_balance);
                tvControlDefinitionFull.setText(R.string.definition_balance);
                break;
            case VIDEO_LEVEL_HD:
                tvControlDefinition.setText(R.string.definition_high);
                tvControlDefinitionFull.setText(R.string.definition_high);
                break;
            case VIDEO_LEVEL_SUPERCLEAR:
                tvControlDefinition.setText(R.string.definition_super_clear);
                tvControlDefinitionFull.setText(R.string.definition_super_clear);
                break;
            default:
                break;
        }
    }

    //根据用户信息设置功能按钮的显示（布局）
    private void setupFunctionControl() {
        // ptz and talk start as true and are narrowed only when the camera carries a privilege
        // with permissions. screenShot and recording come from the account's rights.
        if (cameraInfo == null) {
            return;
        }

        boolean ptz = true;
        boolean talk = true;

        boolean screenShot = UserInfo.getInstance().getAccountInfo().hasRightDeviceScreenShot();
        boolean recording = UserInfo.getInstance().getAccountInfo().hasRightDeviceRecording();

        DX_CameraPrivilege privilege = cameraInfo.privilege;
        if (privilege != null && privilege.permission != null) {
            //录像回放权限
            if (DX_PermissionUtil.getFunctionPermission(privilege.permission, DX_Function.PLAYBACK)) {
                // The playback history button shows only with the PLAYBACK permission. When there
                // is no privilege, its visibility is left as the layout set it.
                llCameraHistory.setVisibility(View.VISIBLE);
            } else {
                llCameraHistory.setVisibility(View.GONE);
            }
            //云台权限
            ptz = DX_PermissionUtil.getFunctionPermission(privilege.permission, DX_Function.PTZ) && deviceInfo != null
                    && deviceInfo.isSupportPTZ();
            //语音对讲权限
            talk = DX_PermissionUtil.getFunctionPermission(privilege.permission, DX_Function.TALK) && deviceInfo != null
                    && (deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackFullDuplex
                    || deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackHalfDuplex);
        }

        ViewGroup functionControl;
        // With all four features, the full layout is used. Otherwise the three-button layout is
        // used. Each cast must match the root type of its layout file, or inflation ends in a
        // ClassCastException.
        if (ptz && talk && screenShot && recording) { // full
            functionControl = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_player_function_control,
                    null, false);
        } else { // 3 button
            functionControl = (LinearLayout) getLayoutInflater().inflate(R.layout.view_player_function_control3,
                    null, false);
        }
        // Each hidden portrait item also hides its fullscreen counterpart, so both layouts offer
        // the same features.
        if (functionControl != null) {
            LinearLayout llControlPTZ = (LinearLayout) functionControl.findViewById(R.id.llControlPTZ);
            if (!ptz) {
                llControlPTZ.setVisibility(View.GONE);
                ibControlPTZFull.setVisibility(View.GONE);
            }

            LinearLayout llControlTalk = (LinearLayout) functionControl.findViewById(R.id.llControlTalk);
            if (!talk) {
                llControlTalk.setVisibility(View.GONE);
                ibControlTalkFull.setVisibility(View.GONE);
            }

            // With a half-duplex device, the fullscreen talk button is hidden and talk is started
            // from the portrait panel button.
            if (talk && deviceInfo != null && deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackHalfDuplex) {
                //半双工
                ibControlTalkFull.setVisibility(View.GONE);
            }

            LinearLayout llControlScreenshot = (LinearLayout) functionControl
                    .findViewById(R.id.llControlScreenshot);
            if (!screenShot) {
                llControlScreenshot.setVisibility(View.GONE);
                ibControlScreenshotFull.setVisibility(View.GONE);
            }

            LinearLayout llControlRecord = (LinearLayout) functionControl.findViewById(R.id.llControlRecord);
            if (!recording) {
                llControlRecord.setVisibility(View.GONE);
                flControlRecordContainerFull.setVisibility(View.GONE);
            }

            // The four feature buttons start disabled and are enabled by updateControlsEnabled
            // once playState reaches 3.
            ptzButton = (ImageButton) functionControl.findViewById(R.id.ibControlPTZ);
            ptzButton.setOnClickListener(controlClickListener);
            ptzButton.setEnabled(false);

            talkButton = (ImageButton) functionControl.findViewById(R.id.ibControlTalk);
            talkButton.setOnClickListener(controlClickListener);
            talkButton.setEnabled(false);

            screenshotButton = (ImageButton) functionControl.findViewById(R.id.ibControlScreenshot);
            screenshotButton.setOnClickListener(controlClickListener);
            screenshotButton.setEnabled(false);

            recordContainer = (FrameLayout) functionControl.findViewById(R.id.flControlRecordContainer);
            recordButton = (ImageButton) functionControl.findViewById(R.id.ibControlRecord);
            recordButton.setOnClickListener(controlClickListener);
            recordButton.setEnabled(false);

            // recordStartButton is the face shown while recording (see onRecordStarted). Its click
            // goes to startRecord, which stops a recording that is running.
            recordStartButton = (ImageButton) functionControl.findViewById(R.id.ibControlRecordStart);
            recordStartButton.setOnClickListener(controlClickListener);
            viewFunctionControl.addView(functionControl, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Despite its name, this keeps pause, definition and fullscreen enabled. It leaves out
     * ptzButton and the other inflated buttons, which are still null when onResume first calls it.
     */
    private void disableAllControls() {
        ibControlPause.setEnabled(true);
        ibControlSound.setEnabled(false);
        tvControlDefinition.setEnabled(true);
        ibControlFullscreen.setEnabled(true);
        ibControlPauseFull.setEnabled(true);
        ibControlSoundFull.setEnabled(false);
        tvControlDefinitionFull.setEnabled(true);
        ibControlPTZFull.setEnabled(false);
        ibControlRecordFull.setEnabled(false);
        ibControlTalkFull.setEnabled(false);
        ibControlScreenshotFull.setEnabled(false);
    }

    /**
     * Only playState 3 enables the sound and feature buttons. Pause and fullscreen stay enabled in
     * every state so the user can restart or rotate.
     */
    private void updateControlsEnabled() {
        boolean playing = playState == 3;
        if (playing) {
            ibControlPause.setEnabled(true);
            ibControlSound.setEnabled(true);
            ibControlFullscreen.setEnabled(true);
            ptzButton.setEnabled(true);
            talkButton.setEnabled(true);
            screenshotButton.setEnabled(true);
            recordButton.setEnabled(true);
            ibControlPauseFull.setEnabled(true);
            ibControlSoundFull.setEnabled(true);
            ibControlPTZFull.setEnabled(true);
            ibControlRecordFull.setEnabled(true);
            ibControlTalkFull.setEnabled(true);
            ibControlScreenshotFull.setEnabled(true);
        } else {
            ibControlPause.setEnabled(true);
            ibControlSound.setEnabled(false);
            ibControlFullscreen.setEnabled(true);
            ptzButton.setEnabled(false);
            talkButton.setEnabled(false);
            screenshotButton.setEnabled(false);
            recordButton.setEnabled(false);
            ibControlPauseFull.setEnabled(true);
            ibControlSoundFull.setEnabled(false);
            ibControlPTZFull.setEnabled(false);
            ibControlRecordFull.setEnabled(false);
            ibControlTalkFull.setEnabled(false);
            ibControlScreenshotFull.setEnabled(false);
        }
    }

    /**
     * 重置Layout布局
     */
    private void refreshLayout() {
        // The view size is applied first, then the panels for the current orientation.
        updatePlayViewSize();
        applyOrientationLayout();
    }

    /**
     * 更新播放窗口大小。横屏播放全屏，竖屏播放一个16:9窗口。
     */
    private void updatePlayViewSize() {
        // The screen size is refreshed from the current metrics, because width and height swap on
        // rotation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        localInfo.setScreenWidthHeight(metrics.widthPixels, metrics.heightPixels);
        int width = localInfo.getScreenWidth();
        //竖屏时高度减去导航栏高度
        int height = orientation == Configuration.ORIENTATION_PORTRAIT ? localInfo.getScreenHeight()
                - localInfo.getNavigationBarHeight() : localInfo.getScreenHeight();
        // Utils.getPlayViewLp gets the ratio, orientation, the 16:9 height for the screen width,
        // and the space available. At 1080x1920 in portrait with a 75 px bar, that space is
        // 1080x1845.
        RelativeLayout.LayoutParams lp = Utils.getPlayViewLp(aspectRatio, orientation, localInfo.getScreenWidth(),
                (int) (localInfo.getScreenWidth() * 0.5625F), width, height);
        //相对布局,指定父控件设置
        RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(lp.width, lp.height);
        // Only the width and height are copied into new RelativeLayout params, so llPlay is laid
        // out with no leftover rules.
        llPlay.setLayoutParams(relLp);
        // The surface is reset before the resize and refreshed after it, and the clip range is
        // read again after 100 ms once the new bounds are laid out.
        svPlay.resetSurface();
        llPlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                svPlay.setClipRange(llPlay.getTop(), llPlay.getBottom());
                svPlay.setDisplayRange(llPlay.getTop(), llPlay.getBottom());
            }
        }, 100);
        svPlay.refreshSurface();
    }

    /**
     * 根据屏幕方向设置对应的Layout布局
     */
    private void applyOrientationLayout() {
        // Portrait clears the window's fullscreen flag, shows the toolbar and the chosen panel,
        // and reopens the talk popup if talk is running. Landscape does the reverse. Both re-apply
        // sound and then fix the speed and record labels.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setWindowFullscreen(false);
            fullScreen = false;
            applyOrientationMode();
            showPortraitLayout();//竖屏布局操作
            updateSoundIcon(false);
            updateTalkControls(false);
            setFullScreenLayout(fullScreen);
        } else {
            setWindowFullscreen(true);
            fullScreen = true;
            showLandscapeLayout();//横屏布局操作
            updateSoundIcon(true);
            updateTalkControls(true);
            setFullScreenLayout(fullScreen);
        }
        updateSpeedTextVisibility();
        updateRecordLayout();
    }

    /**
     * 根据全屏状态切换网速显示控件
     */
    private void updateSpeedTextVisibility() {
        // Exactly one speed label shows: the two-line one in fullscreen, the one-line one in
        // portrait.
        if (fullScreen) {
            tvPlaySpeedFull.setVisibility(View.VISIBLE);
            tvPlaySpeed.setVisibility(View.GONE);
        } else {
            tvPlaySpeedFull.setVisibility(View.GONE);
            tvPlaySpeed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 录屏布局更新
     */
    private void updateRecordLayout() {
        // Margins are plain pixels. Fullscreen puts the recording label at the top center, and
        // portrait puts it above the control bar at the right.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (fullScreen) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.topMargin = 15;
        } else {
            lp.addRule(RelativeLayout.ABOVE, viewPlayerControl.getId());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.bottomMargin = 15;
            lp.rightMargin = 15;
        }
        llPlayerRecord.setLayoutParams(lp);
    }

    /**
     * 横屏布局操作
     */
    private void showLandscapeLayout() {
        // Landscape hides the toolbar and the vertical PTZ panel and shows the horizontal overlay.
        viewToolbar.setVisibility(View.GONE);
        viewPlayerHorizontal.setVisibility(View.VISIBLE);
        viewPTZControlVertical.setVisibility(View.GONE);
        // With the PTZ panel open, the whole overlay takes drags through fullPtzTouchListener, and
        // the control bar is swapped for the PTZ exit button.
        if (ptzPanelShown) { //当前为云台
            viewPlayerHorizontal.setOnTouchListener(fullPtzTouchListener);
            viewPlayerControlHorizontal.setVisibility(View.GONE);
            ibPTZControlFull.setVisibility(View.VISIBLE);
        } else {
            viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
            ibPTZControlFull.setVisibility(View.GONE);
        }
        // The portrait direction overlay loses its listener and is hidden, so drags on it cannot
        // send commands in landscape.
        viewPlayerDirection.setOnTouchListener(null);
        viewPlayerDirection.setVisibility(View.GONE);
    }


    /**
     * Apply orientation mode
     */
    private void applyOrientationMode() {
        // The helper is initialised again when playing or in landscape. applyOrientationHelper
        // acts only on mode 4, so the portrait, not-playing branch leaves the helper as it is.
        if (playState == 3) { //播放状态
            applyOrientationHelper(4);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyOrientationHelper(1);
            } else {
                applyOrientationHelper(4);
            }
        }
    }

    private void applyOrientationHelper(int mode) {
        if (mode == 4) {
            orientationHelper.init();
        }
    }

    /**
     * 竖屏布局操作
     */
    private void showPortraitLayout() {
        // Portrait shows either the function buttons or the vertical PTZ panel with its direction
        // overlay, depending on ptzPanelShown.
        viewToolbar.setVisibility(View.VISIBLE);
        viewPlayerHorizontal.setVisibility(View.GONE);
        if (!ptzPanelShown) { //未开启云台控制面板
            viewFunctionControl.setVisibility(View.VISIBLE);
            viewPTZControlVertical.setVisibility(View.GONE);
        } else {
            viewPTZControlVertical.setVisibility(View.VISIBLE);
            viewFunctionControl.setVisibility(View.GONE);
            viewPlayerDirection.setVisibility(View.VISIBLE);
            viewPlayerDirection.setOnTouchListener(directionTouchListener);
        }
    }

    /**
     * 竖屏时弹出对讲窗口
     */
    private void restoreCameraView() {
        // The talk popup opens only in portrait. Fullscreen talk is handled by the caller.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showTalkPopup(rlCameraPlay, true);
        }
    }

    /**
     * 控制按钮的功能处理
     */
    private View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Click handler for the buttons inflated by setupFunctionControl.
            switch (v.getId()) {
                case R.id.ibControlRecord: // 开启录屏
                case R.id.ibControlRecordStart:
                    Log.e(TAG, "do record!!!");
                    startRecord();
                    break;
                case R.id.ibControlPTZ: //开启遥控
                    // Opens the portrait PTZ panel. ptzPanelShown lets rotation and onStop know
                    // the panel is up.
                    viewFunctionControl.setVisibility(View.GONE);
                    viewPTZControlVertical.setVisibility(View.VISIBLE);
                    viewPlayerDirection.setVisibility(View.VISIBLE);
                    viewPlayerDirection.setOnTouchListener(directionTouchListener);
                    ptzPanelShown = true;
                    break;
                case R.id.ibControlTalk: //开启语音对讲
                    Log.e(TAG, "do talk!!!");
                    startTalk();
                    break;
                case R.id.ibControlScreenshot: // 开启截图
                    Log.e(TAG, "do screenshot!!!");
                    captureScreenshot();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 开启语音对讲
     */
    private void startTalk() {
        // talkStarted is set before applyOrientationMode, so rotation handling sees talk as
        // running. The loading dialog stays up until message 113 or 114 dismisses it.
        if (cameraInfo == null) {
            return;
        }
        talkStarted = true;
        applyOrientationMode();
        if (talkLoadingDialog == null) {
            talkLoadingDialog = new CustomLoadingDialog(this);
            talkLoadingDialog.setMessage(R.string.control_talk_start);
        }
        if (talkLoadingDialog != null) {
            talkLoadingDialog.show();
        }

        // Stream sound is closed while talking. onTalkStopped applies soundOn again once talk
        // ends.
        if (player != null) {
            player.closeSound();
        }
        player.startVoiceTalk();
        talkRunning = true;
    }

    /**
     * 截屏
     */
    private void captureScreenshot() {
        // Capture needs a usable SD card with at least 10 MiB (10,485,760 bytes) free. Otherwise
        // it shows a toast and captures nothing.
        hideControlTicks = 0;
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, R.string.control_error_sdcard_disable);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(this, R.string.control_error_sdcard_lack_of_memory);
        } else {
            if (player == null) {
                return;
            }

            // Setting the count to 4 and calling hideCaptureWatermark clears any old preview
            // before the new capture starts.
            hideCaptureTicks = 4;
            hideCaptureWatermark();
            // capturePicture and the file writes run off the main thread. The result reaches the
            // main thread as message 63 on success and 64 on a null bitmap or an InnerException.
            new Thread() {
                @Override
                public void run() {
                    Bitmap bitmap = player.capturePicture();
                    try {
                        if (bitmap != null) {
                            recorder.play(SoundPlayer.PHOTO_SOUND_ID);

                            // ThumbnailUtil gives a path from the storage directory, camera id and
                            // serial, and a second path from that one. The first is media-scanned,
                            // and the second is kept for the preview.
                            String path = ThumbnailUtil.decryptFile(StorageUtil.getStorageDirectory(context).getAbsolutePath(), "" + cameraInfo.cameraId,
                                    cameraInfo.deviceSerial);
                            String capturePath = ThumbnailUtil.decrypt(path);
                            // If either path is empty the thread returns without posting a
                            // message. The finally block still recycles the bitmap.
                            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(capturePath)) {
                                return;
                            }
                            path += ".jpg";
                            capturePath += ".jpg";
                            // Written before message 63 is posted. The main-thread handler reads
                            // it when it handles that message.
                            CameraPlayActivity.this.capturePath = capturePath;
                            ThumbnailUtil.saveThumbnail(path, capturePath, bitmap);
                            new MediaScanner(context).scanFile(path, "jpg");
                            recordHandler.sendEmptyMessage(63);
                        } else {
                            recordHandler.sendEmptyMessage(64);
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                        recordHandler.sendEmptyMessage(64);
                    } finally {
                        // The bitmap is recycled in every path, after saveThumbnail has used it.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * 隐藏截屏预览
     */
    private void hideCaptureWatermark() {
        // A tag on the watermark (set by stopRecord) makes it show once for a recording preview.
        // The tag is then cleared so later ticks do not touch it.
        if (rlPlayerCapture.getVisibility() == View.VISIBLE) {
            if (ivCaptureWatermark.getTag() != null) {
                ivCaptureWatermark.setVisibility(View.VISIBLE);
                ivCaptureWatermark.setTag(null);
            }
        }

        // Reaching four ticks clears the preview, and resetCapturePreview sets the count back to
        // 0.
        if (hideCaptureTicks >= 4) {
            resetCapturePreview();
        }
    }

    private void resetCapturePreview() {
        hideCaptureTicks = 0;
        rlPlayerCapture.setVisibility(View.GONE);
        ivCapture.setImageURI(null);
        ivCaptureWatermark.setTag(null);
        ivCaptureWatermark.setVisibility(View.GONE);
    }

    private void startRecord() {
        hideControlTicks = 0;
        // The same button toggles: a second click while recording stops and saves. The SD checks
        // match captureScreenshot.
        if (recording) {
            stopRecord();
        } else if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(this, R.string.control_error_sdcard_disable);
        } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(this, R.string.control_error_sdcard_lack_of_memory);
        } else {
            if (player == null) {
                return;
            }
            hideCaptureTicks = 4;
            hideCaptureWatermark();
            // Definition and talk are disabled while recording is being set up or running.
            // stopRecord or onRecordFailed enables them again.
            tvControlDefinition.setEnabled(false);
            tvControlDefinitionFull.setEnabled(false);
            talkButton.setEnabled(false);
            ibControlTalkFull.setEnabled(false);

            if (recordLoadingDialog == null) {
                recordLoadingDialog = new CustomLoadingDialog(this);
                recordLoadingDialog.setMessage(R.string.control_record_start);
            }
            if (recordLoadingDialog != null) {
                recordLoadingDialog.show();
            }
            // A frame is grabbed first for the thumbnail. The base path and the thumbnail are
            // prepared here, and recording itself starts in message 65 on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap b = player.capturePicture();
                    try {
                        if (b != null) {
                            recordPath = ThumbnailUtil.decryptFile(StorageUtil.getStorageDirectory(context).getAbsolutePath(),
                                    "" + cameraInfo.cameraId, cameraInfo.deviceSerial);
                            String capturePath = ThumbnailUtil.decrypt(recordPath);
                            if (TextUtils.isEmpty(recordPath) || TextUtils.isEmpty(capturePath)) {
                                return;
                            }
                            // The thumbnail gets a .jpeg name. The scan calls cover both the
                            // thumbnail and the base path before recording starts.
                            String path = recordPath + ".jpeg";
                            capturePath += ".jpeg";
                            recordCapturePath = capturePath;
                            ThumbnailUtil.saveThumbnail(null, capturePath, b);
                            MediaScanner mediaScanner = new MediaScanner(context);
                            mediaScanner.scanFile(capturePath, "jpg");
                            mediaScanner.scanFile(path, "jpg");
                            mediaScanner.scanFile(path, "mp4");
                            // A null frame or an InnerException posts 66, which shows the record
                            // error and enables the controls again.
                            recordHandler.sendEmptyMessage(65);
                        } else {
                            recordHandler.sendEmptyMessage(66);
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                        recordHandler.sendEmptyMessage(66);
                    } finally {
                        if (b != null) {
                            b.recycle();
                        }
                    }
                }
            }.start();
        }
    }

    private void stopRecord() {
        if (player == null) {
            return;
        }
        // Does nothing unless a recording is running, so stopPlay and the failure handler can call
        // it freely.
        if (recording) {
            boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            Toast.makeText(this,
                    getResources().getString(R.string.control_already_save_to_volume),
                    Toast.LENGTH_SHORT).show();
            // The face that matches the current orientation flips back through the rotation while
            // the activity is visible. It is swapped directly after onStop. The other
            // orientation's buttons are set directly either way.
            if (portrait) {
                if (!stopped) {
                    rotateHelper.applyRotation(recordContainer, recordStartButton, recordButton, 0.0F, 90.0F);
                } else {
                    recordStartButton.setVisibility(View.GONE);
                    recordButton.setVisibility(View.VISIBLE);
                }
                ibControlRecordStartFull.setVisibility(View.GONE);
                ibControlRecordFull.setVisibility(View.VISIBLE);
            } else {
                if (!stopped) {
                    rotateHelper.applyRotation(flControlRecordContainerFull, ibControlRecordStartFull, ibControlRecordFull, 0.0F, 90.0F);
                } else {
                    ibControlRecordStartFull.setVisibility(View.GONE);
                    ibControlRecordFull.setVisibility(View.VISIBLE);
                }
                recordStartButton.setVisibility(View.GONE);
                recordButton.setVisibility(View.VISIBLE);
            }
            // The record sound plays before the player closes the file.
            recorder.play(SoundPlayer.RECORD_SOUND_ID);
            boolean stopResult = player.stopLocalRecord();
            Log.d("RecordDebug", "stopResult = " + stopResult);
            llPlayerRecord.setVisibility(View.GONE);

            // The preview shows even when the thumbnail file is missing. hideCaptureTicks reset to
            // 0 keeps it up for about four ticks.
            rlPlayerCapture.setVisibility(View.VISIBLE);
            hideCaptureTicks = 0;

            // The tag marks this as a recording preview, so hideCaptureWatermark shows the
            // watermark once.
            if (!TextUtils.isEmpty(recordCapturePath)) {
                File file = new File(recordCapturePath);
                if (file.exists()) {
                    try {
                        ivCapture.setImageBitmap(BitmapFactory.decodeFile(recordCapturePath));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    ivCaptureWatermark.setTag(recordCapturePath);
                }
                hideCaptureWatermark();
            }

            // recording is cleared only after the player is stopped, and the controls disabled by
            // startRecord are enabled again.
            this.recording = false;
            tvControlDefinition.setEnabled(true);
            tvControlDefinitionFull.setEnabled(true);
            talkButton.setEnabled(true);
            ibControlTalkFull.setEnabled(true);
        }
    }

    /**
     * 重新开始播放
     */
    private void restartPlayback() {
        // Runs after a definition change succeeds. The popup and dialog close and the label shows
        // the new level.
        dismissDefinitionPopup();
        updateDefinitionUi();
        if (definitionLoading != null) {
            definitionLoading.dismiss();
        }
        // Only a playing stream restarts. The 500 ms sleep runs on the main thread between stop
        // and start. When not playing, the new level only shows on the label.
        if (playState == 3) {
            stopPlay();
            SystemClock.sleep(500);
            startPlay();
        }
    }

    /**
     * 回调函数，根据录屏状态显示相应图标
     */
    private void onTimerTick() {
        // Runs on the main thread once per timer tick.
        if (hideControlTicks == 5) {
            hideControlTicks = 0;
        }
        hideCaptureWatermark();
        if (recording) {
            updateRecordTimer();
        }
    }

    private void updateRecordTimer() {
        if (ivRecordIcon.getVisibility() == View.VISIBLE) {
            ivRecordIcon.setVisibility(View.INVISIBLE);
        } else {
            ivRecordIcon.setVisibility(View.VISIBLE);
        }
        // recordSeconds modulo 3600 wraps every hour. For example, 3725 s becomes 125, shown as
        // 02:05. The record icon blinks by toggling each tick.
        int minutes = recordSeconds % 3600;
        int m = minutes / 60;
        int s = minutes % 60;
        String time = String.format("%02d:%02d", m, s);
        tvRecordTime.setText(time);
    }

    /**
     * Nulls the field so the next showDefinitionPopup starts fresh.
     */
    private void dismissDefinitionPopup() {
        if (definitionPopup != null) {
            dismissPopup(definitionPopup);
            definitionPopup = null;
        }
    }

    /**
     * Mirror of stopRecord: the idle face rotates to the recording face, the label starts at 00:00
     * and the counter resets.
     */
    private void onRecordStarted() {
        if (cameraInfo == null) {
            return;
        }
        boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        if (portrait) {
            if (!stopped) {
                rotateHelper.applyRotation(recordContainer, recordButton, recordStartButton, 0.0F, 90.0F);
            } else {
                recordButton.setVisibility(View.GONE);
                recordStartButton.setVisibility(View.VISIBLE);
            }
            ibControlRecordFull.setVisibility(View.GONE);
            ibControlRecordStartFull.setVisibility(View.VISIBLE);
        } else {
            if (!stopped) {
                rotateHelper.applyRotation(flControlRecordContainerFull, ibControlRecordFull, ibControlRecordStartFull, 0.0F, 90.0F);
            } else {
                ibControlRecordFull.setVisibility(View.GONE);
                ibControlRecordStartFull.setVisibility(View.VISIBLE);
            }
            recordButton.setVisibility(View.GONE);
            recordStartButton.setVisibility(View.VISIBLE);
        }
        recording = true;

        llPlayerRecord.setVisibility(View.VISIBLE);
        tvRecordTime.setText("00:00");
        recordSeconds = 0;
        if (recordLoadingDialog != null) {
            recordLoadingDialog.dismiss();
        }
    }

    private void onRecordFailed() {
        ToastUtil.showToast(context, R.string.control_error_record);
        // If a recording was running it is stopped normally. Otherwise only the controls disabled
        // by startRecord are enabled again.
        if (recording) {
            stopRecord();
        } else {
            tvControlDefinition.setEnabled(true);
            tvControlDefinitionFull.setEnabled(true);
            talkButton.setEnabled(true);
            ibControlTalkFull.setEnabled(true);
        }
        if (recordLoadingDialog != null) {
            recordLoadingDialog.dismiss();
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Any previous timer is cancelled first, so only one ticks at a time. The first run is
        // immediate and then once every 1000 ms.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // This task runs on the Timer thread. It only changes counters and reads
                // visibility, and view updates wait for message 60 on the main thread.
                if (viewPlayerControl != null && viewPlayerControl.getVisibility() == View.VISIBLE
                        && hideControlTicks < 5) {
                    hideControlTicks += 1;
                }
                if (rlPlayerCapture != null && rlPlayerCapture.getVisibility() == View.VISIBLE && hideCaptureTicks < 4) {
                    hideCaptureTicks += 1;
                }
                // While recording, the player's OSD time is read each tick, and the second count
                // advances only when that time is present.
                if (player != null && recording) {
                    Calendar osd = player.getOSDTime();
                    if (osd != null) {
                        String time = Utils.OSD2Time(osd);
                        recordSeconds += 1;
                        recordTimeText = time;
                    }
                }
                if (recordHandler != null) {
                    recordHandler.sendEmptyMessage(60);
                }
            }
        };

        // 立即开始，每秒一次
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 清除定时器
     */
    private void stopTimer() {
        // Stopping the timer also clears the capture preview and removes queued ticks, so no stale
        // message 60 arrives after play stops.
        hideCaptureTicks = 4;
        hideCaptureWatermark();
        recordHandler.removeMessages(60);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void stopPanelPtz() {
        ivPTZDirection.setVisibility(View.GONE);
        // A touch that ended without any drag leaves ptzCommand null, so no stop is sent.
        if (ptzCommand == null) {
            return;
        }
        switch (ptzCommand) {
            case EZPTZCommandUp:
                ivPlayerDirectionUp.setVisibility(View.GONE);
                break;
            case EZPTZCommandDown:
                ivPlayerDirectionDown.setVisibility(View.GONE);
                break;
            case EZPTZCommandLeft:
                ivPlayerDirectionLeft.setVisibility(View.GONE);
                break;
            case EZPTZCommandRight:
                ivPlayerDirectionRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The stop goes to the same device channel as the start, and its result comes back to
        // recordHandler.
        ptzController.stopPtz(cameraInfo.deviceSerial, cameraInfo.chanNum, ptzCommand, recordHandler);
    }

    /**
     * Fullscreen version of stopPanelPtz. It hides the matching fullscreen arrow and sends the
     * stop.
     */
    private void stopFullPtz() {
        if (ptzCommand == null) {
            return;
        }
        switch (ptzCommand) {
            case EZPTZCommandUp:
                ivPTZUpFull.setVisibility(View.GONE);
                break;
            case EZPTZCommandDown:
                ivPTZDownFull.setVisibility(View.GONE);
                break;
            case EZPTZCommandLeft:
                ivPTZLeftFull.setVisibility(View.GONE);
                break;
            case EZPTZCommandRight:
                ivPTZRightFull.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        ptzController.stopPtz(cameraInfo.deviceSerial, cameraInfo.chanNum, ptzCommand, recordHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controls are reset before play can start, and stopped is cleared so record buttons
        // animate again.
        disableAllControls();
        stopped = false;
        // Restarts only when device info is known and the last stop was not the user's (see
        // lastPlayState). On a first start with info still loading, message 100 starts play
        // instead.
        if (deviceInfo != null) {
            if (lastPlayState != 4 && lastPlayState != 2) {
                startPlay();
            }
        }
        TrafficMonitor.getInstance().startMonitor(getApplicationContext());
        startStatusTimer();
    }

    @Override
    protected void onPause() {
        // Cancels the status timer created by the matching onResume, and stops traffic monitoring.
        cameraInfoTimerTask.cancel();
        cameraInfoTimer.cancel();
        cameraInfoTimerTask = null;
        cameraInfoTimer = null;
        // 取消监听网速
        TrafficMonitor.getInstance().reset();
        // stopPlay also ends any recording. closeTalkPopup with true stops voice talk as well.
        stopPlay();
        closeTalkPopup(true, false);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        orientationHelper.register();
    }

    @Override
    protected void onStop() {
        orientationHelper.unregister();
        // If the PTZ panel is open on a PTZ device, a stop is sent for the last direction when the
        // activity leaves the screen.
        if (deviceInfo != null && deviceInfo.isSupportPTZ()) {
            if (ptzPanelShown) {
                ptzController.stopPtz(cameraInfo.deviceSerial, cameraInfo.chanNum, ptzCommand, recordHandler);
            }
        }
        stopped = true;
        super.onStop();
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    @OnClick({R.id.llCameraHistory, R.id.rlToolBarBackClickArea, R.id.rlToolBarMenuClickArea,
            R.id.ibControlPause, R.id.ibControlPauseFull,
            R.id.ibControlSound, R.id.tvControlDefinition,
            R.id.ibControlScreenshotFull, R.id.ibControlTalkFull,
            R.id.ibControlSoundFull, R.id.tvControlDefinitionFull,
            R.id.ibControlRecordFull, R.id.ibControlRecordStartFull,
            R.id.ibControlPTZFull, R.id.ivLoadingPlay, R.id.svPlay,
            R.id.rlPlayerCapture, R.id.ibPTZControlFull, R.id.ibControlTalkStartFull,
            R.id.rlBack, R.id.rlBack2, R.id.tvPTZControl, R.id.tvPTZCollect})
    public void onClick(View v) {
        // Click handler for the ButterKnife-bound views listed in the annotation.
        switch (v.getId()) {
            case R.id.llCameraHistory:
                //录制回放
                Intent intent = new Intent(this, CameraPlaybackActivity.class);
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivity(intent);
                break;
            case R.id.rlToolBarBackClickArea:
                onBackPressed();
                break;
            case R.id.rlToolBarMenuClickArea:
                //设置
                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                startActivity(settingIntent);
                break;
            case R.id.ibControlPause:
            case R.id.ibControlPauseFull: // 控制播放
                // State 2 starts play, and states 1 and 3 stop it. State 0, before any play
                // attempt, does nothing.
                if (playState == 2) {
                    startPlay();
                } else if (playState == 3) {
                    stopPlay();
                } else if (playState == 1) {
                    stopPlay();
                }
                break;
            case R.id.ibControlSound:
                // openSound and closeSound update soundOn themselves, but only when a player
                // exists.
                if (soundOn) {
                    closeSound();
                } else {
                    openSound();
                }
                break;
            case R.id.tvControlDefinition: // 设置清晰度
                showDefinitionPopup(tvControlDefinition);
                break;
            case R.id.ibControlScreenshotFull:
                captureScreenshot();
                break;
            case R.id.ibControlTalkFull:
                startTalk();
                break;
            //以下为全屏播放时的控制处理
            case R.id.ibControlSoundFull:
                // The fullscreen toggle sets soundOn itself, so the choice holds even without a
                // player, and swaps the button background.
                if (soundOn) {
                    ibControlSoundFull.setBackgroundResource(R.drawable.player_sound_horizontal_off_selector);
                    soundOn = false;
                    closeSound();
                } else {
                    ibControlSoundFull.setBackgroundResource(R.drawable.player_sound_horizontal_selector);
                    soundOn = true;
                    openSound();
                }
                break;
            case R.id.tvControlDefinitionFull:
                showDefinitionPopup(tvControlDefinitionFull);
                break;
            case R.id.ibControlRecordFull:
            case R.id.ibControlRecordStartFull:
                startRecord();
                break;
            case R.id.ibControlPTZFull:
                // Entering fullscreen PTZ routes drags on the whole overlay to the PTZ listener,
                // and the slide animation swaps the bars.
                viewPlayerHorizontal.setOnTouchListener(fullPtzTouchListener);
                ptzPanelShown = true;
                slideOutToPtz();
                break;
            case R.id.ivLoadingPlay:
                startPlay();
                break;
            case R.id.svPlay: //播放窗口
                // A tap on the video toggles the landscape overlay, or the portrait speed label.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (viewPlayerHorizontal.getVisibility() == View.VISIBLE) {
                        viewPlayerHorizontal.setVisibility(View.GONE);
                    } else {
                        viewPlayerHorizontal.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvPlaySpeed.getVisibility() == View.VISIBLE) {
                        tvPlaySpeed.setVisibility(View.GONE);
                    } else {
                        tvPlaySpeed.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rlPlayerCapture:
                Intent i = new Intent(this, AlbumActivity.class);
                startActivity(i);
                break;
            case R.id.ibPTZControlFull:
                // Leaving fullscreen PTZ removes the overlay's listener before the bar slides
                // back.
                viewPlayerHorizontal.setOnTouchListener(null);
                slideInControls();
                ptzPanelShown = false;
                break;
            case R.id.ibControlTalkStartFull:
                stopVoiceTalk(false);
                break;
            //遥控控制
            case R.id.rlBack:
                viewFunctionControl.setVisibility(View.VISIBLE);
                viewPTZControlVertical.setVisibility(View.GONE);
                viewPlayerDirection.setVisibility(View.GONE);
                viewPlayerDirection.setOnTouchListener(null);
                ptzPanelShown = false;
                break;
            // Same as rlBack, except that the direction overlay keeps its touch listener.
            case R.id.rlBack2:
                viewFunctionControl.setVisibility(View.VISIBLE);
                viewPTZControlVertical.setVisibility(View.GONE);
                viewPlayerDirection.setVisibility(View.GONE);
                ptzPanelShown = false;
                break;
            case R.id.tvPTZControl: //遥控类型：控制
                // The control tab shows the gesture area, and the collect tab shows the collect
                // area. Both keep the direction overlay's listener attached.
                tvPTZControl.setBackgroundResource(R.drawable.shape_ptz_over);
                tvPTZCollect.setBackgroundResource(R.drawable.shape_ptz);
                rlPTZGesture.setVisibility(View.VISIBLE);
                rlPTZCollect.setVisibility(View.GONE);
                viewPlayerDirection.setOnTouchListener(directionTouchListener);
                break;
            case R.id.tvPTZCollect:
                tvPTZCollect.setBackgroundResource(R.drawable.shape_ptz_over);
                tvPTZControl.setBackgroundResource(R.drawable.shape_ptz);
                rlPTZGesture.setVisibility(View.GONE);
                rlPTZCollect.setVisibility(View.VISIBLE);
                viewPlayerDirection.setOnTouchListener(directionTouchListener);
                break;
            default:
                break;
        }
    }

    /**
     * Lock force orientation.<br>
     * 强制锁定屏幕方向
     *
     * @param orientation {@link Configuration#ORIENTATION_LANDSCAPE},or {@link Configuration#ORIENTATION_PORTRAIT}.
     */
    public void setForceOrientation(int orientation) {
        // Inside this method, orientation is the parameter and not the field. An unchanged value
        // returns early, and 0 clears the lock and re-applies applyOrientationMode.
        if (forceOrientation == orientation) {
            Log.d(TAG, "setForceOrientation no change");
            return;
        }
        forceOrientation = orientation;
        if (forceOrientation == 0) {
            applyOrientationMode();
        } else if (forceOrientation != orientation) {
            if (forceOrientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationHelper.forcePortrait();
            } else {
                orientationHelper.forceLandscape();
            }
        }
    }

    /**
     * Update progress text, will automatic jitter.
     *
     * @param percent 0-100
     */
    public void showLoadingProgress(final int percent) {
        // The tag holds the last percent set. After 500 ms, if no newer percent has replaced it,
        // the label jitters up by 0 to 19. For example, 20 becomes a value from 20% to 39%.
        tvLoadingText.setTag(percent);
        tvLoadingText.setText(percent + "%");
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvLoadingText != null && (int) tvLoadingText.getTag() == percent) {
                    Random random = new Random();
                    tvLoadingText.setText(random.nextInt(20) + percent + "%");
                }
            }
        }, 500);
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        Log.e(TAG, "startPlay......");
        // Ignores calls while starting or playing, so repeated taps or the dialog confirm do not
        // open a second stream.
        if (playState == 1 || playState == 3) {
            return;
        }

        // An offline camera or a missing network shows a hint and leaves playState unchanged.
        if (cameraInfo != null && !cameraInfo.isOnline()) {
            String text = getString(R.string.realplay_fail_device_not_exist);
            setLoadingState(102, text);
            return;
        }

        if (!ConnectionDetector.isNetworkAvailable(this)) {
            setLoadingState(102, getString(R.string.play_error_network));
            return;
        }

        // Enters state 1 before the player exists. The outcome arrives later on playHandler as 125
        // to 127 for progress, 102 for success or 103 for failure.
        playState = 1;

        if (cameraInfo != null) {
            if (player == null) {
                player = DXOpenSDK.getInstance().createPlayer(cameraInfo.deviceSerial, cameraInfo.chanNum);
                Log.e(TAG, "createPlayer......");
            }
            if (player == null) {
                Log.e(TAG, "dxPlayer is null!!!!!!!!!!!!!");
                return;
            } else {
                Log.e(TAG, "dxPlayer isn`t null!!!!!!!!!!!");
            }
            Log.e(TAG, "startPlay verifyCode set:" + !TextUtils.isEmpty(verifyCode));
            // The verify code, handler and surface are set on every start, so a code typed after a
            // failure and a recreated surface both take effect.
            player.setPlayVerifyCode(verifyCode);
            player.setHandler(playHandler);
            player.setSurfaceHolder(surfaceHolder);
            player.startRealPlay();
            if (fullScreen) {
                viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
            } else {
                ibControlPause.setImageResource(R.drawable.play_control_stop);
            }
            setLoadingState(101, null);
            showLoadingProgress(0);
        }
    }


    /**
     * A surface created after the player exists is attached to it at once. The holder is also kept
     * for later startPlay calls.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHolder(holder);
        }
        this.surfaceHolder = holder;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Detaches the player from a surface that is going away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHolder(null);
        }
        this.surfaceHolder = null;
    }


    /**
     * 停止播放
     */
    public void stopPlay() {
        Log.e(TAG, "stopPlay......");
        // Records the state before stopping. onResume reads it to decide whether to restart.
        lastPlayState = playState;
        if (player != null) {
            // Any local recording is stopped first, then the stream, the controls and the timer.
            stopRecord();
            player.stopRealPlay();
            playState = 2;
            updateControlsEnabled();
            stopTimer();
            setLoadingState(103, null);
            if (fullScreen) {
                viewPlayerControlHorizontal.setVisibility(View.GONE);
            } else {
                ibControlPause.setImageResource(R.drawable.play_control_play);
            }
        }
    }

    /**
     * 开启声音
     */
    public void openSound() {
        // With no player this does nothing and soundOn keeps its old value.
        if (player != null) {
            player.openSound();
            soundOn = true;
            ibControlSound.setImageResource(R.drawable.play_control_sound_on);
        }
    }

    /**
     * 关闭声音
     */
    public void closeSound() {
        if (player != null) {
            player.closeSound();
            soundOn = false;
            ibControlSound.setImageResource(R.drawable.play_control_sound_off);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is stored before refreshLayout, because every layout method reads
        // the field.
        orientation = newConfig.orientation;
        refreshLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_play);
        // Views are bound before initData and initViews use them. initData runs first because
        // initViews needs localInfo and the listeners it creates.
        ButterKnife.bind(this);
        initData();
        initToolbar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The player is released only here. onPause and onStop only stop it.
        if (player != null) {
            player.releasePlayer();
            Log.e(TAG, "dxPlayer releasePlayer......");
        }
        orientationHelper = null;
        mainHandler.removeMessages(speedMessage);
        mainHandler = null;
        super.onDestroy();
    }


    /**
     * Touch listener for the fullscreen overlay while the PTZ panel is open. Returning true keeps
     * the rest of each gesture coming to it, and every event is passed to the gesture detector so
     * drags reach onScroll.
     */
    class FullPtzTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN records the mode and start point, and ACTION_UP stops the running
            // command.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = MODE_FULLSCREEN;
                    rememberTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    stopFullPtz();
                    break;
                default:
                    break;
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }

    }

    /**
     * Portrait gesture area. Its mode makes onScroll also show the hand image for the direction.
     */
    class PtzGestureTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = MODE_PTZ_PANEL;
                    rememberTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    stopPanelPtz();
                    break;
                default:
                    break;
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Portrait direction overlay. Its mode shows only the portrait arrows.
     */
    class DirectionTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = MODE_PLAYER_DIRECTION;
                    rememberTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    stopPanelPtz();
                    break;
                default:
                    break;
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Uses the pointer that caused the action. For ACTION_DOWN that is the only pointer, index 0.
     */
    private void rememberTouchDown(MotionEvent ev) {
        int index = MotionEventCompat.getActionIndex(ev);
        float x = MotionEventCompat.getX(ev, index);
        float y = MotionEventCompat.getY(ev, index);
        touchDownX = x;
        touchDownY = y;
    }

    //清晰度切换
    private void showDefinitionPopup(View anchor) {
        // Any open popup is closed before a new one is built.
        dismissDefinitionPopup();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup popupContent = (ViewGroup) layoutInflater.inflate(R.layout.popup_window_select_definition, null, true);
        Button btnFluency = (Button) popupContent.findViewById(R.id.btnWindowDefinitionFluency);
        btnFluency.setOnClickListener(definitionClickListener);
        Button btnBalance = (Button) popupContent.findViewById(R.id.btnWindowDefinitionBalance);
        btnBalance.setOnClickListener(definitionClickListener);
        Button btnHd = (Button) popupContent.findViewById(R.id.btnWindowDefinitionHigh);
        btnHd.setOnClickListener(definitionClickListener);
        Button btnSuperClear = (Button) popupContent.findViewById(R.id.btnWindowDefinitionSuperClear);
        btnSuperClear.setOnClickListener(definitionClickListener);
        // The buttons shown follow the quality list the device reports. Without that list,
        // fluency, balanced and HD are shown but super clear is not.
        if (ezCameraInfo != null && ezCameraInfo.getVideoQualityInfos() != null && ezCameraInfo.getVideoQualityInfos().size() > 0) {
            List<EZVideoQualityInfo> list = ezCameraInfo.getVideoQualityInfos();
            //遍历服务器返回的清晰度类型
            for (EZVideoQualityInfo qualityInfo : list) {
                if (qualityInfo.getVideoLevel() == EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
                    btnFluency.setVisibility(View.VISIBLE);//流畅
                } else if (qualityInfo.getVideoLevel() == EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
                    btnBalance.setVisibility(View.VISIBLE);//均衡
                } else if (qualityInfo.getVideoLevel() == EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
                    btnHd.setVisibility(View.VISIBLE);//高清
                } else if (qualityInfo.getVideoLevel() == EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
                    btnSuperClear.setVisibility(View.VISIBLE);//超清
                }
            }
        } else {
            btnFluency.setVisibility(View.VISIBLE);//流畅
            btnBalance.setVisibility(View.VISIBLE);//均衡
            btnHd.setVisibility(View.VISIBLE);     //高清
        }
        // The current level's button is disabled, so it cannot be chosen again.
        switch (videoLevel) {
            case VIDEO_LEVEL_FLUNET:
                btnFluency.setEnabled(false);
                break;
            case VIDEO_LEVEL_BALANCED:
                btnBalance.setEnabled(false);
                break;
            case VIDEO_LEVEL_HD:
                btnHd.setEnabled(false);
                break;
            case VIDEO_LEVEL_SUPERCLEAR:
                btnSuperClear.setEnabled(false);
                break;
            default:
                break;
        }

        // The popup is 115 dp high and drops upward from the anchor by its own height plus the
        // anchor height plus 8 dp. At density 3 with a 120 px anchor, that is -(345+120+24) = -489
        // px.
        int y = Utils.dip2px(this, 115);
        definitionPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, y, true);

        // Removes default black background.
        definitionPopup.setBackgroundDrawable(new BitmapDrawable());
        // The dismiss listener nulls the field first, so the following dismissDefinitionPopup
        // finds nothing to dismiss.
        definitionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i(TAG, "KEYCODE_BACK DOWN");
                definitionPopup = null;
                dismissDefinitionPopup();
            }
        });
        // If showing the popup throws, it is closed again and the error is only logged.
        try {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (fullScreen) {
                definitionPopup.showAsDropDown(anchor, -Utils.dip2px(context, 40.0F), -(y + anchor.getHeight() + Utils.dip2px(context, 8.0F)));
            } else {
                definitionPopup.showAsDropDown(anchor, -Utils.dip2px(context, 15.0F), -(y + anchor.getHeight() + Utils.dip2px(context, 8.0F)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissDefinitionPopup();
        }
    }

    private void showTalkPopup(View anchor, boolean fromBottom) {
        if (player == null) {
            return;
        }
        // Any earlier popup is closed without stopping talk, because the first argument is false.
        closeTalkPopup(false, false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //获得控制窗视图
        ViewGroup popupContent = (ViewGroup) layoutInflater.inflate(R.layout.popup_window_control_talk, null, true);
        //设置菜单根控件可聚焦
        popupContent.setFocusable(true);
        // The content is made focusable so the key listener can see the back key. Returning false
        // lets the back key continue to default handling.
        popupContent.setFocusableInTouchMode(true);
        //设置监听器，用于退出弹出框
        popupContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i(TAG, "KEYCODE_BACK DOWN");
                    closeTalkPopup(true, false);
                }
                return false;
            }
        });
        // The close button shares definitionClickListener, whose close case also stops talk.
        ImageButton btnClose = (ImageButton) popupContent.findViewById(R.id.ibWindowTalkClose);
        btnClose.setOnClickListener(definitionClickListener);
        talkWindowButton = (Button) popupContent.findViewById(R.id.btnWindowTalk);
        talkStatusText = (TextView) popupContent.findViewById(R.id.tvWindowTalk);
        // Half duplex talks while the button is held (see talkTouchListener). Full duplex disables
        // the button and loops an animation instead.
        if (this.deviceInfo != null && this.deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackHalfDuplex) {
            //半双工
            talkWindowButton.setEnabled(true);
            //设置对讲按钮触摸监听器
            talkWindowButton.setOnTouchListener(talkTouchListener);
            talkStatusText.setText(R.string.press_to_talk);
        }

        if (this.deviceInfo != null && this.deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackFullDuplex) {
            //全双工：对讲按钮不可按，背景换成动画
            talkWindowButton.setEnabled(false);
            talkWindowButton.setBackgroundResource(R.drawable.talk_auto_anim);
            talkAnimation = (AnimationDrawable) talkWindowButton.getBackground();
            talkAnimation.setOneShot(false);
            talkAnimation.start();//动图开始
        }

        // The popup height is the function panel plus the history button plus 20 px. For example,
        // 300 + 120 + 20 gives 440 px, anchored to the screen bottom.
        int y = viewFunctionControl.getHeight() + llCameraHistory.getHeight() + 20;
        talkPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, y, true);

        if (fromBottom) {
            talkPopup.setAnimationStyle(R.style.popupWindowUpAnim);
        }
        // The popup is built focusable through its constructor, then set non-focusable before it
        // shows.
        talkPopup.setFocusable(false);
        talkPopup.setOutsideTouchable(false);

        talkPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void dismissPopup(PopupWindow popupWindow) {
        // Dismissing is skipped while the activity is finishing, and any exception is only logged.
        if (popupWindow != null) {
            if (!isFinishing()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setDefinition(final EZVideoLevel level) {
        // Without a network, the loading area shows the error and nothing is sent.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            setLoadingState(102, getString(R.string.play_error_network));
        } else {
            if (definitionLoading == null) {
                definitionLoading = new CustomLoadingDialog(this.context);
                definitionLoading.setMessage(R.string.play_dialog_set_definition);
            }
            definitionLoading.show();
            // The SDK call runs off the main thread. Success stores the level and posts 61, which
            // restarts play, and a BaseException posts 62.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DXOpenSDK.getInstance().setVideoLevel(cameraInfo.deviceSerial, cameraInfo.chanNum, level.getVideoLevel());
                        videoLevel = level;
                        Message m = Message.obtain();
                        m.what = 61;
                        recordHandler.sendMessage(m);
                        Log.i(TAG, "setDefinitionMode success");
                    } catch (BaseException e) {
                        e.printStackTrace();
                        Message m = Message.obtain();
                        m.what = 62;
                        recordHandler.sendMessage(m);
                        Log.i(TAG, "setDefinitionMode fail");
                    }
                }
            }).start();
        }
    }

    /**
     * Fullscreen stretches the play view to fill its parent. Portrait lets it wrap its content.
     */
    private void setFullScreenLayout(boolean fullscreen) {
        if (fullscreen) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPlayerPlay.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            viewPlayerPlay.setLayoutParams(params);
            // The landscape bar shows only while playing with neither talk nor the PTZ panel
            // active. States 0 and 1 leave it as it was.
            if (playState == 3) {
                if (!talkStarted && !ptzPanelShown) {
                    viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
                } else {
                    viewPlayerControlHorizontal.setVisibility(View.GONE);
                }
            } else if (playState == 2) {
                viewPlayerControlHorizontal.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPlayerPlay.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            viewPlayerPlay.setLayoutParams(params);
            if (playState == 3) {
                ibControlPause.setImageResource(R.drawable.play_control_stop);
            } else if (playState == 2) {
                ibControlPause.setImageResource(R.drawable.play_control_play);
            }
        }
    }

    /**
     * stopTalk decides whether voice talk also stops. The talk animation is stopped in every case.
     */
    private void closeTalkPopup(boolean stopTalk, boolean talkExit) {
        if (talkPopup != null) {
            Log.i(TAG, "closeTalkPopupWindow");
            dismissPopup(talkPopup);
            talkPopup = null;
        }
        if (stopTalk) {
            stopVoiceTalk(talkExit);
        }
        if (talkAnimation != null) {
            talkAnimation.stop();
        }
    }

    /**
     * Runs on each rotation so the talk controls match the new layout.
     */
    private void updateTalkControls(boolean fullscreen) {
        if (fullscreen) {
            if (talkStarted) {
                //关闭对讲窗
                if (talkPopup != null) {
                    dismissPopup(talkPopup);
                }
                // In fullscreen with talk running, the popup is dismissed. A half-duplex device
                // only hides the stop button, and other devices swap the bar for it.
                if (deviceInfo != null && deviceInfo.isSupportTalk() == EZTalkbackCapability.EZTalkbackHalfDuplex) {
                    ibControlTalkStartFull.setVisibility(View.GONE);
                } else {
                    viewPlayerControlHorizontal.setVisibility(View.GONE);
                    ibControlTalkStartFull.setVisibility(View.VISIBLE);
                }
            } else {
                viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
                ibControlTalkStartFull.setVisibility(View.GONE);
            }
        } else if (talkStarted) {
            // In portrait with talk running, the popup opens again 100 ms later from a main-thread
            // Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTalkPopup(rlCameraPlay, true);
                }
            }, 100);
        }
    }

    private void setLoadingState(int state, String msg) {
        // The loading area has four states: 100 hides everything, 101 shows loading, 102 shows the
        // error text (empty for a null msg), and 103 shows the play button.
        switch (state) {
            case 100: // 隐藏加载
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;
            case 101: // 显示加载
                viewLoading.setVisibility(View.VISIBLE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;
            case 102: // 显示错误提示
                String text = TextUtils.isEmpty(msg) ? "" : msg;
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setText(text);
                tvLoadingHint.setVisibility(View.VISIBLE);
                ivLoadingPlay.setVisibility(View.GONE);
                break;
            case 103: // 显示播放按钮
                viewLoading.setVisibility(View.GONE);
                tvLoadingHint.setVisibility(View.GONE);
                ivLoadingPlay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateSoundIcon(boolean fullscreen) {
        // Besides the icon, this re-applies the sound state to the player, so a rotation does not
        // change what the user hears.
        if (fullscreen) {
            if (!soundOn) {
                ibControlSoundFull.setBackgroundResource(R.drawable.player_sound_horizontal_off_selector);
                closeSound();
            } else {
                ibControlSoundFull.setBackgroundResource(R.drawable.player_sound_horizontal_selector);
                openSound();
            }
        } else {
            if (!soundOn) {
                ibControlSound.setImageResource(R.drawable.play_control_sound_off);
                closeSound();
            } else {
                ibControlSound.setImageResource(R.drawable.play_control_sound_on);
                openSound();
            }
        }
    }

    private void setWindowFullscreen(boolean fullscreen) {
        // Sets or clears the window's fullscreen flag to match the landscape layout.
        if (fullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void onSetDefinitionFail(int errorCode) {
        // Closes the popup and dialog before the failure toast, which carries the error code.
        dismissDefinitionPopup();
        if (definitionLoading != null) {
            definitionLoading.dismiss();
        }
        Utils.showToast(context, R.string.play_set_definition_fail, errorCode);
    }

    private void showTalkError(int error) {
        // Talk is stopped before the toast. The codes are grouped onto five messages, and any
        // other code shows the generic text with the code in parentheses, for example "(999)".
        closeTalkPopup(true, false);
        switch (error) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                Utils.showToast(this, R.string.realplay_play_talkback_request_timeout);
                break;
            case 360013:
            case 361013:
            case 380127:
                Utils.showToast(this, R.string.realplay_play_talkback_fail_privacy);
                break;
            case 361010:
            case 380077:
            case 400904:
                Utils.showToast(this, R.string.realplay_play_talkback_fail_ison);
                break;
            case 361012:
                Utils.showToast(this, R.string.realplay_fail_device_not_exist);
                break;
            case 380209:
            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(this, R.string.realplay_play_talkback_network_exception);
                break;
            default:
                String str = getString(R.string.realplay_play_talkback_fail) + "(" + error + ")";
                Utils.showToast(this, str);
                break;
        }
    }

    private void stopVoiceTalk(boolean talkExit) {
        // Without a camera this does nothing. Otherwise the player stops talk and onTalkStopped
        // restores state.
        if (cameraInfo == null) {
            return;
        }
        Log.d(TAG, "stopVoiceTalk");
        if (player != null) {
            player.stopVoiceTalk();
        }
        onTalkStopped(talkExit);
    }

    private void onTalkStopped(boolean talkExit) {
        // The forced orientation is cleared only when talkStarted was still set.
        if (talkStarted) {
            talkStarted = false;
            setForceOrientation(0);
        }
        // Sound is restored to the soundOn choice only while a stream is playing.
        if (playState == 3) {
            if (player != null) {
                if (soundOn) {
                    player.openSound();
                } else {
                    player.closeSound();
                }
            }
        }
    }

    //每秒调用一次，刷新网速显示
    private void startStatusTimer() {
        // The traffic values are read on the Timer thread every 1000 ms from the start. The labels
        // are set on the main thread through mainHandler.
        cameraInfoTimer = new Timer();
        cameraInfoTimerTask = new TimerTask() {

            @Override
            public void run() {
                uploadSpeed = TrafficMonitor.getInstance().getRxSpeed();
                downloadSpeed = TrafficMonitor.getInstance().getTotalTraffic();
                mainHandler.sendEmptyMessage(speedMessage);
            }
        };
        cameraInfoTimer.scheduleAtFixedRate(cameraInfoTimerTask, 0, 1000);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moves are measured from the touch-down point, not from the previous event, so the whole
        // drag decides the direction.
        float x = e2.getX();
        float y = e2.getY();
        // Only one PTZ command runs at a time. ptzReady is cleared here and set again by messages
        // 1202/1203/1204 from the presenter, so a failed stop does not lock the next drag.
        if (ptzReady) {
            // The larger axis wins, and a tie counts as vertical. For example, a drag from
            // (100,100) to (160,120) has |dx| 60 > |dy| 20, so the command is Right.
            if (Math.abs(y - touchDownY) < Math.abs(x - touchDownX)) {
                if (x - touchDownX > 0) {
                    ptzCommand = EZPTZCommand.EZPTZCommandRight;
                    if (touchMode == MODE_PTZ_PANEL) {
                        ivPTZDirection.setVisibility(View.VISIBLE);
                        ivPTZDirection.setImageResource(R.drawable.cloud_controlhand_right);
                    }
                    if (touchMode == MODE_FULLSCREEN) {
                        ivPTZRightFull.setVisibility(View.VISIBLE);
                        ivPTZUpFull.setVisibility(View.GONE);
                        ivPTZDownFull.setVisibility(View.GONE);
                        ivPTZLeftFull.setVisibility(View.GONE);
                    } else {
                        ivPlayerDirectionRight.setVisibility(View.VISIBLE);
                        ivPlayerDirectionUp.setVisibility(View.GONE);
                        ivPlayerDirectionDown.setVisibility(View.GONE);
                        ivPlayerDirectionLeft.setVisibility(View.GONE);
                    }
                } else {
                    ptzCommand = EZPTZCommand.EZPTZCommandLeft;
                    if (touchMode == MODE_PTZ_PANEL) {
                        ivPTZDirection.setVisibility(View.VISIBLE);
                        ivPTZDirection.setImageResource(R.drawable.cloud_controlhand_left);
                    }
                    if (touchMode == MODE_FULLSCREEN) {
                        ivPTZLeftFull.setVisibility(View.VISIBLE);
                        ivPTZUpFull.setVisibility(View.GONE);
                        ivPTZDownFull.setVisibility(View.GONE);
                        ivPTZRightFull.setVisibility(View.GONE);
                    } else {
                        ivPlayerDirectionLeft.setVisibility(View.VISIBLE);
                        ivPlayerDirectionUp.setVisibility(View.GONE);
                        ivPlayerDirectionDown.setVisibility(View.GONE);
                        ivPlayerDirectionRight.setVisibility(View.GONE);
                    }
                }
            } else {
                // Screen y grows downward, so a positive change in y means the Down command.
                if (y - touchDownY > 0) {
                    ptzCommand = EZPTZCommand.EZPTZCommandDown;
                    if (touchMode == MODE_PTZ_PANEL) {
                        ivPTZDirection.setVisibility(View.VISIBLE);
                        ivPTZDirection.setImageResource(R.drawable.cloud_controlhand_down);
                    }
                    if (touchMode == MODE_FULLSCREEN) {
                        ivPTZDownFull.setVisibility(View.VISIBLE);
                        ivPTZUpFull.setVisibility(View.GONE);
                        ivPTZLeftFull.setVisibility(View.GONE);
                        ivPTZRightFull.setVisibility(View.GONE);
                    } else {
                        ivPlayerDirectionDown.setVisibility(View.VISIBLE);
                        ivPlayerDirectionUp.setVisibility(View.GONE);
                        ivPlayerDirectionRight.setVisibility(View.GONE);
                        ivPlayerDirectionLeft.setVisibility(View.GONE);
                    }
                } else {
                    ptzCommand = EZPTZCommand.EZPTZCommandUp;
                    if (touchMode == MODE_PTZ_PANEL) {
                        ivPTZDirection.setVisibility(View.VISIBLE);
                        ivPTZDirection.setImageResource(R.drawable.cloud_controlhand_up);
                    }
                    if (touchMode == MODE_FULLSCREEN) {
                        ivPTZUpFull.setVisibility(View.VISIBLE);
                        ivPTZDownFull.setVisibility(View.GONE);
                        ivPTZLeftFull.setVisibility(View.GONE);
                        ivPTZRightFull.setVisibility(View.GONE);
                    } else {
                        ivPlayerDirectionUp.setVisibility(View.VISIBLE);
                        ivPlayerDirectionRight.setVisibility(View.GONE);
                        ivPlayerDirectionDown.setVisibility(View.GONE);
                        ivPlayerDirectionLeft.setVisibility(View.GONE);
                    }
                }
            }
            // One start is sent per ready cycle. Moves that arrive while the gate is closed change
            // neither the arrows nor the command.
            if (ptzCommand != null && ptzReady) {
                ptzReady = false;
                ptzController.startPtz(cameraInfo.deviceSerial, cameraInfo.chanNum, ptzCommand, recordHandler);
            }
        }
        return true;
    }

    /**
     * Animates the PTZ exit button away. Only at the end is the control bar shown and the button
     * hidden.
     */
    private void slideInControls() {
        Animation a = AnimationUtils.loadAnimation(this,
                R.anim.control_left_to_right);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
                ibPTZControlFull.setVisibility(View.GONE);
            }
        });
        ibPTZControlFull.startAnimation(a);
    }

    /**
     * The bars swap as soon as the animation starts, so the exit button animates in.
     */
    private void slideOutToPtz() {
        Animation a = AnimationUtils.loadAnimation(this,
                R.anim.control_right_to_left);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                viewPlayerControlHorizontal.setVisibility(View.GONE);
                ibPTZControlFull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        ibPTZControlFull.startAnimation(a);
    }

    /**
     * The caller has already made the stop-talk button visible, and this only animates it in.
     */
    private void slideTalkOut() {
        Animation a = AnimationUtils.loadAnimation(this,
                R.anim.talk_right_to_left);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        ibControlTalkStartFull.startAnimation(a);
    }

    /**
     * At the end of the animation the stop-talk button hides and the control bar returns.
     */
    private void slideTalkIn() {
        Animation a = AnimationUtils.loadAnimation(this,
                R.anim.talk_left_to_right);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ibControlTalkStartFull.setVisibility(View.GONE);
                viewPlayerControlHorizontal.setVisibility(View.VISIBLE);
            }
        });
        ibControlTalkStartFull.startAnimation(a);
    }

    /**
     * Long press does nothing here. Only onScroll drives PTZ.
     */
    @Override
    public void onLongPress(MotionEvent e) {
    }


    /**
     * Flings are not handled. A quick swipe still goes through onScroll first.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
