/*
 * Stand-in for the vendor's Base64 helper of the almevel liveness wrapper (sdk.auth.Base64Codec,
 * not a public library): encodes with android.util.Base64 and keeps the last image sent.
 */
package sdk.auth;

import android.util.Base64;

public final class Base64Codec {

    private static String sCached;

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static void cache(String base64) {
        sCached = base64;
    }
}
