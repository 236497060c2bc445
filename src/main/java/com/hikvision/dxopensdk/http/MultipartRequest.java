/*
 * Sends files and text fields as one multipart POST body built with Apache HttpMime, and hands
 * parsing, success and failure to a callback of type i supplied by the caller. Each constructor
 * stores its inputs and then calls buildMultipartEntity, which fills the entity field once.
 * getBody and getBodyContentType both read that same entity, so the body bytes and the boundary in
 * the content type match. Raw responses go to the callback's processData, parsed results go to
 * onSuccess, and errors go to onFail.
 */
package com.hikvision.dxopensdk.http;

import android.util.Log;

import com.hikvision.f.a.l;
import com.hikvision.f.a.n;
import com.hikvision.f.a.p;
import com.hikvision.f.a.u;
import com.hikvision.f.a.v;
import com.hikvision.f.i;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest<T> extends n<T> {

    private static final String TAG = "MultipartRequest";
    /**
     * Created by the field initializer, which runs before each constructor body, so the entity
     * already exists when buildMultipartEntity adds parts to it.
     */
    private MultipartEntity entity = new MultipartEntity();

    private List<File> mFileParts;
    private String mFilePartName;
    private Map<String, String> mParams;
    private i<T> mCallBack;

    public MultipartRequest(String url, String fileName, File file, Map<String, String> params, final i<T> callBack) {
        // 1 = POST
        super(1, url, new p.a() {
            @Override
            public void onErrorResponse(u volleyError) {
                // With a null callback, errors are ignored here.
                if (callBack != null) {
                    callBack.onFail(volleyError.a(), volleyError.getMessage());
                }
            }
        });
        this.mFileParts = new ArrayList<File>();
        // A null or nonexistent file gives a request with no file parts rather than an error.
        if(file != null && file.exists()){
            mFileParts.add(file);
        }
        mFilePartName = fileName;
        mParams = params;
        this.mCallBack = callBack;
        // Must come after the field assignments, because it reads mFileParts, mFilePartName and
        // mParams.
        buildMultipartEntity();
    }

    public MultipartRequest(String url, String fileName, List<File> files, Map<String, String> params, final i<T> callBack) {
        // 1 = POST
        super(1, url, new p.a() {

            @Override
            public void onErrorResponse(u volleyError) {
                if (callBack != null) {
                    callBack.onFail(volleyError.a(), volleyError.getMessage());
                }
            }
        });
        mFilePartName = fileName;
        mFileParts = files;
        mParams = params;
        this.mCallBack = callBack;

        buildMultipartEntity();
    }

    private void buildMultipartEntity(){
        // Every file is added under the same part name, so two files with the name "upload" give
        // two parts both named "upload".
        if (mFileParts != null && mFileParts.size() > 0) {
            for (File file : mFileParts) {
                entity.addPart(mFilePartName, new FileBody(file));
            }
            // Measured before the text fields are added, so the logged length covers only the file
            // parts.
            long fileLength = entity.getContentLength();
            Log.e(TAG, "共有"+mFileParts.size()+"个文件，长度：" + fileLength);
        }

        // The try wraps the whole loop, so an encoding failure skips that field and every field
        // after it.
        try {
            if(mParams != null && mParams.size() > 0){
                for(Map.Entry<String, String> entry:mParams.entrySet()){
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(),Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            v.c("UnsupportedEncodingException");
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mCallBack.onSuccess(response);
    }

    @Override
    public byte[] getBody() {
        // The whole entity is buffered in memory; on IOException the bytes written before the
        // failure are returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            v.c("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The value carries the boundary chosen by this entity, so it must come from the same
        // object that getBody writes.
        return entity.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders() {
        v.b("getHeaders");
        Map<String, String> headers = super.getHeaders();
        // Any empty map is replaced, not only the Collections.emptyMap() instance, so a null or
        // empty result becomes a new modifiable HashMap.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        return headers;
    }

    @Override
    protected p<T> parseNetworkResponse(l response) {
        return mCallBack.processData(response);
    }
}
