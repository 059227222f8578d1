/*
 * Stand-in for the HMS ML Kit bank-card capture plug-in (com.huawei.hms:ml-computer-card-bcr-plugin):
 * the capture settings. Only the members the app calls; the orientation is kept but there is no
 * camera screen here for it to turn.
 */
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureConfig {

    private final int orientation;

    private MLBcrCaptureConfig(int orientation) {
        this.orientation = orientation;
    }

    public static class Factory {

        private int orientation;

        public Factory setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public MLBcrCaptureConfig create() {
            return new MLBcrCaptureConfig(orientation);
        }
    }
}
