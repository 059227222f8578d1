/*
 * Bridges one prepared OkHttp request into an Rx emitter. On each subscription it checks
 * connectivity and fails at once when offline; otherwise it enqueues the call with a
 * RetryCallback, which reads the request and target class back from this object.
 */
package com.beldalia.dzp.dzpin.data.remote;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.utils.NetworkUtil2;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Request;

class RequestSubscriber implements ObservableOnSubscribe {

    final HttpRepository repository;
    final Request request;
    final Class clazz;

    RequestSubscriber(HttpRepository repository, Request request, Class c){
        this.repository = repository;
        this.request = request;
        clazz = c;
    }

    @Override
    public void subscribe(@NonNull final ObservableEmitter emitter) {
        //无网络
        if (!NetworkUtil2.isNetworkAvailable()) {
            // No error is emitted once the subscriber has disposed.
            if (!emitter.isDisposed()) {
                emitter.onError(new Exception("请检查网络是否开启"));
                emitter.onComplete();
            }
            return;
        }
        //有网络
        OkHttpProvider.getClient().newCall(request).enqueue(new RetryCallback(this,emitter));
    }
}
