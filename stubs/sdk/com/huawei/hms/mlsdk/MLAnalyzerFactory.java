/*
 * Stand-in for the HMS ML Kit's analyzer factory (com.huawei.hms.mlsdk.MLAnalyzerFactory, ML SDK,
 * not served): hands out the on-device text analyzer.
 */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

public class MLAnalyzerFactory {

    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    private MLAnalyzerFactory() {
    }

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLTextAnalyzer getLocalTextAnalyzer(MLLocalTextSetting setting) {
        return new MLTextAnalyzer(setting);
    }
}
