/*
 * Stand-in for the vendor's licence client of the almevel ID-card wrapper (base.net.AuthClient, not
 * a public library): the keys and address of the vendor's metering server. No licence can be had
 * here, so it holds no key and there is no server address.
 */
package base.net;

public final class AuthClient {

    public static final String encryptedApiKey = null;

    public static final String encryptedApiSecret = null;

    public static final String secretKey = null;

    public static final String baseUrl = null;

    public static final String appId = null;

    private AuthClient() {
    }
}
