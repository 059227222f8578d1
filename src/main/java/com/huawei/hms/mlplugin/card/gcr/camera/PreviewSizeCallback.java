package com.huawei.hms.mlplugin.card.gcr.camera;

/**
 * PreviewSizeCallback
 *
 */
public interface PreviewSizeCallback {

    /**
     * onPreviewSizeReady.
     *
     * @param width image width.
     * @param height image height.
     */
    void onPreviewSizeReady(int width, int height);
}
