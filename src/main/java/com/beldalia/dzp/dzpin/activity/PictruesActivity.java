/*
 * Base activity that gets an image from the camera or the gallery, rotates it when needed and
 * hands its file path to a subclass through backPicPath. takePictrue creates photoFile and goes
 * through the camera-permission dispatcher, which calls requestCamera once permission is held and
 * otherwise shows one of the two dialogs below. album starts a gallery pick instead. Both routes
 * end in onActivityResult, which passes only RESULT_OK results to uploadPic by request code.
 * photoFile is the state shared across these steps, so it is saved and restored with the instance
 * state and survives the activity being recreated while the camera is open.
 */
package com.beldalia.dzp.dzpin.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.beldalia.dzp.dzpin.utils.FileUtils;
import com.beldalia.dzp.dzpin.utils.PictruesUtiles;
import com.beldalia.dzp.dzpin.utils.ProgressUtils;

import java.io.File;
import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class PictruesActivity extends BaseActivity{

    /**
     * Request codes for startActivityForResult; they must differ so onActivityResult can tell a
     * camera result from a gallery result.
     */
    protected static final int TAKE_PICTURES = 1;
    protected static final int ALBUM = 2;
    /**
     * File the camera writes into; uploadPic reads it back, and the camera save thread replaces it
     * with the file that savePhotoToSD returns.
     */
    protected File photoFile;
    private ProgressUtils progressUtils;



    //调用相机拍照
    public void takePictrue() {
        // If createNewFile returns null, nothing happens: no permission request and no camera.
        photoFile = FileUtils.createNewFile();
        if (photoFile != null) PictruesActivityPermissionsDispatcher.requestCameraWithCheck(this);
    }


    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The authority must be the package name plus ".provider" so that it matches the
        // FileProvider declared for the app; getUriForFile throws if photoFile lies outside the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        // With EXTRA_OUTPUT the camera writes the full image into photoFile, so the TAKE_PICTURES
        // branch of uploadPic never reads the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PICTURES);
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher turn the user's answer into requestCamera or one of the
        // denial handlers.
        PictruesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraPermission(PermissionRequest permissionRequest) {
        showRationalCamera(permissionRequest);
    }


    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // A plain denial and a "never ask again" denial both end in the same dialog that points to
        // settings.
        askCameraPermission();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermission() {
        askCameraPermission();
    }

    private void showRationalCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // proceed sends the system permission request. cancel reports a denial, which
                // opens askCameraPermission, so backing out of the rationale still offers the
                // settings dialog.
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                request.cancel();
            }
        }).setMessage("使用相机需要相机权限").setCancelable(false).show();
    }

    private void askCameraPermission() {
        new AlertDialog.Builder(this).setMessage("使用相机需要相机权限，可以去设置开启").setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_SETTINGS opens the general settings screen, not this app's detail
                        // page.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                }).setCancelable(false).show();
    }


    //调用相册
    protected void album(){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, ALBUM);
    }

    //处理拍照或相册选取的图片，必要时旋转后保存
    private void uploadPic(int i, Intent data){
        Bitmap bitmap = null;
        // A degree of 0 passes the original path on at once with no re-encoding. Any other degree
        // has the rotated bitmap saved on a worker thread, and the path is reported from there.
        if (i == TAKE_PICTURES){
            // If the camera produced no file, the result is dropped silently.
            if (photoFile != null && photoFile.exists()) {//相机拍照
                int degree = PictruesUtiles.readPictureDegree(photoFile.getAbsolutePath());
                bitmap = PictruesUtiles.rotateBitmap(degree, BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
                if (degree != 0) {
                    startSaveThread(bitmap);
                } else {//无需旋转
                    backPicPath(photoFile.getAbsolutePath());
                }
            }

        }else if (i == ALBUM){//相册
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Turns the content Uri into a file-system path through the DATA column. A null
            // cursor, a missing column or an empty result returns without calling backPicPath.
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex < 0 || !cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            int degree = PictruesUtiles.readPictureDegree(picturePath);
            bitmap = PictruesUtiles.rotateBitmap(degree, BitmapFactory.decodeFile(picturePath));

            if (degree != 0) {
                // The rotated bitmap is written back over the picked image's own path, and that
                // same path is reported.
                startSaveThread(bitmap, picturePath);
            }else {
                backPicPath(picturePath);
            }
        }
    }

    //相机
    private void startSaveThread(final Bitmap bitmap){
        // Runs on a new thread, so backPicPath is called off the UI thread here, and subclasses
        // must post their view updates.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ii = true;
                // The loop body runs exactly once because ii is cleared at its start. On an
                // IOException the error is only logged and backPicPath is not called.
                while (ii) {
                    ii = false;
                    try {
                        // photoFile now points to the file savePhotoToSD returned, and that file's
                        // path is what the subclass receives.
                        photoFile = PictruesUtiles.savePhotoToSD(photoFile, bitmap);
                        backPicPath(photoFile.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }


    //相册
    private void startSaveThread(final Bitmap bitmap, final String path){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ii = true;
                while (ii) {
                    ii = false;
                    try {
                        File file = new File(path);
                        PictruesUtiles.savePhotoToSD(file, bitmap);
                        backPicPath(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Receives the final image path. It is called on the UI thread when no rotation was needed and
     * on a worker thread after a save.
     */
    public abstract void backPicPath(String path);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "photoFile" key must match the one read in onRestoreInstanceState.
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        // Restoring the path lets a camera result arriving after recreation still find the file in
        // uploadPic.
        if (path != null) photoFile = new File(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, but super is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURES:
                    Log.i("tatg-------------", "onActivityResult: 1");
                    uploadPic(TAKE_PICTURES, data);
                    break;
                case ALBUM:
                    Log.i("tatg-------------", "onActivityResult:2 ");
                    uploadPic(ALBUM, data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
