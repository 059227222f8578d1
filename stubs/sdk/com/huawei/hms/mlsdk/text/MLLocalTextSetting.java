/*
 * Stand-in for the HMS ML Kit's on-device text recognition settings
 * (com.huawei.hms.mlsdk.text.MLLocalTextSetting, ML SDK, not served): the language and OCR mode.
 */
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {

    private final String language;

    private final int ocrMode;

    private MLLocalTextSetting(String language, int ocrMode) {
        this.language = language;
        this.ocrMode = ocrMode;
    }

    public static class Factory {

        private String language;

        private int ocrMode;

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Factory setOCRMode(int ocrMode) {
            this.ocrMode = ocrMode;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(language, ocrMode);
        }
    }
}
