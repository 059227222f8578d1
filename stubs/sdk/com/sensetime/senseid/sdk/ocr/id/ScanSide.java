/*
 * Stand-in for the SenseTime SenseID ID-card OCR SDK (vendor AAR, not served): marks an int that
 * holds the card side flags.
 */
package com.sensetime.senseid.sdk.ocr.id;

public @interface ScanSide {
}
