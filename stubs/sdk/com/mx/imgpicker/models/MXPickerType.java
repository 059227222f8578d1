// Stand-in for MXImagePicker's com.mx.imgpicker.models.MXPickerType: the kind of media to pick or
// capture.
package com.mx.imgpicker.models;

public enum MXPickerType {
    Image("image/*");

    public final String mimeType;

    MXPickerType(String mimeType) {
        this.mimeType = mimeType;
    }
}
