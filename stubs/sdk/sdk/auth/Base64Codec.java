/*
 * Stand-in for the vendor's Base64 helper under the name the almevel liveness wrapper imports
 * (sdk.auth.Base64Codec, not a public library): util.codec.Base64Codec's encoding, and a cache of
 * the last image sent that nothing here reads.
 */
package sdk.auth;

public final class Base64Codec extends util.codec.Base64Codec {

    private static String sCached;

    private Base64Codec() {
    }

    public static void cache(String base64) {
        sCached = base64;
    }
}
