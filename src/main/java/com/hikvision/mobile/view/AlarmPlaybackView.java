/*
 * Lists the callbacks a presenter uses to drive an alarm playback screen: surface binding,
 * playback states, progress, capture preview, recording and sound. startPlayback and bindSurface
 * receive the player itself, so the screen attaches its surface to it directly.
 * isCapturePreviewVisible is the only method that returns a value to the presenter.
 */
package com.hikvision.mobile.view;

import com.hikvision.dxopensdk.api.impl.DXPlayer;

import java.util.Calendar;

/**
 * Alarm record playback screen, driven by AlarmPlaybackPresenterImpl. The presenter creates the
 * player and reports its states; the screen binds the surface and shows controls, progress,
 * captures and recording.
 */
public interface AlarmPlaybackView {

    /**
     * The record search succeeded: attach the screen's handler and surface to the player and
     * start the record that was found.
     */
    void startPlayback(DXPlayer player);

    /**
     * Attaches the current surface to the player, e.g. when playback resumes.
     */
    void bindSurface(DXPlayer player);

    /**
     * Playback has started: show the controls and set the progress range.
     */
    void onPlaybackPrepared();

    /**
     * Playback could not start; a null message means the generic play error.
     */
    void showPlaybackError(String errorMsg);

    /**
     * Playback stopped with an error from the player.
     */
    void showPlaybackFailed(String errorMsg);

    void showPlayPaused();

    void showPlaybackPaused();

    void showPlaying();

    void toggleControlsVisibility();

    void resetPlaybackProgress();

    /**
     * Receives a Calendar, a point in time, rather than a percentage or a count of seconds.
     */
    void updateProgress(Calendar calendar);

    /**
     * Shows the capture saved at filePath.
     */
    void showCapture(String filePath, boolean hasWatermark);

    boolean isCapturePreviewVisible();

    void hideCapturePreview();

    void showLoadingDialog();

    void showRecordingStarted();

    void showRecordingFailed();

    void showRecordSaved();

    void showSoundOn();

    void showSoundOff();
}
