/*
 * Stand-in for the vendor's key helper of the almevel wrappers (sdk.auth.Crypto; auth.support and
 * base.net hold the same helper under their names, not a public library): it would decrypt the
 * licence keys that AuthClient holds. No licence can be had here and AuthClient holds no key, so
 * every call throws.
 */
package sdk.auth;

import java.security.GeneralSecurityException;

public class Crypto {

    protected Crypto() {
    }

    public static String decrypt(String data, String key) throws Exception {
        throw new GeneralSecurityException("no key");
    }
}
