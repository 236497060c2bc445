/*
 * Plays short prompt sounds for photo capture and recording through one SoundPool, which
 * getInstance creates once per process. The constructor loads both raw resources and keys the
 * pool's sample ids by PHOTO_SOUND_ID and RECORD_SOUND_ID. play stops the last stream, rechecks
 * the ringer mode, and plays only while sound is enabled.
 */
package com.hikvision.mobile.util;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cmcc.android.xiaowei.R;

import java.util.HashMap;

/**
 * 铃声播放
 */
public class SoundPlayer
{
    
    /**
     * 提示音
     */
    public static int PHOTO_SOUND_ID = 1;
    public static int RECORD_SOUND_ID = 2;
    
    /**
     * 实例
     */
    private static SoundPlayer instance = null;
    

    /**
     * 声音池
     */
    private SoundPool soundPool = null;
    
    /**
     * 声音是否开启
     */
    private boolean soundEnabled = true;
    
    /**
     * 声音标志
     */
    private int streamId = 0;
    
    /**
     * 上下文
     */
    private Context context = null;
    
    /**
     * 声音资源ID
     */
    private HashMap<Integer, Integer> soundIds = null;

    /**
     * 构造函数
     * 
     * @param application 客户端全局变量
     */
    private SoundPlayer(Application application)
    {
        this.context = application.getApplicationContext();
        this.soundIds = new HashMap<Integer, Integer>();
        // Allows up to 10 streams on the music stream type. Loading is asynchronous, so a play
        // call made before loading finishes can get stream id 0.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        //拍照声音
        this.soundIds.put(PHOTO_SOUND_ID, soundPool.load(context, R.raw.paizhao, 0));
        //录像声音
        this.soundIds.put(RECORD_SOUND_ID, soundPool.load(context, R.raw.record, 0));
    } 
    
    /**
     * 获取实例
     * 
     * @param application 客户端全局变量
     * @return SoundPlayer 声音播放的实例
     */
    public static SoundPlayer getInstance(Application application)
    {
        if (null == instance)
        {
            instance = new SoundPlayer(application);
        }
        return instance;
    }
    
    /**
     * 更新铃声兼容模式
     */
    @SuppressWarnings("deprecation")
    private void updateRingerMode()
    {
        AudioManager audioMgr = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        
        // Silent and vibrate turn sound off and normal turns it on. Any other mode keeps the
        // previous setting, which starts as true.
        switch (audioMgr.getRingerMode())
        {
            case AudioManager.RINGER_MODE_NORMAL:
            {
                this.soundEnabled = true;
                break;
            }
            case AudioManager.RINGER_MODE_SILENT:
            {
                this.soundEnabled = false;
                break;
            }
            case AudioManager.RINGER_MODE_VIBRATE:
            {
                this.soundEnabled = false;
                break;
            }
            default:
            {
                break;
            }
        }
        
    }
      
    /**
     * 停止铃声播放
     */
    public void stop()
    {
        // SoundPool.play returns 0 on failure, so 0 here means there is no stream to stop.
        if (0 != this.streamId)
        {
            this.soundPool.stop(this.streamId);
        }
    }
    
    /**
     * 播放铃声
     * 
     * @param soundId 铃声ID
     */
    public void play(int soundId)
    {
        this.stop();
        
        this.updateRingerMode();
        if (this.soundEnabled)
        {
        	// soundId is a key of soundIds, not a pool sample id. Plays at full volume on both
        	// channels, with the lowest priority, no loop and normal rate.
        	this.streamId = this.soundPool.play(this.soundIds.get(soundId), 1, 1, 0, 0, 1.0f);
        	// For ids 3 and 4, a failed play is retried once with the id two higher.
        	if(this.streamId == 0 && (soundId==3 || soundId == 4)){
        		this.streamId = this.soundPool.play(this.soundIds.get(soundId+2), 1, 1, 0, 0, 1.0f);
        	}
        }
    }
}
