/*
 * Stand-in for Huawei's HMF tasks library (com.huawei.hmf:tasks, not served): success listener.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
