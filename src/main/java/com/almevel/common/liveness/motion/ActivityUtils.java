/*
 * Holds the integer result codes that the liveness screen returns through setResult, and converts
 * SDK ResultCode values into them. The constants run by hand from 2 to 27, each distinct. Several
 * SDK codes can share one constant, while some constants are set directly by the activity and
 * never come from a conversion.
 */
package com.almevel.common.liveness.motion;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public class ActivityUtils {

  /**
   * Set by the activity when the camera or storage permission is missing; no ResultCode converts
   * to it.
   */
  public static final int RESULT_CODE_NO_PERMISSIONS = 2;

  public static final int RESULT_CODE_CAMERA_ERROR = 3;

  public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;

  public static final int RESULT_CODE_WRONG_STATE = 5;

  public static final int RESULT_CODE_LICENSE_EXPIRE = 6;

  public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;

  public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;

  public static final int RESULT_CODE_TIMEOUT = 9;

  public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;

  public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;

  public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;

  public static final int RESULT_CODE_MODEL_EXPIRE = 13;

  /**
   * Target of STID_E_SERVER_ACCESS; a server timeout has its own code,
   * RESULT_CODE_NETWORK_TIMEOUT.
   */
  public static final int RESULT_CODE_SERVER = 14;

  /**
   * Shared target of STID_E_HACK, STID_E_DETECT_FAIL and STID_E_CHECK_CONFIG_FAIL; STID_E_HACK is
   * also what the liveness wrapper reports for server rejections and empty replies.
   */
  public static final int RESULT_CODE_DETECT_FAIL = 15;

  public static final int RESULT_CODE_FACE_STATE = 16;

  public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;

  public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;

  public static final int RESULT_CODE_FACE_COVERED = 19;

  public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;

  public static final int RESULT_CODE_INVALID_ARGUMENTS = 21;

  /**
   * Set by the activity when no network is found before setup; no ResultCode converts to it.
   */
  public static final int RESULT_CODE_NETWORK_UNAVAILABLE = 22;

  public static final int RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND = 23;

  public static final int RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND = 24;

  public static final int RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND = 25;

  public static final int RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND = 26;

  public static final int RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND = 27;

  /**
   * Package-private switch from SDK code to constant. Unlisted codes, OK among them, reach the
   * final return and give -1. A null pCode throws NullPointerException at the switch, as it does
   * for any enum switch.
   */
  static int convertResultCode(ResultCode pCode) {
    switch (pCode) {
      case STID_E_LICENSE_FILE_NOT_FOUND:
        return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
      case STID_E_CALL_API_IN_WRONG_STATE:
        return RESULT_CODE_WRONG_STATE;
      case STID_E_LICENSE_EXPIRE:
        return RESULT_CODE_LICENSE_EXPIRE;
      case STID_E_LICENSE_VERSION_MISMATCH:
        return RESULT_CODE_SDK_VERSION_MISMATCH;
      case STID_E_LICENSE_BUNDLE_ID_INVALID:
        return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
      case STID_E_LICENSE_INVALID:
        return RESULT_CODE_CHECK_LICENSE_FAIL;
      case STID_E_MODEL_INVALID:
        return RESULT_CODE_CHECK_MODEL_FAIL;
      case STID_E_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_MODEL_FILE_NOT_FOUND;
      case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_DETECTION_MODEL_FILE_NOT_FOUND;
      case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_ALIGNMENT_MODEL_FILE_NOT_FOUND;
      case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_FRAME_SELECT_MODEL_FILE_NOT_FOUND;
      case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND;
      case STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND:
        return RESULT_CODE_FACE_QUALITY_MODEL_FILE_NOT_FOUND;
      case STID_E_API_KEY_INVALID:
        return RESULT_CODE_ERROR_API_KEY_SECRET;
      case STID_E_MODEL_EXPIRE:
        return RESULT_CODE_MODEL_EXPIRE;
      case STID_E_TIMEOUT:
        return RESULT_CODE_TIMEOUT;
      case STID_E_SERVER_ACCESS:
        return RESULT_CODE_SERVER;
      // Three SDK codes fall through to one constant, so the caller cannot tell them apart after
      // conversion.
      case STID_E_HACK:
      case STID_E_DETECT_FAIL:
      case STID_E_CHECK_CONFIG_FAIL:
        return RESULT_CODE_DETECT_FAIL;
      case STID_E_NOFACE_DETECTED:
        return RESULT_CODE_FACE_STATE;
      case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
        return RESULT_CODE_PLATFORM_NOTSUPPORTED;
      case STID_E_FACE_COVERED:
        return RESULT_CODE_FACE_COVERED;
      case STID_E_SERVER_TIMEOUT:
        return RESULT_CODE_NETWORK_TIMEOUT;
      case STID_E_INVALID_ARGUMENTS:
        return RESULT_CODE_INVALID_ARGUMENTS;
      // default only breaks, so the single -1 return after the switch covers every unlisted code.
      default:
        break;
    }
    return -1;
  }
}
