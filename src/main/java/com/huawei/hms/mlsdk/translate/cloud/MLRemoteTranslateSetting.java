/*
 * An immutable pair of source and target language codes, built directly or through the nested
 * Factory. equals and hashCode compare both codes by value, so two settings built separately with
 * the same codes count as the same when a translator is looked up in MLRemoteTranslator's cache.
 */
package com.huawei.hms.mlsdk.translate.cloud;

import com.huawei.hms.common.internal.Objects;

public class MLRemoteTranslateSetting {
    private String sourceLangCode;
    private String targetLangCode ;

    public MLRemoteTranslateSetting(String sourceLangCode, String targetLangCode) {
        this.sourceLangCode = sourceLangCode;
        this.targetLangCode = targetLangCode ;
    }

    /**
     * A fluent builder: each setter returns the same Factory, and any code left unset reaches the
     * setting as null.
     */
    public static class Factory {
        private String sourceLangCode;
        private String targetLangCode;

        public Factory setSourceLangCode(String sourceLangCode) {
            this.sourceLangCode = sourceLangCode;
            return this;
        }

        public Factory setTargetLangCode(String targetLangCode) {
            this.targetLangCode = targetLangCode;
            return this;
        }

        public MLRemoteTranslateSetting create() {
            return new MLRemoteTranslateSetting(sourceLangCode, targetLangCode);
        }
    }

    /**
     * Both codes must match, and they are compared through Objects.equal so that null codes can be
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLRemoteTranslateSetting)) {
            return false;
        }
        MLRemoteTranslateSetting translateSetting = (MLRemoteTranslateSetting) obj;
        return Objects.equal(this.sourceLangCode, translateSetting.getSourceLangCode())
                && Objects.equal(this.targetLangCode, translateSetting.getTargetLangCode()) ;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, which keeps hash-based
        // lookups consistent.
        return Objects.hashCode(new Object[]{this.sourceLangCode, this.targetLangCode});
    }

    public String getSourceLangCode() {
            return sourceLangCode;
        }

    public String getTargetLangCode() {
        return targetLangCode;
    }
}
