package com.beldalia.dzp.dzpin.psesonauth;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows every digit as '*'. Only the display changes: getText still returns the typed digits.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] ORIGINAL = "0123456789".toCharArray();
    private static final char[] REPLACEMENT = "**********".toCharArray();

    @Override
    protected char[] getOriginal() {
        return ORIGINAL;
    }

    @Override
    protected char[] getReplacement() {
        return REPLACEMENT;
    }
}
