/*
 * Stand-in for the vendor's licence client of the almevel bank-card wrapper (auth.support.AuthClient,
 * not a public library): the licence state and the keys and address of the vendor's metering
 * server. No licence can be had here, so it always refuses: authStatus stays 0 (not authorised),
 * it holds no key, and there is no server address.
 */
package auth.support;

public final class AuthClient {

    public static final String keyPart1 = null;

    public static final String keyPart2 = null;

    public static final String salt = null;

    public static final String baseUrl = null;

    public static final String appId = null;

    /**
     * 0: not authorised. Nothing here ever authorises the app.
     */
    public static final int authStatus = 0;

    private AuthClient() {
    }
}
