/*
 * Routes SplashAty's single write-storage permission request. requestMWithCheck runs requestM at
 * once when the permission is held, shows the rationale when the system asks for one, and
 * otherwise requests it with code 2. onRequestPermissionsResult has to be called from SplashAty's
 * own override; it ignores other codes and turns the outcome into requestM, onWriteDenied or
 * onWriteNeverAskAgain. RequestMPermissionRequest keeps only a weak reference, so the rationale
 * dialog can re-request or deny later without keeping a finished activity alive.
 */
package com.beldalia.dzp.dzpin.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashAtyPermissionsDispatcher {

  /**
   * Ties the system callback back to this request; any other code falls to the default branch and
   * is ignored.
   */
  private static final int REQUEST_REQUESTM = 2;

  private static final String[] PERMISSION_REQUESTM = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SplashAtyPermissionsDispatcher() {
  }

  static void requestMWithCheck(SplashAty target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTM)) {
      target.requestM();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTM)) {
        target.showWritePermission(new RequestMPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTM, REQUEST_REQUESTM);
      }
    }
  }

  static void onRequestPermissionsResult(SplashAty target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTM:
        // For apps targeting below API 23 the grant array is not consulted; the permission is
        // checked directly, and a missing one counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTM)) {
          target.onWriteDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestM();
        } else {
          // After a refusal, no rationale being due means the user chose never ask again;
          // otherwise it is a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTM)) {
            target.onWriteNeverAskAgain();
          } else {
            target.onWriteDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class RequestMPermissionRequest implements PermissionRequest {
    private final WeakReference<SplashAty> weakTarget;

    private RequestMPermissionRequest(SplashAty target) {
      this.weakTarget = new WeakReference<SplashAty>(target);
    }

    @Override
    public void proceed() {
      SplashAty target = weakTarget.get();
      // If the activity has already been collected, the button press does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTM, REQUEST_REQUESTM);
    }

    @Override
    public void cancel() {
      SplashAty target = weakTarget.get();
      if (target == null) return;
      target.onWriteDenied();
    }
  }
}
