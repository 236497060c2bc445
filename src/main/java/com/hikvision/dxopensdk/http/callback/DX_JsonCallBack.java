/*
 * Turns a raw response into a typed result by decoding the body and parsing it with Gson into the
 * DX_BaseRspModel envelope named by clazz, then passing on only that envelope's params.
 */
package com.hikvision.dxopensdk.http.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.hikvision.dxopensdk.http.responseModel.DX_BaseRspModel;
import com.hikvision.f.a.l;
import com.hikvision.f.a.p;
import com.hikvision.f.a.u;
import com.hikvision.f.e;
import com.hikvision.f.i;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class DX_JsonCallBack<T> extends i<T> {

    private static final String TAG = "DX_JsonCallBack";

    protected Gson gson;
    protected Type clazz;

    /**
     * Hold the status and description of the last envelope this instance parsed, and stay -1 and
     * null until then.
     */
    public int rspCode = -1;
    public String rspMsg = null;

    public DX_JsonCallBack(Type clazz) {
        super();
        this.gson = new Gson();
        this.clazz = clazz;
    }

    @Override
    public p<T> processData(l response) {
        try {
            String parsed = new String(response.b, e.a(response.c));
            Log.e(TAG, parsed);
            DX_BaseRspModel tempRspModel = gson.fromJson(parsed, clazz);
            // The status is only recorded, so any non-null parse succeeds; a null parse or an
            // encoding failure fails with whatever rspMsg and rspCode currently hold.
            if (tempRspModel != null) {
                rspCode = tempRspModel.status;
                rspMsg = tempRspModel.description;
                return p.a((T) tempRspModel.params, e.a(response));
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return p.a(new u(rspMsg, rspCode));
    }
}
