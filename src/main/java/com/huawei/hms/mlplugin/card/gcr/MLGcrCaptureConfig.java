package com.huawei.hms.mlplugin.card.gcr;

/**
 * Configuration for Card recognition
 *
 */
public class MLGcrCaptureConfig {
    /**
     * Fixed once built. The Factory default is "en", and the value is not checked, so null or
     * unsupported codes pass through unchanged.
     */
    private final String language;

    public String getLanguage() {
        return language;
    }

    private MLGcrCaptureConfig(String language) {
        this.language = language;
    }

    /**
     * Builder mode for {@link MLGcrCaptureConfig}
     *
     */
    public static class Factory {

        private String language = "en";

        /**
         * Generate an {@link MLGcrCaptureConfig} object configured according to this instance parameter setting.
         *
         * @return described as below
         */
        public MLGcrCaptureConfig create() {
            return new MLGcrCaptureConfig(language);
        }

        /**
         * set language for card.
         * standard codes are shown below:
         * <br/> Chinese "zh"
         * <br/> English "en"
         *
         * @param recognizerLanguage the language set for card recognition
         * @return Factory {@link Factory}
         */
        public Factory setLanguage(String recognizerLanguage) {
            // Overwrites any earlier value. Each create call copies the value set at that time.
            this.language = recognizerLanguage;
            return this;
        }
    }
}
