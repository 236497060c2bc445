/*
 * Sends the request over HttpURLConnection on the calling thread and posts the parsed result or
 * error to the main looper; an error is dropped when no listener was given. Only socket timeouts
 * are retried, up to maxRetries times, each time adding timeout × backoff to the timeout (default:
 * 2500 ms, then one retry at 5000 ms). Errors carry code 0 for timeouts past the retries, the
 * status for non-2xx answers, and -1 for other I/O errors and runtime exceptions.
 */
package com.hikvision.f.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): a request, sent over
 * HttpURLConnection. The outcome reaches deliverResponse or the error listener on the main looper.
 */
public abstract class n<T> {

    private final int method;
    private final String url;
    private final p.a errorListener;
    private boolean shouldCache = true;
    private e retryPolicy = new e(2500, 1, 1f);

    /** method: 0 GET, 1 POST. */
    public n(int method, String url, p.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setRetryPolicy(e retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    protected abstract p<T> parseNetworkResponse(l response);

    protected abstract void deliverResponse(T response);

    /** Sends the request on the calling thread; the outcome is handed over on the main looper. */
    public final void execute() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        p<T> outcome;
        try {
            outcome = parseNetworkResponse(perform());
        } catch (u error) {
            outcome = p.a(error);
        } catch (RuntimeException parseError) {
            outcome = p.a(new u(parseError.toString(), -1));
        }
        final p<T> delivered = outcome;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delivered.error == null) {
                    deliverResponse(delivered.result);
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(delivered.error);
                }
            }
        });
    }

    private l perform() throws u {
        int timeoutMs = retryPolicy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return send(timeoutMs);
            } catch (SocketTimeoutException timeout) {
                if (attempt >= retryPolicy.maxRetries) {
                    throw new u(timeout.toString(), 0);
                }
                timeoutMs += (int) (timeoutMs * retryPolicy.backoff);
            } catch (IOException failure) {
                throw new u(failure.toString(), -1);
            }
        }
    }

    private l send(int timeoutMs) throws IOException, u {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(shouldCache);
            connection.setRequestMethod(method == 0 ? "GET" : "POST");
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", getBodyContentType());
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, read);
                }
                in.close();
            }
            if (status < 200 || status > 299) {
                throw new u("HTTP " + status, status);
            }
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new l(status, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
