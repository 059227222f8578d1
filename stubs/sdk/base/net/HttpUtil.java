/*
 * Stand-in for the vendor's metering client under the name the almevel ID-card wrapper imports
 * (base.net.HttpUtil): the same refusing client as sdk.auth.HttpUtil, whose quota check is named
 * checkQuota here.
 */
package base.net;

public final class HttpUtil extends sdk.auth.HttpUtil {

    private HttpUtil() {
    }

    public static void checkQuota(String code, RequestCallback callback) {
        get(code, callback);
    }
}
