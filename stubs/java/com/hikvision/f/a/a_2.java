package com.hikvision.f.a;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's HTTP request library: the parameters of a request. Text fields alone
 * make a form body; with a stream among them, the body is multipart.
 */
public class a_2 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
    private final Map<String, InputStreamBody> streams = new LinkedHashMap<String, InputStreamBody>();

    public void a(String key, String value) {
        fields.add(new BasicNameValuePair(key, value));
    }

    public void a(String key, InputStream stream, String fileName) {
        streams.put(key, new InputStreamBody(stream, fileName));
    }

    /** The body that carries these parameters. */
    public HttpEntity a() {
        if (streams.isEmpty()) {
            return new UrlEncodedFormEntity(fields, UTF_8);
        }
        MultipartEntity entity = new MultipartEntity();
        for (NameValuePair field : fields) {
            entity.addPart(field.getName(), new StringBody(field.getValue(), ContentType.create("text/plain", UTF_8)));
        }
        for (Map.Entry<String, InputStreamBody> stream : streams.entrySet()) {
            entity.addPart(stream.getKey(), stream.getValue());
        }
        return entity;
    }
}
