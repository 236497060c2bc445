/*
 * Writes the set HttpEntity into a byte array as the body, with the entity's Content-Type, or
 * sends no body; parsing, success and failure (code and message) all go to the listener.
 */
package com.hikvision.f;

import com.hikvision.f.a.l;
import com.hikvision.f.a.n;
import com.hikvision.f.a.p;
import com.hikvision.f.a.u;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): a request whose body
 * carries its parameters, parsed and answered through one callback.
 */
public class k<T> extends n<T> {

    private final i<T> listener;
    private HttpEntity params;

    public k(int method, String url, final i<T> listener) {
        super(method, url, new p.a() {
            @Override
            public void onErrorResponse(u error) {
                listener.onFail(error.a(), error.getMessage());
            }
        });
        this.listener = listener;
    }

    public void a(HttpEntity params) {
        this.params = params;
    }

    @Override
    public byte[] getBody() {
        if (params == null) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            params.writeTo(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return body.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return params == null ? super.getBodyContentType() : params.getContentType().getValue();
    }

    @Override
    protected p<T> parseNetworkResponse(l response) {
        return listener.processData(response);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onSuccess(response);
    }
}
