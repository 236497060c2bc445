package com.hikvision.mobile.view;

/**
 * Contract for a video player with a source, seeking, pausing, full screen, and a stream list
 * chosen by a cloud-replay flag.
 */
public interface PlayerView {
    void play();

    void setSource(String url);

    String[] getStreams(boolean isCloudReplay);

    void seekTo(int msec);

    void pause();

    boolean isPlaying();

    boolean isFullScreen();

    void enterFullScreen();

    void exitFullScreen();
}
