/*
 * Stand-in for the vendor's licence client of the almevel liveness wrapper (sdk.auth.AuthClient,
 * not a public library): the licence state and the keys and address of the vendor's metering
 * server. No licence can be had here, so it always refuses: authStatus stays 0 (not authorised),
 * it holds no key, and there is no server address.
 */
package sdk.auth;

public final class AuthClient {

    public static final String a1Key = null;

    public static final String s1Key = null;

    public static final String cryptoKey = null;

    public static final String baseUrl = null;

    public static final String appId = null;

    /**
     * 0: not authorised. Nothing here ever authorises the app.
     */
    public static final int authStatus = 0;

    private AuthClient() {
    }
}
