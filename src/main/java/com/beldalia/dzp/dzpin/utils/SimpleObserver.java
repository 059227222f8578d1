package com.beldalia.dzp.dzpin.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * 方便使用 而提取的 Observer
 * @param <T> 类型
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    /**
     * onComplete and onSubscribe are left empty, so subclasses only implement the remaining methods of Observer.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * A value goes on to onResult and then onSuccess; subclasses override the one they use.
     */
    @Override
    public void onNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    /**
     * An error goes on to onFailure and then onFailed.
     */
    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {
        onFailed(e);
    }

    public void onFailed(Throwable e) {
    }

}
