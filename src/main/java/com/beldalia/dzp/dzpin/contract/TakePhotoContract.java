/*
 * Opens the camera through one capture builder and returns the photo file it saved, or null when
 * the result is not OK.
 */
package com.beldalia.dzp.dzpin.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mx.imgpicker.builder.MXCaptureBuilder;
import com.mx.imgpicker.models.MXPickerType;

import java.io.File;

public class TakePhotoContract extends ActivityResultContract<Void, File> {
    /**
     * Shared by createIntent and parseResult: the builder that made the intent is the one asked
     * for the file. So the same contract instance must handle both calls.
     */
    private final MXCaptureBuilder captureBuilder;

    public TakePhotoContract() {
        captureBuilder = new MXCaptureBuilder().setType(MXPickerType.Image);
    }

    @Override
    public File parseResult(int i, @Nullable Intent intent) {
        // The intent is ignored; the file comes from captureBuilder.getCaptureFile(), or null if
        // capture was cancelled.
        if (i != Activity.RESULT_OK) {
            // Any code other than RESULT_OK, including cancellation, yields null.
            return null;
        }
        return captureBuilder.getCaptureFile();
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void unused) {
        return captureBuilder.createIntent(context);
    }
}
