// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams: collects form fields, which
// HttpUtils sends as a form-encoded (UTF-8) request body.
package com.lidroid.xutils.http;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final FormBody.Builder body = new FormBody.Builder();

    public void addBodyParameter(String name, String value) {
        // xUtils sends a null value as an empty field
        body.add(name, value == null ? "" : value);
    }

    public RequestBody getEntity() {
        return body.build();
    }
}
