/*
 * Collects multipart file parts keyed for upload. Each addParameter call adds one part, and
 * bulider returns the live map rather than a copy.
 */
package com.example.myzce.data;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描    述： multipart参数构造
 */
public class HttpParameterBuilder {
    private final Map<String, RequestBody> params = new HashMap<>();

    private HttpParameterBuilder() {
    }

    public static HttpParameterBuilder newBuilder() {
        return new HttpParameterBuilder();
    }

    public HttpParameterBuilder addParameter(String key, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The key embeds a quote so that, when it is written as name="<key>" in the part's
        // Content-Disposition, it closes the name and appends a filename. For example, key avatar
        // and file a.jpg give name="avatar"; filename="a.jpg". Adding a second file of the same
        // name under the same key replaces the first.
        params.put(key + "\"; filename=\"" + file.getName(), body);
        return this;
    }

    public Map<String, RequestBody> bulider() {
        return params;
    }
}
