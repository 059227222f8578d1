/*
 * Stand-in for the vendor's metering client under the name the almevel bank-card wrapper imports
 * (auth.support.HttpUtil): the same refusing client as sdk.auth.HttpUtil.
 */
package auth.support;

public final class HttpUtil extends sdk.auth.HttpUtil {

    private HttpUtil() {
    }
}
