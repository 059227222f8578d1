// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils: sends GET/POST requests and downloads
// files asynchronously through the app's OkHttp client (OkHttpProvider) and answers the
// RequestCallBack on the Android main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.beldalia.dzp.dzpin.utils.OkHttpProvider;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 sends every GET to the network, past the client's cache.
     */
    private long currentRequestExpiry = 60 * 1000;

    public HttpUtils(int connTimeout) {
        client = OkHttpProvider.getClient().newBuilder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public void configCurrentHttpCacheExpiry(long currRequestExpiry) {
        currentRequestExpiry = currRequestExpiry;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * A POST carries the params as a form body; a GET sends no body.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            builder.post(params == null ? new FormBody.Builder().build() : params.getEntity());
        } else if (currentRequestExpiry <= 0) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    final String text = response.body().string();
                    mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>(text)));
                } catch (IOException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Writes the body of a GET to target (replacing it) and answers with that file.
     */
    public void download(String url, String target, final RequestCallBack<File> callback) {
        final File file = new File(target);
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    mainHandler.post(() -> callback.onSuccess(new ResponseInfo<>(file)));
                } catch (IOException e) {
                    fail(callback, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException error) {
        mainHandler.post(() -> callBack.onFailure(error, error.getMessage()));
    }
}
