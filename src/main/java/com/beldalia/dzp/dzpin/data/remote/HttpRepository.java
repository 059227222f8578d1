/*
 * Shared HTTP facade over OkHttp and Gson that offers two request paths. The Rx path
 * (getObservable, postObservable) builds a request and wraps it in an Observable that does its
 * work on the io scheduler and delivers results on the main thread, with RequestSubscriber and
 * RetryCallback making the call, retrying and parsing. The callback path (postWithCallback,
 * postWithHeadersCallback) enqueues the request directly and calls LoadCallback from OkHttp's
 * worker thread. On both paths the requested class chooses the result: InputStream gives the raw
 * body stream, String gives the body text, and any other class is parsed from JSON with the one
 * shared Gson.
 */
package com.beldalia.dzp.dzpin.data.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.beldalia.dzp.dzpin.guarantee.LoadCallback;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRepository {

    enum HTTPMethodType {
        GET,POST,UPLOAD
    }

    /**
     * Package-visible so that RetryCallback parses responses with this same Gson instance.
     */
    final Gson gson;
    private static HttpRepository instance = null;

    private HttpRepository(){
        gson = new Gson();
    }

    /**
     * GET requests accept a cached response up to 10 seconds stale; headers are applied only in
     * the POST branch, so a GET request carries none of them.
     */
    private Request buildRequest(@NonNull String url, @NonNull HTTPMethodType type, @Nullable Map<String,String> params, @Nullable Map<String,String> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        switch (type) {
            case GET:
                requestBuilder.cacheControl(new CacheControl.Builder().maxStale(10, TimeUnit.SECONDS).build()).get();
                break;
            case POST:
                RequestBody formBody = buildFormBody(params);
                if (headers != null && headers.size() > 0) {
                    requestBuilder.headers(buildHeaders(headers));
                }
                requestBuilder.post(formBody);
                break;
        }
        return requestBuilder.build();
    }

    /**
     * Null or empty params give an empty form body instead of failing.
     */
    private RequestBody buildFormBody(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        // .add() 的时候 自动encode
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                bodyBuilder.add(item.getKey(), item.getValue());
            }
        }
        String logParams = stringBuilder.toString();
        Logger.log("TAG", "url params : " + logParams);
        return bodyBuilder.build();
    }

    /**
     * Each value is trimmed before it is added; a null value throws here, so callers must pass
     * non-null values.
     */
    private Headers buildHeaders(Map<String, String> headMap) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue().trim());
        }
        return builder.build();
    }

    private <T> Observable<T> toObservable(final Request request, final Class<T> clazz) {
        return Observable.create(new RequestSubscriber(this,request,clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the response handling on OkHttp's thread. For InputStream the body is handed over still
     * open, so the receiver owns it and must close it; in the other cases body.string() reads the
     * body and closes it. The unchecked casts are correct only when clazz matches T.
     */
    private <T> void enqueueRequest(Request request, final Class<T> clazz,final LoadCallback<T> callback) {
        OkHttpProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        if (clazz == InputStream.class) {
                            callback.onSuccess((T) body.byteStream());
                            return;
                        }
                        String string = body.string();
                        if (String.class == clazz) {
                            callback.onSuccess((T) string);
                            return;
                        }
                        try {
                            T result = gson.fromJson(string, clazz);
                            callback.onSuccess(result);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    } else {
                        callback.onError();
                    }
                } else {
                    // A non-2xx response is closed without being read and reported through
                    // onError.
                    response.close();
                    callback.onError();
                }
            }
        });
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static HttpRepository getInstance() {
        if (instance == null) {
            instance = new HttpRepository();
        }
        return instance;
    }

    public <T> Observable<T> getObservable(String url, Class<T> clazz) {
        Request request = buildRequest(url, HTTPMethodType.GET, null,null);
        return toObservable(request, clazz);
    }

    public <T> Observable<T> postObservable(String url, Map<String, String> params, Class<T> clazz) {
        Request request = buildRequest(url, HTTPMethodType.POST, params,null);
        return toObservable(request, clazz);
    }

    public <T> void postWithCallback(String url, Map<String,String> params, Class<T> clazz, final LoadCallback<T> callback) {
        postWithHeadersCallback(url,params,null,clazz,callback);
    }

    public <T> void postWithHeadersCallback(String url, Map<String,String> params, Map<String,String> headers, Class<T> clazz, final LoadCallback<T> callback) {
        Request request = buildRequest(url, HTTPMethodType.POST, params, headers);
        enqueueRequest(request,clazz,callback);
    }

}
