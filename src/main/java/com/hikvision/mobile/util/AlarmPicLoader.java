/*
 * Downloads and decrypts the picture attached to an alarm message, and starts doing so as soon as
 * the loader is constructed. When the message is flagged as encrypted and a usable verify code is
 * stored for its device serial, a FetchTask downloads the bytes on a background thread into
 * picBytes. When that task completes on the main thread, it starts a DecryptTask that decrypts the
 * bytes with that code through the SDK. A non-null result is written back into the message's
 * picData and passed to the listener. Unencrypted messages, and devices without a stored code,
 * start no work and never reach the listener.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.bean.AlarmMessage;
import com.hikvision.mobile.bean.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AlarmPicLoader {

    private Context context = null;
    private String picUrl = null;
    private String deviceSerial = null;
    private String decryptKey = null;

    private AlarmMessage alarmMessage;
    private ResultListener listener;

    private FetchTask fetchTask;
    private DecryptTask decryptTask;

    public AlarmPicLoader(Context context, AlarmMessage alarmMessage, ResultListener listener) {
        this.context = context;
        this.alarmMessage = alarmMessage;
        this.listener = listener;

        // Runs last so that the listener and message are already set when readAlarmFields starts a
        // task that later reports through them.
        readAlarmFields();

    }

    private void readAlarmFields() {
        // A null message leaves every field null and starts nothing; only isEncrypt equal to 1
        // leads to a fetch.
        if(alarmMessage != null) {
            picUrl = alarmMessage.picUrl;
            deviceSerial = alarmMessage.deviceSerial;

            if (alarmMessage.isEncrypt == 1) {
                checkVerifyCode(deviceSerial);
            }
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks. If a read fails, the bytes gathered so
     * far are still returned. The input stream is closed before returning.
     */
    private static byte[] readStream(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = baos.toByteArray();
        try {
            inputStream.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Written by FetchTask on its background thread and read by startDecrypt. AsyncTask runs
     * onPostExecute only after doInBackground has finished, so the decrypt sees the downloaded
     * bytes.
     */
    byte[] picBytes;

    private void startDecrypt() {

        // A decrypt still in flight is cancelled and replaced; AsyncTask calls onCancelled instead
        // of onPostExecute for a cancelled task, so the replaced task does not deliver a result.
        if(decryptTask != null && !decryptTask.isCancelled()) {
            decryptTask.cancel(true);
            decryptTask = null;
        }

        decryptTask = new DecryptTask(decryptKey, picBytes);
        if(decryptTask.getStatus() == AsyncTask.Status.PENDING) {
            decryptTask.execute();
        }

    }

    private void checkVerifyCode(String deviceSerial) {
        // The code is looked up by device serial with an empty default. A missing code, or one
        // equal to the literal below, means no fetch happens.
        String verifyCode = (String) PrefsUtil.getPreference(deviceSerial, "");
        // Logs only whether a code was found, never the code itself.
        Log.e("GetAlarmPicUtil", "verifyCode loaded: " + !TextUtils.isEmpty(verifyCode));
        if (!TextUtils.isEmpty(verifyCode) && !"ABCDEF".equals(verifyCode)) {
            // 开始请求图片
            startFetch(verifyCode);
        }

    }

    private void startFetch(String verifyCode) {
        if(fetchTask != null && !fetchTask.isCancelled()) {
            fetchTask.cancel(true);
            fetchTask = null;
        }

        // Kept in a field because the DecryptTask that needs it is created later, after the
        // download completes.
        decryptKey = verifyCode;
        // The token is appended with "&", so picUrl is expected to already carry a query string.
        String url = picUrl + "&session=" + UserInfo.getInstance().getLoginInfo().accessToken;
        fetchTask = new FetchTask(url);
        if (fetchTask.getStatus() == AsyncTask.Status.PENDING) {
            fetchTask.execute();
        }
    }



    private class FetchTask extends AsyncTask<Void, Void, byte[]> {

        String url;

        FetchTask(String url) {
            this.url = url;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            picBytes = fetchPicture(url);
            return picBytes;

        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            super.onPostExecute(bytes);

            startDecrypt();
        }
    }

    private class DecryptTask extends AsyncTask<Void, Void, byte[]> {

        String key;
        byte[] data;
        DecryptTask(String key, byte[] data) {
            this.key = key;
            this.data = data;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            // Replaces the downloaded bytes with their decryption under the verify code stored by
            // startFetch.
            data = DXOpenSDK.getInstance().decryptData(data, key);
            return data;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            super.onPostExecute(bytes);
            // A null result leaves picData unchanged and the listener is not called.
            if (bytes != null) {
                alarmMessage.picData = bytes;
                listener.onResult(1100, bytes);
            }
        }
    }


    /**
     * 根据url地址请求图片
     *
     * @param urlStr The url address of picture
     */
    private static byte[] fetchPicture(String urlStr) {

        URL url = null;
        byte[] data = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            Log.e("lxy","request-start");
            url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            // Both connect and read are limited to 6 seconds; exceeding either raises an
            // IOException, which leads to a null result.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            // For error statuses, getInputStream itself throws an IOException, which ends in a
            // null result. The 200 check also discards other success codes such as 204.
            inputStream = connection.getInputStream();
            if (connection.getResponseCode() == 200) {
                data = readStream(inputStream);
            }
            Log.e("lxy","request-end");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return data;
    }


}
