/*
 * Builds a ToneGenerator on the music stream when the ringer is in normal mode and keeps it until
 * close. updatePrefs can be called again to build it after close or once the ringer returns to
 * normal.
 */
package com.hikvision.mobile.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import java.io.Closeable;

/**
 * Keeps the scan beep ready while the ringer is in normal mode, and releases it on close.
 */
public final class BeepManager implements Closeable {

    private static final String TAG = BeepManager.class.getSimpleName();

    /**
     * ToneGenerator volume on its 0 to 100 scale.
     */
    private static final int BEEP_VOLUME = 80;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        this.toneGenerator = null;
        updatePrefs();
    }

    /**
     * Reads the ringer mode and gets the beep ready when it is needed.
     */
    public synchronized void updatePrefs() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With no audio service the ringer counts as normal, so the beep is still prepared.
        int ringerMode = audioService != null ? audioService.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
        boolean playBeep = ringerMode == AudioManager.RINGER_MODE_NORMAL;
        // Builds only once; a generator already built is kept even if the ringer has since left
        // normal mode.
        if (playBeep && toneGenerator == null) {
            // The volume key should adjust the music volume, which the beep uses.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = buildToneGenerator();
        }
    }

    private ToneGenerator buildToneGenerator() {
        try {
            return new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not set up the beep", e);
            return null;
        }
    }

    @Override
    public synchronized void close() {
        // A second close finds null and does nothing.
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
