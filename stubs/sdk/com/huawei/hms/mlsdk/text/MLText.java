/*
 * Stand-in for the HMS ML Kit's text recognition result (com.huawei.hms.mlsdk.text.MLText, ML SDK,
 * not served): the text read off a frame. The in-tree code only passes it on.
 */
package com.huawei.hms.mlsdk.text;

public class MLText {

    private final String stringValue;

    MLText(String stringValue) {
        this.stringValue = stringValue;
    }
}
