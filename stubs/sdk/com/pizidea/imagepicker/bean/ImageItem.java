/*
 * Stand-in for pizidea's AndroidImagePicker (com.pizidea.imagepicker, not served): a picked image.
 * Only the local file path, the one member the app reads.
 */
package com.pizidea.imagepicker.bean;

public class ImageItem {

    public String path;
}
