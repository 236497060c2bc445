package com.hikvision.f.a;

/**
 * Stand-in for the maker's HTTP request library: a failed request, with its text and a code
 * (0 for a timeout, the HTTP status for an error status, -1 when no connection could be made).
 */
public class u extends Exception {

    private final int code;

    public u(String message, int code) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
