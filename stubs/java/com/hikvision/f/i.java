package com.hikvision.f;

import com.hikvision.f.a.l;
import com.hikvision.f.a.p;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): what a request is told.
 * processData turns the response into a result or an error; the result reaches onSuccess and a
 * failed request onFail, on the main looper. The two are hooks for subclasses, which call them
 * first.
 */
public abstract class i<T> {

    public abstract p<T> processData(l response);

    public void onSuccess(T response) {
    }

    public void onFail(int errorCode, String errorMsg) {
    }
}
