package com.hikvision.f.a;

/**
 * Stand-in for the maker's HTTP request library: the retry policy of a request, its timeout in
 * milliseconds, how often a timed-out request is sent again, and by what factor the timeout grows
 * each time.
 */
public class e {

    final int timeoutMs;
    final int maxRetries;
    final float backoff;

    public e(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
