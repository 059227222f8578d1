/*
 * Stand-in for the SenseTime SenseID OCR SDK (vendor AAR, not served): the size of a camera frame
 * handed to inputScanImage.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

public class Size {

    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
