/*
 * Stand-in for the HMS ML Kit bank-card capture plug-in (com.huawei.hms:ml-computer-card-bcr-plugin):
 * the recognised card. Only the card number is read by the app.
 */
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureResult {

    private final String number;

    public MLBcrCaptureResult(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
