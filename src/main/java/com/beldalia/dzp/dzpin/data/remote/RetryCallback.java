/*
 * Turns the outcome of one OkHttp call into Rx events for the emitter created by
 * RequestSubscriber. Failures are mapped to a generic error exception. A successful body is
 * emitted as a stream, as text or as a Gson-parsed object, depending on the subscriber's target
 * class.
 */
package com.beldalia.dzp.dzpin.data.remote;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Re-sends timed-out requests with this same callback. A successful response becomes a single
 * onNext, and onComplete is never called.
 */
class RetryCallback implements Callback {

    final RequestSubscriber subscriber;
    final ObservableEmitter emitter;
    /**
     * Counts resends of the current request; it starts at 0 and is reset by any response or final
     * failure.
     */
    private int retryCount;

    RetryCallback(RequestSubscriber subscriber, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // 中止
        if (e.getMessage() != null && e.getMessage().contains("onNext called with null")) {
            // An IOException whose message contains this text is reported at once, without retry.
            emitter.onError(new Exception("错误的返回值"));
            return;
        }
        //连接超时
        if ((e instanceof SocketTimeoutException) && retryCount < 3) {
            // A timeout with retryCount 0, 1 or 2 is resent, so the request is tried at most four
            // times: after the third resend retryCount is 3, and the next timeout becomes an
            // error.
            Logger.log("TAG", "serversLoadTimes: " + retryCount);
            OkHttpProvider.getClient().newCall(subscriber.request).enqueue(this);
            retryCount++;
            return;
        }
        retryCount = 0;
        if(!emitter.isDisposed()){
            emitter.onError(new Exception("连接服务器超时"));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response){
        retryCount = 0;
        // If the subscriber is gone, the response is closed unread so that its connection is
        // released.
        if (emitter.isDisposed()) {
            response.close();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            emitter.onError(new Exception("错误的返回值"));
            return;
        }
        // An error status (e.g. 500 with an error page) is reported, not emitted or parsed.
        if (!response.isSuccessful()) {
            body.close();
            emitter.onError(new Exception("错误的返回值"));
            return;
        }
        // The body is emitted still open; the subscriber must read the stream and close it.
        if (subscriber.clazz == InputStream.class) {
            emitter.onNext(body.byteStream());
            return;
        }
        String string = null;
        try {
            // If reading fails, string stays null and is reported below as an error.
            string = body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.log("http","response: "+string);
        try {
            if (string == null) {
                emitter.onError(new Exception("错误的返回值"));
            } else {
                if (String.class == subscriber.clazz) {
                    emitter.onNext(string);
                } else {
                    emitter.onNext(subscriber.repository.gson.fromJson(string, subscriber.clazz));
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON surfaces as the original JsonSyntaxException, while the other
            // failures are wrapped in a generic Exception.
            emitter.onError(e);
        }
    }

}
