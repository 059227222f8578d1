/*
 * Routes camera permission requests for EditPictures: requestCWithCheck runs the camera action
 * directly when permission is already held, and otherwise either asks the activity to show a
 * rationale or requests the permission. The activity must forward its permission results to
 * onRequestPermissionsResult, which runs the camera action on grant or calls one of the two denial
 * callbacks. On the rationale path the activity gets a request object whose proceed and cancel
 * continue the same flow.
 */
package com.beldalia.dzp.dzpin.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditPicturesPermissionsDispatcher {
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_REQUESTC = 0;

    private static final String[] PERMISSION_REQUESTC = new String[] {"android.permission.CAMERA"};

    private EditPicturesPermissionsDispatcher() {
    }

    static void requestCWithCheck(EditPictures target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTC)) {
            target.requestC();
        } else {
            // The rationale flag is true after an earlier denial without "never ask again", so the
            // activity explains first and resumes through the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTC)) {
                target.showCameraPermission(new RequestCPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTC, REQUEST_REQUESTC);
            }
        }
    }

    static void onRequestPermissionsResult(EditPictures target, int requestCode,
                                           int[] grantResults) {
        if (requestCode == REQUEST_REQUESTC) {
            // Below target SDK 23 permissions are granted at install, so the current permission
            // state is checked instead of grantResults, and a missing permission counts as denied.
            if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(
                    target, PERMISSION_REQUESTC)) {
                target.onCameraDenied();
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestC();
            } else {
                // A denial with no rationale to show means the user chose not to be asked again,
                // which gets its own callback.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                        PERMISSION_REQUESTC)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
            }
        }
    }

    private static final class RequestCPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
         * cancel do nothing once it is gone.
         */
        private final WeakReference<EditPictures> weakTarget;

        private RequestCPermissionRequest(EditPictures target) {
            this.weakTarget = new WeakReference<EditPictures>(target);
        }

        @Override
        public void proceed() {
            EditPictures target = weakTarget.get();
            if (target == null)
                return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTC, REQUEST_REQUESTC);
        }

        @Override
        public void cancel() {
            EditPictures target = weakTarget.get();
            if (target == null)
                return;
            target.onCameraDenied();
        }
    }
}
