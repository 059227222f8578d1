/*
 * Stand-in for Huawei's HMF tasks library (com.huawei.hmf:tasks, not served): failure listener.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
