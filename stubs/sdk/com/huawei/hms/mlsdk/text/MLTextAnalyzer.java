/*
 * Stand-in for the HMS ML Kit's on-device text analyzer (com.huawei.hms.mlsdk.text.MLTextAnalyzer,
 * ML SDK, not served). There is no recognition engine here: the text "read" off any frame is the
 * system property hms.gcr.text, read when the frame is analysed. When it is not set, nothing is
 * recognised and the task fails.
 */
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLTextAnalyzer {

    private static final String PROPERTY_TEXT = "hms.gcr.text";

    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        String text = System.getProperty(PROPERTY_TEXT);
        if (text == null) {
            return new Task<>(null, new IllegalStateException("no text recognised"));
        }
        return new Task<>(new MLText(text), null);
    }

    public void close() throws IOException {
    }
}
