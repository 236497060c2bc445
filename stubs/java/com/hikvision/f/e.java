package com.hikvision.f;

import com.hikvision.f.a.l;

import java.util.Map;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): reads response headers.
 */
public class e {

    /** The charset that the Content-Type header names, ISO-8859-1 when it names none. */
    public static String a(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    /** The headers a cache entry of the response would keep. */
    public static Map<String, String> a(l response) {
        return response.c;
    }
}
