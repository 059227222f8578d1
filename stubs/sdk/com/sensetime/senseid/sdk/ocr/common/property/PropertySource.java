/*
 * Stand-in for the SenseTime SenseID OCR SDK (vendor AAR, not served): the source a NamedProperty
 * asks for its value.
 */
package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;

public interface PropertySource<T> {
    T resolve(Context context);
}
