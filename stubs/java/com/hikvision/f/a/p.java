package com.hikvision.f.a;

import java.util.Map;

/**
 * Stand-in for the maker's HTTP request library: the parsed outcome of a request, either a result
 * or an error.
 */
public class p<T> {

    /** Told of a request that failed. */
    public interface a {
        void onErrorResponse(u error);
    }

    final T result;
    final u error;

    private p(T result, u error) {
        this.result = result;
        this.error = error;
    }

    /** A result; requests here are never cached, so the cache headers are not kept. */
    public static <T> p<T> a(T result, Map<String, String> cacheHeaders) {
        return new p<T>(result, null);
    }

    public static <T> p<T> a(u error) {
        return new p<T>(null, error);
    }
}
