package com.nostra13.universalimageloader.core.f;

import com.nostra13.universalimageloader.core.decode.ImageDecoder;

public class a_2 implements ImageDecoder {

    /**
     * Set once from the constructor argument and never changed afterwards.
     */
    protected final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }

}
