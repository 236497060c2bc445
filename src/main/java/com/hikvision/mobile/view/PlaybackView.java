/*
 * Declares what a playback presenter may ask of the camera playback screen; CameraPlaybackActivity
 * is the implementation shown. The presenter decides when playback starts, pauses or fails and
 * which record lists to show. The screen keeps track of the selected file and turns times into
 * progress.
 */
package com.hikvision.mobile.view;

import com.hikvision.mobile.bean.CloudRecordFilesInOneHour;
import com.hikvision.mobile.bean.DeviceRecordFilesInOneHour;

import java.util.Calendar;
import java.util.List;

/**
 * Camera record playback screen, driven by CameraPlaybackPresenter: record lists for the cloud
 * and device tabs, playback states, progress, captures and recording.
 */
public interface PlaybackView {

    /**
     * The device and network checks passed: bind the player and play the selected record.
     */
    void startPlayback();

    /**
     * Playback has started: show the controls and set the progress range.
     */
    void showPlaybackStarted();

    void showPlaying();

    void showPaused();

    /**
     * Paused with the play controls disabled.
     */
    void showPausedDisabled();

    /**
     * The record cannot be played; shows the reason.
     */
    void showPlaybackUnavailable(String errorMsg);

    /**
     * In CameraPlaybackActivity this only replaces the overlay text and leaves the controls as
     * they are, unlike showPlaybackUnavailable.
     */
    void showError(String errorMsg);

    void showLoadingDialog();

    void showQueryDialog();

    void hideQueryDialog();

    void showCloudTab();

    void showDeviceTab();

    void showCloudRecords(List<CloudRecordFilesInOneHour> records);

    void showDeviceRecords(List<DeviceRecordFilesInOneHour> records);

    /**
     * Shows the capture saved at filePath.
     */
    void showCapturePreview(String filePath, boolean hasWatermark);

    void hideCapturePreview();

    boolean isCapturePreviewShown();

    void startRecordingUi();

    void showRecordSaved();

    void showRecordError();

    void showSoundOn();

    void showSoundOff();

    void toggleControls();

    void resetPlaybackPosition();

    /**
     * CameraPlaybackActivity turns this time into whole seconds since the selected file's start.
     */
    void updatePlaybackProgress(Calendar osdTime);
}
