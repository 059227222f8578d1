/*
 * Stand-in for the HMS ML Kit bank-card capture plug-in (com.huawei.hms:ml-computer-card-bcr-plugin):
 * the factory that hands out a capture for a config.
 */
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureFactory {

    private static final MLBcrCaptureFactory INSTANCE = new MLBcrCaptureFactory();

    private MLBcrCaptureFactory() {
    }

    public static MLBcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    public MLBcrCapture getBcrCapture(MLBcrCaptureConfig config) {
        return new MLBcrCapture(config);
    }
}
