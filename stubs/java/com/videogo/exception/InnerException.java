package com.videogo.exception;

/**
 * Stand-in for the video/device SDK (not served anywhere): a failure inside the phone (a file
 * that could not be written or decoded), with its message. It comes from no server, so it has no
 * server error code (0).
 */
public class InnerException extends BaseException {

    public InnerException(String message) {
        super(message, 0);
    }
}
