package com.videogo.exception;

/**
 * Stand-in for the video/device SDK (not served anywhere): an error of the SDK, with its code.
 * Unchecked, since the app catches it around calls that declare no throws.
 */
public class BaseException extends RuntimeException {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
