/*
 * Launches an image picker that allows up to nine images and returns the chosen paths as a list of
 * strings.
 */
package com.beldalia.dzp.dzpin.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mx.imgpicker.builder.MXPickerBuilder;
import com.mx.imgpicker.models.MXPickerType;

import java.util.List;

public class CheckPhotoContract extends ActivityResultContract<Void, List<String>> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {
        return new MXPickerBuilder()
                .setMaxSize(9)
                .setType(MXPickerType.Image)
                .createIntent(context);
    }

    @Override
    public List<String> parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is not checked here; the list is whatever the picker library extracts
        // from the intent.
        return MXPickerBuilder.Companion.getPickerResult(intent);
    }

}
