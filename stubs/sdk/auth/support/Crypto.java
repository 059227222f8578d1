/*
 * Stand-in for the vendor's key helper under the name the almevel bank-card wrapper imports
 * (auth.support.Crypto): the same refusing helper as sdk.auth.Crypto.
 */
package auth.support;

public final class Crypto extends sdk.auth.Crypto {

    private Crypto() {
    }
}
