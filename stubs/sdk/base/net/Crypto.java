/*
 * Stand-in for the vendor's key helper under the name the almevel ID-card wrapper imports
 * (base.net.Crypto): the same refusing helper as sdk.auth.Crypto.
 */
package base.net;

public final class Crypto extends sdk.auth.Crypto {

    private Crypto() {
    }
}
