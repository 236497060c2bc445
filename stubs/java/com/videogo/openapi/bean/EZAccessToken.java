package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): the access token of the video cloud
 * that the app's server handed out at login.
 */
public class EZAccessToken {

    private final String accessToken;

    public EZAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
