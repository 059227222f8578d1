package com.nostra13.universalimageloader.core.f;

public class a_2 implements b_2 {

    /**
     * Set once from the constructor argument and never changed afterwards.
     */
    protected final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }

}
