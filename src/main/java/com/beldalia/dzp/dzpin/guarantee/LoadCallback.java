/*
 * Result callback: onSuccess carries the value, and onError signals failure without any detail.
 */
package com.beldalia.dzp.dzpin.guarantee;

public interface LoadCallback<T> {
    void onSuccess(T result);

    void onError();
}
