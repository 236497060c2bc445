package com.hikvision.f.a;

import java.util.Map;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): a network response, as its
 * callers read it: the status code, the body bytes and the headers.
 */
public class l {

    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public l(int statusCode, byte[] data, Map<String, String> headers) {
        this.a = statusCode;
        this.b = data;
        this.c = headers;
    }
}
