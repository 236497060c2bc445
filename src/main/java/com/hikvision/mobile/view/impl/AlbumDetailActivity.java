/*
 * Shows album items full screen: a Gallery pages through the items loaded by AlbumDetailModel, and
 * type 3 items can be played in a SurfaceView over the gallery with a MediaPlayer. The player is
 * created only in surfaceCreated. Its state lives in playStatus and playerPrepared, which the
 * click handlers, the seek bar, gallery selection, deletion and the completion listener all read
 * and change. ProgressHandler polls the player every 500 ms to move the seek bar until playback
 * stops. On configuration change the video or photo view is laid out again, and the toolbar, info
 * panel and status bar are shown in portrait or hidden in landscape. Deleting removes the selected
 * item from the list and its files from storage, and closes the screen once the list is empty.
 */
package com.hikvision.mobile.view.impl;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.mobile.adapter.AlbumDetailGalleryAdapter;
import com.hikvision.mobile.album.AlbumDetailModel;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.Image;
import com.hikvision.mobile.util.FullscreenController;
import com.hikvision.mobile.widget.SwitchButton;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.squareup.picasso.Picasso;
import com.videogo.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements SurfaceHolder.Callback so the player is created and given a display when the playback
 * surface exists.
 */
public class AlbumDetailActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "AlbumDetailActivity";

    @BindView(R.id.activity_album_detail) RelativeLayout activityAlbumDetail; //最外层布局
    @BindView(R.id.rlCustomToolBar) RelativeLayout rlCustomToolBar; //自定义标题栏
    @BindView(R.id.ivCustomToolBarBack) ImageView ivCustomToolBarBack; //标题栏返回按钮
    @BindView(R.id.flGallery) FrameLayout flGallery;//图库布局
    @BindView(R.id.galPhotoGalley)  Gallery galPhotoGalley; //图片、视频
    @BindView(R.id.tvPhotoDate) TextView tvPhotoDate; //图片抓拍时间显示
    @BindView(R.id.tvCameraName) TextView tvCameraName;//设备名称显示
    @BindView(R.id.ivPhotoFullScreen) ImageView ivPhotoFullScreen; //横屏时显示全屏图片
    @BindView(R.id.rlVideoPlayBack) RelativeLayout rlVideoPlayBack; //视频回放布局
    @BindView(R.id.llProgressBar) LinearLayout llProgressBar; //加载图标
    @BindView(R.id.svPlayBackWindow) SurfaceView svPlayBackWindow; //视频回放视窗
    @BindView(R.id.btnCenterPlay) ImageButton btnCenterPlay; //播放按钮
    @BindView(R.id.llPhotoInfo) LinearLayout llPhotoInfo; //图片文件信息面板(包括图片来源,抓拍时间及录像时间)
    @BindView(R.id.rlPlayBackPublicControl) RelativeLayout rlPlayBackPublicControl;//横竖屏公共控制按钮面板
    @BindView(R.id.sbPlayProgress) SeekBar sbPlayProgress;//视频播放进度条
    @BindView(R.id.sbtnPublicPlay) SwitchButton sbtnPublicPlay;//播放、暂停按钮
    @BindView(R.id.sbtnPublicShare) SwitchButton sbtnPublicShare;//分享按钮
    @BindView(R.id.sbtnPublicDelete) SwitchButton sbtnPublicDelete;//删除按钮
    @BindView(R.id.tvCurrentPlayTime) TextView tvCurrentPlayTime;//当前播放时间
    @BindView(R.id.tvTotalPlayTime)   TextView tvTotalPlayTime;//视频总时间

    /**
     * Holds the model's list reference, assigned in loadAlbumData; deleteCurrentImage removes
     * entries from it and then notifies the adapter that was built from it.
     */
    private ArrayList<Image> images=null;
    private int initialPosition=0;//初始位置，上个页面点击条目传递过来
    /**
     * Built at field initialisation, before onCreate, but holds no data until loadAlbumData calls
     * loadImages.
     */
    private AlbumDetailModel albumDataProvider = new AlbumDetailModel(this);
    private AlbumDetailGalleryAdapter galleryAdapter=null; //图库adapter
    /**
     * Set by startPlayback and play; switchPlayOrPause passes it back to play when restarting from
     * the stopped state.
     */
    private String filePath=""; //当前的文件路径
    private MediaPlayer mediaPlayer=null;
    /**
     * True only between a successful prepare() and the next reset or stop; the seek bar and
     * gallery selection check it before calling seekTo or stop.
     */
    private boolean playerPrepared=false;//播放器是否处于已准备状态

    private final int statusStop =0;//停止状态
    private final int statusPlaying=1;//正在播放状态
    private final int statusPause=2;//暂停状态
    /**
     * Transitions: stop to playing in onPrepared, playing and pause swap in switchPlayOrPause, a
     * seek sets playing, and gallery selection, deletion and completion set stop.
     */
    private int playStatus = statusStop; //默认为停止状态

    private int screenWidth;
    private int screenHeight;
    /**
     * Computed in initScreenMetrics and subtracted from the available height in portrait only.
     */
    private int titleBarHeight;

    private ProgressHandler progressHandler=null; //进度条处理handler
    /**
     * Every progress post uses this id, so hasMessages and removeMessages can find pending ticks.
     */
    private final int progressMessageWhat=0X0A;//进度条显示处理类信息

    /**
     * Gallery selection recorded at ACTION_DOWN on the video area and compared at ACTION_UP to
     * tell a tap from a swipe.
     */
    private int touchDownPosition=-1;//触摸时的位置
    private int orientation= Configuration.ORIENTATION_PORTRAIT;//默认为竖屏显示
    /**
     * Created in initScreenMetrics, registered in onStart and unregistered in onStop.
     */
    private FullscreenController playerLifecycle=null;


    /**显示全屏图片，注意是显示图片的原始图片质量**/
    private void showFullScreenImage(Image image) {
        if(image==null)  return;
        String originalImagePath =image.getBigImagePath();
        File originalImageFile = new File(originalImagePath);
        // A missing big-image file returns before anything loads, even for a type 3 item whose
        // thumbnail exists, and the view keeps its previous picture.
        if (!originalImageFile.exists()) return;
        // Type 3 items load their thumbnail file instead of the big-image path; a missing
        // thumbnail leaves the view unchanged.
        if(image.getType()== 3){ //视频显示缩略图
            String thumbnailsPath=image.getThumbnailsPath();
            File thumbnailFile=new File(thumbnailsPath);
            if(thumbnailFile.exists()){
                Picasso.with(this).load(thumbnailFile).into(ivPhotoFullScreen);
            }
        }else {
            Picasso.with(this).load(originalImageFile).into(ivPhotoFullScreen);
        }
    }

    /**开始播放**/
    private void startPlayback(String filePath) {
        // Stores the path and shows the video container and loading indicator; play then re-reads
        // the path from the selected gallery item, not from this argument.
        Log.e(TAG,"startPlayback.........");
        this.filePath=filePath;
        Log.e(TAG,"当前文件位置filePath:"+this.filePath);
        rlVideoPlayBack.setVisibility(View.VISIBLE); //显示svPlayBackWindow,SurfaceView自带一个黑底，尽量将SurfaceView的父控件显示出来
        svPlayBackWindow.setVisibility(View.VISIBLE); //SurfaceView显示出来
        llProgressBar.setVisibility(View.VISIBLE);//进度条显示
        play(filePath);
    }


    /**
     * Ignores its argument: it reads the gallery's selected position and returns without touching
     * the player unless the item is type 3 and has a non-empty big-image path.
     */
    private void play( String filePath) {
        try {
            String originalImagePath=null; //原文件路径
            int index =galPhotoGalley.getSelectedItemPosition();
            if(!albumDataProvider.isEmpty()){
                Image image=albumDataProvider.getImage(index);
                int videoType=image.getType();
                originalImagePath=image.getBigImagePath();
                if(!(videoType==3)||originalImagePath==null||originalImagePath.isEmpty()){
                    return ;
                }
            }
            Log.e(TAG,"play()中文件位置filePath:"+originalImagePath);
            // Stored so that a later restart from the stopped state replays the same file.
            this.filePath = originalImagePath;
            playerPrepared=false;
            // reset returns the player to its idle state, the only state in which MediaPlayer
            // accepts setDataSource, so this works after an earlier playback, a stop or a failed
            // prepare.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(originalImagePath);
            // prepare() is synchronous, but the player posts its prepared event to this thread's
            // looper, so the listener registered after it returns still runs and starts playback.
            mediaPlayer.prepare();
            // From here on, seek and stop calls are allowed.
            playerPrepared=true;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration in ms becomes the seek bar maximum, so progress values can go
                    // straight to seekTo; a 15000 ms clip gives max 15000.
                    sbPlayProgress.setMax(mediaPlayer.getDuration());//设置SeekBar的最大进度
                    // Shows the raw millisecond count, for example "15000".
                    tvTotalPlayTime.setText(String.valueOf(mediaPlayer.getDuration()));//显示视频总时间
                    mediaPlayer.start();
                    playStatus=statusPlaying;
                    sbtnPublicPlay.turnOn();//切换为播放样式
                    btnCenterPlay.setVisibility(View.INVISIBLE);
                    // Starts the 500 ms polling loop in ProgressHandler.
                    progressHandler.sendEmptyMessage(progressMessageWhat);
                }
            });

        } catch (IOException e) {
            // If setDataSource or prepare throws, playerPrepared stays false, so seeking and the
            // stop on selection change are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Tapping the video area toggles the panels, both play buttons toggle playback and delete asks
     * for confirmation; any other bound id only logs.
     */
    @OnClick({R.id.rlVideoPlayBack,R.id.btnCenterPlay,R.id.sbtnPublicShare,R.id.sbtnPublicDelete,R.id.sbtnPublicPlay})
    public void OnCLick(View v){
        switch (v.getId()){
            case R.id.rlVideoPlayBack:
                toggleControlsVisibility();
                break;
            case R.id.btnCenterPlay:
            case R.id.sbtnPublicPlay:
                switchPlayOrPause();
                break;
            case R.id.sbtnPublicDelete:
                showDeleteDialog();
                break;
            default:
                Log.e("TAG","标题以外点击到了");
        }
    }



    /**
     * 更新视频播放布局
     */
    private void updateVideoLayout(){
        // Re-reads the display metrics so the stored sizes follow the new orientation before they
        // are used below.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int mWidth = screenWidth;
        int mHeight= screenHeight;
        if(orientation==Configuration.ORIENTATION_PORTRAIT){
            // For example, with a height of 1920 and a title bar of 75 the area becomes 1845 in
            // portrait.
            mHeight=mHeight-titleBarHeight;
        }
        // Passes the 9:16 ratio (0.5625), a default size of width by width*0.5625 (1080 gives 607)
        // and the available area; only the width and height of the result are used.
        RelativeLayout.LayoutParams layoutParams=Utils.getPlayViewLp(0.5625d,orientation,screenWidth,(int)(screenWidth*0.5625f),mWidth,mHeight);
        RelativeLayout.LayoutParams rlPlayViewParam=new RelativeLayout.LayoutParams(layoutParams.width,layoutParams.height);

        // The container sits in a FrameLayout, so it needs FrameLayout params; it is centred
        // vertically in portrait and uses the default gravity in landscape.
        FrameLayout.LayoutParams flLayoutParam=new FrameLayout.LayoutParams(layoutParams.width,layoutParams.height);
        if(orientation==Configuration.ORIENTATION_PORTRAIT){
            flLayoutParam.gravity=Gravity.CENTER_VERTICAL;
        }
        rlVideoPlayBack.setLayoutParams(flLayoutParam);
    }




    /**
     * 更新竖屏幕播放ImageView布局
     */
    private void updatePhotoLayout(){
        // Unlike updateVideoLayout it does not re-read the metrics, so it uses the sizes last
        // stored by initScreenMetrics or updateVideoLayout.
        int mWidth = screenWidth;
        int mHeight= screenHeight;
        if(orientation==Configuration.ORIENTATION_PORTRAIT){
            mHeight=mHeight-titleBarHeight;
        }
        RelativeLayout.LayoutParams layoutParams=Utils.getPlayViewLp(0.5625d,orientation,screenWidth,(int)(screenWidth*0.5625f),mWidth,mHeight);

        FrameLayout.LayoutParams flLayoutParam=new FrameLayout.LayoutParams(layoutParams.width,layoutParams.height);
        if(orientation==Configuration.ORIENTATION_PORTRAIT){
            flLayoutParam.gravity=Gravity.CENTER_VERTICAL;
        }
        ivPhotoFullScreen.setLayoutParams(flLayoutParam);

    }

    /**控制面板显示或者隐藏**/
    private void updateControlsVisibility() {
        // Portrait shows the toolbar, info panel, controls and status bar; landscape hides all of
        // them so the content fills the screen.
        if(orientation==Configuration.ORIENTATION_PORTRAIT){
            rlCustomToolBar.setVisibility(View.VISIBLE);
            llPhotoInfo.setVisibility(View.VISIBLE);
            rlPlayBackPublicControl.setVisibility(View.VISIBLE);
            //显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }else{
            rlCustomToolBar.setVisibility(View.GONE);
            llPhotoInfo.setVisibility(View.GONE);
            rlPlayBackPublicControl.setVisibility(View.GONE);
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 用于SeekBar的进度更新和刷新内容
     * 满足
     *      当前播放进度<总进度 && mediaPlayer.isPlaying()==true  &&!MediaPlayer==null
     * */
    private class ProgressHandler  extends  Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG,"handleMessage......");
            switch (msg.what){
                //获取当前播放时间,并更新到SeekBar
                case progressMessageWhat:
                    if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                        int totalTime =mediaPlayer.getDuration();
                        int currentPosition= mediaPlayer.getCurrentPosition();
                        Log.e(TAG,"handleMessage....totalTime:"+totalTime+" , currentPosition"+currentPosition);
                        sbPlayProgress.setMax(totalTime);
                        sbPlayProgress.setProgress(currentPosition);
                        //未播放完则继续更新进度条
                        if(currentPosition<totalTime){
                            progressHandler.sendEmptyMessageDelayed(progressMessageWhat,500);
                        }
                    }else{
                        sbtnPublicPlay.turnOff();//播放按钮切换为未按下状态
                    }
                    break;
            }
        }
    }


    /**
     * 初始化播放器的一些功能
     * 拖拽时间轴
     * */
    private void initPlayerViews() {
        // The MediaPlayer is only created in surfaceCreated, so it stays null until then;
        // switchPlayOrPause and seeking check for null.
        svPlayBackWindow.getHolder().addCallback(this); //Surface生命监听，当surface创建时，创建MediaPlayer对象
        // Must exist before initGallery, whose selection listener posts to it straight away.
        progressHandler=new ProgressHandler(); //进度条显示更新

        sbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in ms because the max was set to the duration.
                int progress=seekBar.getProgress();
                Log.e(TAG,"seekto progress:"+progress+" max progress"+seekBar.getMax());
                // Seeking always resumes playback of a prepared player, even from the paused or
                // stopped state.
                if(mediaPlayer==null||!playerPrepared) return;
                mediaPlayer.seekTo(progress);
                mediaPlayer.start();
                if(btnCenterPlay.getVisibility()==View.VISIBLE){ //显示了暂停按钮，需要隐藏
                    btnCenterPlay.setVisibility(View.INVISIBLE);
                }
                //设置播放状态
                playStatus=statusPlaying;
                //更新播放按钮
                sbtnPublicPlay.turnOn();
                //更新播放进度条
                if(!progressHandler.hasMessages(progressMessageWhat)){
                    progressHandler.sendEmptyMessage(progressMessageWhat);
                }
            }
        });

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        //固定控件宽高
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) rlVideoPlayBack.getLayoutParams();
        layoutParams.width=metric.widthPixels;
        layoutParams.height=(int)((metric.widthPixels+0.0)*9/16);//16:9 的比例
        rlVideoPlayBack.setLayoutParams(layoutParams);
    }

    /**
     * 加载相册数据
     */
    private void loadAlbumData() {
        // loadImages must run before the list and selectIndex are read; initGallery depends on
        // both.
        albumDataProvider.loadImages();
        images=albumDataProvider.images;
        initialPosition=albumDataProvider.selectIndex;

    }

    /**
     * 初始化手机屏幕参数
     * **/
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // 25 dp rounded up to whole pixels: density 2.75 gives 68.75, so 69.
        titleBarHeight= (int) Math.ceil(25* displayMetrics.density);
        // Must run before onStart, which calls playerLifecycle.register() without a null check.
        playerLifecycle=new FullscreenController(this,null,null,null);
        playerLifecycle.init();
    }

    /**
     * 初始化标题工具栏
     * */
    private void initToolBar() {
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        // The whole toolbar acts as the back button, not just its icon.
        rlCustomToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG","标题返回按钮点击到了");
                AlbumDetailActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Does nothing until the surface has created the player. Otherwise it moves through the stop,
     * playing and pause states; the playing state is set in onPrepared rather than here.
     */
    private void switchPlayOrPause() {
        Log.e(TAG,"switchPlayOrPause......");
        if(mediaPlayer==null){
            return;
        }
        switch (playStatus){
            /**
             * 从停止到播放状态
             * */
            case statusStop:
                Log.e(TAG,"switchPlayOrPause.......STATUS_STOP");
                // The container may have been hidden by a gallery change or a swipe, so it is
                // shown again before playback restarts.
                if(rlVideoPlayBack.getVisibility()==View.INVISIBLE){
                    rlVideoPlayBack.setVisibility(View.VISIBLE);
                }
                // The message posted after play can run before playback starts and then just
                // turns the button off.
                play(this.filePath);

                //从头播放
                progressHandler.sendEmptyMessage(progressMessageWhat);
                break;

            /**
             * 从播放状态到暂停状态
             * **/
            case statusPlaying:
                Log.e(TAG,"switchPlayOrPause.......STATUS_PLAYING");
                // Pausing keeps the position; the next tick sees isPlaying false and ends the
                // progress loop.
                mediaPlayer.pause();
                playStatus=statusPause;//状态修改为暂停状态
                //更新播放按钮
                sbtnPublicPlay.turnOff();
                btnCenterPlay.setVisibility(View.VISIBLE);
                break;
            /**
             * 从暂停状态到播放状态
             * */
            case statusPause:
                Log.e(TAG,"switchPlayOrPause.......STATUS_PAUSE");
                // Resumes from the paused position, so the polling loop has to be restarted below.
                mediaPlayer.start();
                playStatus=statusPlaying;
                //更新播放按钮
                sbtnPublicPlay.turnOn();
                //隐藏暂停按钮
                btnCenterPlay.setVisibility(View.INVISIBLE);
                //更新进度条
                progressHandler.sendEmptyMessage(progressMessageWhat);
                break;
        }

    }

    /**
     * 初始化galPhotoGallery* gallery画廊的基本设置
     * 适配器
     * 默认图片位置,setSelection
     * 条目点击事件
     */
    private void initGallery() {
        galleryAdapter=new AlbumDetailGalleryAdapter(this,images);
        // The adapter's per-item play button leads to onPlayButtonClick.
        galleryAdapter.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButtonClick();
            }
        });
        galPhotoGalley.setAdapter(galleryAdapter);//设定适配器
        // Starts on the item chosen on the previous screen, as reported by the model.
        galPhotoGalley.setSelection(initialPosition);//设置默认位置
        galPhotoGalley.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps toggle the panels only in portrait; toggleControlsVisibility checks
                // the orientation again.
                if(orientation==Configuration.ORIENTATION_PORTRAIT){
                   toggleControlsVisibility();
                }
            }
        });
        galPhotoGalley.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // stop is only called on a prepared player, since MediaPlayer rejects stop in the
                // idle state.
                if(mediaPlayer!=null&&playerPrepared){
                    mediaPlayer.stop();
                    playerPrepared=false;
                }
                playStatus=statusStop;
                sbtnPublicPlay.turnOff();
                // The posted tick finds the player not playing, so it turns the button off and
                // schedules nothing more.
                progressHandler.sendEmptyMessage(progressMessageWhat);//更新进度

                // The video container and play toggle are hidden for every item; only type 3 gets
                // the toggle back below.
                rlVideoPlayBack.setVisibility(View.INVISIBLE); //停止播放，svPlayBackWindow的父布局设置为隐藏
                sbtnPublicPlay.setVisibility(View.GONE); //默认为不显示播放控制按钮
                if(!albumDataProvider.isEmpty()){
                    Image image=albumDataProvider.getImage(position);
                    tvPhotoDate.setText(image.getImageDetailDateInfo());
                    DXOpenSDK dxOpenSDK=DXOpenSDK.getInstance();
                    // Looks up the item's camera asynchronously. On success the first camera's
                    // name is appended to the "from" label, an empty list or an error shows the
                    // label alone, and onFailed leaves the previous text.
                    dxOpenSDK.getCamera(image.getCameraId(), new DxCallBackAdapter() {
                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void handleSuccess(int requestCode, Object resultObject) {
                            DX_CameraListRspModel cameraListRspModel=(DX_CameraListRspModel)resultObject;
                            if(cameraListRspModel!=null
                                    &&cameraListRspModel.cameraList!=null
                                    &&cameraListRspModel.cameraList.size()>0){
                                String text=getResources().getText(R.string.album_detail_from)+" "+cameraListRspModel.cameraList.get(0).cameraName;
                                tvCameraName.setText(text);
                            }else{
                                tvCameraName.setText(getResources().getText(R.string.album_detail_from));
                            }
                        }

                        @Override
                        public void handleError(int responseCode, String errorMessage) {
                            tvCameraName.setText(getResources().getText(R.string.album_detail_from));
                        }
                    });
                    if(image.getType()== 3){
                        sbtnPublicPlay.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do Nothing
            }
        });
    }

    /**
     * Shows the video container and loading icon first, then starts playback only for a type 3
     * item at the selected position.
     */
    private void onPlayButtonClick() {
        Log.e(TAG,"onPlayBtnClick.........");
        int index = galPhotoGalley.getSelectedItemPosition();
        rlVideoPlayBack.setVisibility(View.VISIBLE); //显示视频播放布局
        llProgressBar.setVisibility(View.VISIBLE);//显示加载图标
        if (!albumDataProvider.isEmpty()) {
            Image image = albumDataProvider.getImage(index);
            int videoType=image.getType();
            String originalImagePath=image.getBigImagePath();
            if(videoType== 3){
                startPlayback(originalImagePath);
            }
        }
    }


    /**
     * 显示或隐藏控制面板
     */
    private void toggleControlsVisibility() {
        int index = galPhotoGalley.getSelectedItemPosition();
        Image image=  albumDataProvider.getImage(index);
        // Portrait only. The toolbar's visibility decides the direction, so all three panels
        // change together; INVISIBLE keeps their layout space, unlike the GONE used in landscape.
        if(image==null) return;
        //仅竖屏状态支持
        if(orientation!=Configuration.ORIENTATION_PORTRAIT){
            return;
        }
        if(rlCustomToolBar.getVisibility()==View.VISIBLE){
            rlCustomToolBar.setVisibility(View.INVISIBLE);
            rlPlayBackPublicControl.setVisibility(View.INVISIBLE);
            llPhotoInfo.setVisibility(View.INVISIBLE);
        }else{
            rlCustomToolBar.setVisibility(View.VISIBLE);
            rlPlayBackPublicControl.setVisibility(View.VISIBLE);
            llPhotoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示删除对话框
     * */
    private void showDeleteDialog() {
        // The confirm callback captures this item, so the item deleted is the one selected when
        // the dialog opened.
        final Image selectedImage=(Image)galleryAdapter.getItem(galPhotoGalley.getSelectedItemPosition());
        if(galleryAdapter==null||selectedImage==null) return;

        CustomPromptDialog deleteDialog=new CustomPromptDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                // For types 3 and 2, playback is stopped and the progress reset before the files
                // are deleted.
                if(selectedImage.getType()== 3||selectedImage.getType()==2){
                    mediaPlayer.stop();
                    playerPrepared=false;
                    playStatus=statusStop;
                    sbPlayProgress.setProgress(0);
                    sbtnPublicPlay.turnOff();
                    progressHandler.sendEmptyMessage(progressMessageWhat);//更新进度
                    rlVideoPlayBack.setVisibility(View.INVISIBLE); //停止播放，svPlayBackWindow的父布局设置为隐藏
                }
                deleteCurrentImage();
            }

            @Override
            public void onCancel() {
               //Do Nothing
            }
        });
        deleteDialog.setPromptText(R.string.album_delete_dialog_title);
        deleteDialog.show();
    }

    /**
     * 删除当前图片
     * */
    private void deleteCurrentImage() {
        if(galPhotoGalley==null||images==null)return;
        int index=galPhotoGalley.getSelectedItemPosition();
        // An empty list or no selection (-1) returns without deleting anything.
        if(index<0||index>=images.size())return;
        // The entry is removed from the list and the adapter refreshed before any file is deleted,
        // so the entry is gone even if a delete below fails.
        Image image=images.remove(index);//移除当前
        galleryAdapter.notifyDataSetChanged();
        String thumbnailsPath=image.getThumbnailsPath();//缩略图的路径
        File thumbnails=new File(thumbnailsPath);
        // For items other than type 2, the thumbnail must exist and be deleted first. If it is
        // missing or cannot be deleted, the original is kept and no toast appears.
        if(image.getType()!=2){ //如果不是2类型文件需要删除缩略图
            if(thumbnails==null||!thumbnails.exists()){
                Log.e(TAG,"thumbnail file is not exists");
                return;
            }
            if(!thumbnails.delete()){
                Log.e(TAG,"delete thumbnail file fail");
                return;
            }
        }
        String originalImagePath=image.getBigImagePath();
        File originalImageFile=new File(originalImagePath);
        if(originalImageFile==null||!originalImageFile.exists()){
            Log.e(TAG,"original file is not exists");
            return;
        }
        if(!originalImageFile.delete()){
            Log.e(TAG,"original file delete fail");
            return;
        }
        // The toast only appears when every deletion succeeded, and only that path can close the
        // screen when no items remain.
        Toast.makeText(this,R.string.album_detail_delete_file_seccess,Toast.LENGTH_SHORT).show();
        if(images.size()==0){
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG,"onConfigurationChanged");
        int currentOrientation= newConfig.orientation;
        // The stored orientation drives the layout methods, the touch handling and the panel
        // toggling.
        this.orientation=currentOrientation;
        //更新视频显示
        int index=galPhotoGalley.getSelectedItemPosition();
        Image image=albumDataProvider.getImage(index);
        // Type 3 resizes the video container, type 1 shows the full-size image in landscape and
        // hides it in portrait, and other types only get the panel update below.
        if(image.getType()==3){
            //更新视频布局
            updateVideoLayout();
        }else   if(image.getType()==1){
            if(this.orientation==Configuration.ORIENTATION_LANDSCAPE){
                showFullScreenImage(image);
                //满屏显示
                ivPhotoFullScreen.setVisibility(View.VISIBLE);
                //更新布局
                updatePhotoLayout();
            }else{
                //更新布局
                updatePhotoLayout();
                //图片不显示
                ivPhotoFullScreen.setVisibility(View.GONE);
            }
        }
        //统一处理控制面板的状态
        updateControlsVisibility();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before use, data is loaded before the gallery,
        // initScreenMetrics creates playerLifecycle before onStart, and initPlayerViews creates
        // the handler that the gallery's selection listener posts to.
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);//注解绑定控件资源
        initToolBar(); //初始化Toolbar
        loadAlbumData(); //加载相册数据
        initScreenMetrics();//初始化屏幕显示参数
        initPlayerViews();//初始化播放器的相关信息
        initGallery();//设置图库信息
    }

    /**
     * 销毁资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and clears the shared list, which the adapter was built from.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if(images!=null){
            images.clear();
            images=null;
        }

        // Removes pending ticks so no queued tick runs after the player has been released.
        if(progressHandler.hasMessages(progressMessageWhat)){
            progressHandler.removeMessages(progressMessageWhat);
        }

        playerLifecycle=null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG,"onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG,"onSaveInstanceState");
    }




    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop.
        playerLifecycle.register();
    }

    @Override
    protected void onStop() {
        playerLifecycle.unregister();
        super.onStop();
    }

   /**
    * Returns false for every view except the loading indicator, so the views' own click handling
    * still runs; the indicator returns true and swallows touches meant for the views beneath it.
    */
   @OnTouch({R.id.flGallery,R.id.galPhotoGalley,R.id.rlVideoPlayBack,R.id.btnCenterPlay,R.id.llProgressBar,R.id.sbPlayProgress})
    public boolean onTouch(View v,MotionEvent event){
        boolean consume =true;
        switch (v.getId()){
            case R.id.galPhotoGalley:
                Log.e("TAG","galPhotoGalley onTouch");
                break;
            case R.id.flGallery:
                Log.e("TAG","flGallery onTouch");
                break;
            case R.id.rlVideoPlayBack:
                Log.e("TAG"," rlVideoPlayBack  onTouch");
                // In portrait the video area passes its touches to the gallery: a move hides the
                // container, and at ACTION_UP it reappears only if the selection is unchanged. For
                // example, down at position 2 and up at position 3 counts as a swipe and leaves it
                // hidden.
                if(orientation==Configuration.ORIENTATION_PORTRAIT){
                    //传给图库处理
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        touchDownPosition=galPhotoGalley.getSelectedItemPosition();
                        Log.e("TAG"," rlVideoPlayBack  ACTION_DOWN pos="+touchDownPosition);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE){
                        Log.e("TAG"," rlVideoPlayBack  ACTION_MOVE");
                        rlVideoPlayBack.setVisibility(View.INVISIBLE);
                    }

                    if(event.getAction()==MotionEvent.ACTION_UP){
                        Log.e("TAG"," rlVideoPlayBack  ACTION_UP curPos="+galPhotoGalley.getSelectedItemPosition());
                        if(touchDownPosition!=galPhotoGalley.getSelectedItemPosition()){
                            //不处理点击事件
                            rlVideoPlayBack.setVisibility(View.INVISIBLE);
                        }else{
                            rlVideoPlayBack.setVisibility(View.VISIBLE);
                        }

                    }
                    // Every portrait event is forwarded so a swipe over the video still pages the
                    // gallery.
                    galPhotoGalley.onTouchEvent(event);//事件传递给gallery

                    FrameLayout.LayoutParams  layoutParams =(FrameLayout.LayoutParams) rlVideoPlayBack.getLayoutParams();
                    Log.e("AlbumDetail","视频播放 width="+layoutParams.width+" height="+layoutParams.height);
                    Log.e("AlbumDetail","视频播放 width="+rlVideoPlayBack.getMeasuredWidth()+" height="+rlVideoPlayBack.getMeasuredHeight());

                }
                break;
            case R.id.llProgressBar:
                return consume;
            case R.id.btnCenterPlay:
                Log.e("TAG"," btnCenterPlay  onTouch");
                break;
            case R.id.sbPlayProgress:
                    Log.e("TAG"," sbPlayProgress  onTouch");
                    break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //Not do Anything
        Log.e("localPlayer","surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Created once and reused when the surface is recreated; setDisplay attaches it to each
        // new holder.
        if(mediaPlayer==null){
            Log.e("surfaceCreated","mMediaPlayer newed");
            mediaPlayer=new MediaPlayer();
        }
        mediaPlayer.setDisplay(holder);
        // On completion the state becomes stop, so the next play press goes through play() and
        // restarts from the beginning; the seek bar is moved to the end, for example 15000 for a
        // 15000 ms clip.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "surfaceCreated mMediaPlayer onCompletion!!!!!!!!");
                playStatus=statusStop;
                //更新控制面板信息
                sbtnPublicPlay.turnOff();
                btnCenterPlay.setVisibility(View.VISIBLE);
                //进度条设置到最后
                int currentPosition=mediaPlayer.getDuration();
                sbPlayProgress.setProgress(currentPosition);
            }});
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is not released here; that happens in onDestroy.
        Log.e("localPlayer","surfaceDestroyed");
    }


}
