/*
 * Parses a response body with Gson into the type named by clazz and returns the whole parsed
 * object, reading code and msg from it as a DX_BaseEZApiRspModel.
 */
package com.hikvision.dxopensdk.http.callback.detector;

import android.util.Log;

import com.google.gson.Gson;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BaseEZApiRspModel;
import com.hikvision.f.a.l;
import com.hikvision.f.a.p;
import com.hikvision.f.a.u;
import com.hikvision.f.e;
import com.hikvision.f.i;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class DX_DetectorJsonCallBack<T> extends i<T> {

    private static final String TAG = "DX_JsonCallBack";

    protected Gson gson;
    protected Type clazz;

    /**
     * Hold the code and msg of the last object this instance parsed, and stay -1 and null before
     * any successful parse.
     */
    public int code = -1;
    public String msg = null;

    public DX_DetectorJsonCallBack(Type clazz){
        super();
        this.gson = new Gson();
        this.clazz = clazz;
    }

    @Override
    public p<T> processData(l response) {
        try{
            String parsed = new String(response.b, e.a(response.c));
            Log.e(TAG, parsed);
            Object tempRspModel = this.gson.fromJson(parsed, clazz);
            if(tempRspModel != null)
            {
                // clazz must name DX_BaseEZApiRspModel or a subclass of it, or this cast throws
                // ClassCastException.
                DX_BaseEZApiRspModel baseModel = (DX_BaseEZApiRspModel)tempRspModel;
                code = baseModel.code;
                msg = baseModel.msg;
                return p.a((T)tempRspModel, e.a(response));
            }
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // Reached on a null parse or an encoding failure, and reports the msg and code stored at
        // that moment.
        return p.a(new u(msg, code));
    }
}
