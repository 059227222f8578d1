package com.beldalia.dzp.dzpin.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds plain requests and runs them on OkHttpProvider's client, handing the reply to a
 * JsonCallback as a fastjson object.
 */
public class NetClient {

    /**
     * method 1 is GET: params go into the query. Any other method is a POST with params as the
     * form body. params and headers may be null.
     */
    public static Request createRequest(String url, int method, Map<String, String> params, Map<String, String> headers) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (method == 1) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                } else {
                    formBuilder.add(param.getKey(), param.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if (method != 1) {
            builder.post(formBuilder.build());
        }
        return builder.build();
    }

    public static Request buildRequest(String url, int method, Map<String, String> params, Map<String, String> headers) {
        return createRequest(url, method, params, headers);
    }

    public static Request request(String url, int method, Map<String, String> params, Map<String, String> headers) {
        return createRequest(url, method, params, headers);
    }

    /**
     * The callback runs on OkHttp's thread, so callers switch to the UI thread themselves.
     * JsonCallback has no failure method: a failed call, a non-2xx reply or a body that is not a
     * JSON object is only logged.
     */
    public static void enqueue(Request request, JsonCallback callback) {
        OkHttpProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("NetClient", "onFailure: " + request.url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e("NetClient", "onResponse: " + request.url() + " status " + response.code());
                    response.close();
                    return;
                }
                JSONObject result;
                try {
                    result = JSON.parseObject(response.body().string());
                } catch (JSONException e) {
                    Log.e("NetClient", "onResponse: " + request.url(), e);
                    return;
                }
                callback.onResult(result);
            }
        });
    }
}
