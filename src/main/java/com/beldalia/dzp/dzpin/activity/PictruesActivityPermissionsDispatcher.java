/*
 * Routes the camera permission for PictruesActivity. requestCameraWithCheck opens the camera at
 * once when permission is held, shows the activity's rationale dialog when the system says one is
 * due, and otherwise asks the system directly. onRequestPermissionsResult, reached from the
 * activity's override, turns the answer for this request code into requestCamera, onCameraDenied
 * or onCameraPermission. RequestCameraPermissionRequest lets the rationale dialog continue or
 * cancel the request later.
 */
package com.beldalia.dzp.dzpin.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * For PictruesActivity.
 * 6.0以上动态获取权限----只针对相机的获取
 */

@SuppressWarnings("ConstantConditions")
final class PictruesActivityPermissionsDispatcher {

  private PictruesActivityPermissionsDispatcher() {
  }

  /**
   * Only this request code is handled in onRequestPermissionsResult; any other code falls through
   * to the default case and is ignored.
   */
  private static final int REQUEST_REQUESTCAMERA = 1;

  private static final String[] PERMISSION_REQUESTCAMERA = new String[] {"android.permission.CAMERA"};

  static void requestCameraWithCheck(PictruesActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
      target.requestCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
        target.showCameraPermission(new RequestCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(PictruesActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERA:
        // For apps targeting an SDK below 23, the current permission state decides instead of the
        // grant array, and a missing permission counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
          target.onCameraDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestCamera();
        } else {
           // No rationale after a denial means the user chose "never ask again", so the activity
           // gets onCameraPermission instead of onCameraDenied.
           if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
            target.onCameraPermission();
          } else {
            target.onCameraDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class RequestCameraPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending dialog from holding a finished activity; if the activity
     * has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<PictruesActivity> weakTarget;

    private RequestCameraPermissionRequest(PictruesActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PictruesActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
    }

    @Override
    public void cancel() {
      PictruesActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
