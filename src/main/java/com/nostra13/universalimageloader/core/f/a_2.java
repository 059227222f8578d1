/*
 * Fills the ImageDecoder role by handing each decode call to a new BaseImageDecoder built with the
 * flag given to the constructor.
 */
package com.nostra13.universalimageloader.core.f;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public class a_2 implements ImageDecoder {

    /**
     * Set once in the constructor and passed unchanged to every decoder this class creates.
     */
    protected final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }

    /**
     * Decodes with UIL's own decoder, its logging switched by a.
     */
    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        // A new decoder per call means no decoder state carries over between images; an
        // IOException goes straight to the caller.
        return new BaseImageDecoder(a).decode(decodingInfo);
    }

}
