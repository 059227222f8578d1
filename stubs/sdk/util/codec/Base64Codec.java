/*
 * Stand-in for the vendor's Base64 helper (util.codec.Base64Codec, not a public library) used by
 * the face authentication screen: hands on to android.util.Base64, without line breaks.
 */
package util.codec;

import android.util.Base64;

public class Base64Codec {

    protected Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
