/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plug-in (com.huawei.hms:ml-computer-card-icr-cn-plugin):
 * the camera screen and its recogniser. There is no camera here: what the "camera" sees is the
 * system properties hms.icr.name and hms.icr.idNum, read when the capture starts. When either is
 * set, a card carrying them is recognised; when neither is, the user backed out of the camera
 * (status -2, as the in-tree ViewfinderView reports it). The callback runs on the main thread.
 * isFront, isRemote, setStatus and onCardDectected are the members the in-tree plug-in code calls.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {

    private static final String PROPERTY_NAME = "hms.icr.name";

    private static final String PROPERTY_ID_NUM = "hms.icr.idNum";

    private static final int STATUS_SUCCESS = 0;

    private static final int STATUS_CANCELED = -2;

    private static final MLCnIcrCapture INSTANCE = new MLCnIcrCapture();

    private MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().create();

    private CallBack callBack;

    private int status;

    private MLCnIcrCaptureResult result;

    private MLCnIcrCapture() {
    }

    public static MLCnIcrCapture getInstance() {
        return INSTANCE;
    }

    void setConfig(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    public boolean isFront() {
        return config.isFront();
    }

    public boolean isRemote() {
        return config.isRemote();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void capture(CallBack callBack, Context context) {
        this.callBack = callBack;
        String name = System.getProperty(PROPERTY_NAME);
        String idNum = System.getProperty(PROPERTY_ID_NUM);
        if (name == null && idNum == null) {
            result = null;
            setStatus(STATUS_CANCELED);
        } else {
            result = new MLCnIcrCaptureResult();
            result.name = name;
            result.idNum = idNum;
            setStatus(STATUS_SUCCESS);
        }
        onCardDectected();
    }

    /**
     * Ends the capture and tells the caller how it ended, after the status set last.
     */
    public void onCardDectected() {
        final CallBack target = callBack;
        final int endStatus = status;
        final MLCnIcrCaptureResult endResult = result;
        callBack = null;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (endStatus == STATUS_CANCELED) {
                    target.onCanceled();
                } else {
                    target.onSuccess(endResult);
                }
            }
        });
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
