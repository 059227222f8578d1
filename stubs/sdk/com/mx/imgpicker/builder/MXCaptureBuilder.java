// Stand-in for MXImagePicker's com.mx.imgpicker.builder.MXCaptureBuilder: makes the Intent for the
// system camera app, which writes the photo to a new file in the app's external files dir
// (shared through the app's FileProvider, authority <package>.provider); getCaptureFile() is that
// file (it exists only once the camera wrote it).
package com.mx.imgpicker.builder;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.mx.imgpicker.models.MXPickerType;

import java.io.File;

public class MXCaptureBuilder {

    private File captureFile;

    /**
     * Image is the only type, so the camera always takes a photo.
     */
    public MXCaptureBuilder setType(MXPickerType type) {
        return this;
    }

    public Intent createIntent(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", captureFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public File getCaptureFile() {
        return captureFile;
    }
}
