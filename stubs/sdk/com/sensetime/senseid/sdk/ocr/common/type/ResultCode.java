/*
 * Stand-in for the SenseTime SenseID OCR SDK (vendor AAR, not served): the result codes. Only the
 * values the almevel card wrappers name and the card engine stand-ins report.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_API_KEY_INVALID,
    STID_E_LICENSE_INVALID,
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_HACK
}
