/*
 * Stand-in for the SenseTime SenseID ID-card OCR SDK (vendor AAR, not served): marks an int that
 * holds the flags of the fields a scan must read.
 */
package com.sensetime.senseid.sdk.ocr.id;

public @interface KeyRequires {
}
