/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plug-in (com.huawei.hms:ml-computer-card-icr-cn-plugin):
 * the factory. Like the plug-in, it hands out the one capture, set up for the given config.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureFactory {

    private static final MLCnIcrCaptureFactory INSTANCE = new MLCnIcrCaptureFactory();

    private MLCnIcrCaptureFactory() {
    }

    public static MLCnIcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    public MLCnIcrCapture getIcrCapture(MLCnIcrCaptureConfig config) {
        MLCnIcrCapture capture = MLCnIcrCapture.getInstance();
        capture.setConfig(config);
        return capture;
    }
}
