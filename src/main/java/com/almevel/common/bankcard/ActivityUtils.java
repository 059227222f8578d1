package com.almevel.common.bankcard;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_CHECK_LICENSE_FAIL;
import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_DETECT_FAIL;
import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_ERROR_API_KEY_SECRET;
import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND;
import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_MODEL_FILE_NOT_FOUND;
import static com.almevel.common.liveness.motion.ActivityUtils.RESULT_CODE_WRONG_STATE;

/**
 * Maps the OCR SDK's codes to the result codes the scan screen gives back through setResult, the
 * same numbers the liveness screen uses. STID_E_HACK, the server's refusal, is reported as a
 * detection failure, as there.
 */
class ActivityUtils {

    static int convertResultCode(ResultCode pCode) {
        switch (pCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case STID_E_CALL_API_IN_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case STID_E_LICENSE_INVALID:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case STID_E_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case STID_E_API_KEY_INVALID:
                return RESULT_CODE_ERROR_API_KEY_SECRET;
            case STID_E_HACK:
                return RESULT_CODE_DETECT_FAIL;
        }
        return -1;
    }
}
