package com.hikvision.mobile.util;

/**
 * Interface to define the listener.
 */
public interface ResultListener {

	public void onResult(int exptType, Object obj);
}
