package net.syravo.n.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import net.syravo.util.AppLogger;

/**
 * Checks a purchase signature against a public key built from three string parts.
 */
public class PurchaseValidatorImpl implements PurchaseValidator {

    // Supported data encoding algorithm
    private static final String KEY_ALGORITHM = "RSA";

    // Supported signature algorithm.
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Creates a public key from a given Base64-encoded string.
     *
     * @param base64PublicKey the Base64-encoded public key
     * @return a {@link PublicKey} created from the supplied Base64-encoded string
     * @throws IOException if the key specification is invalid
     */
    private static PublicKey createPublicKey(String base64PublicKey) throws IOException {
        try {
            // Flag 0 is the default Base64 mode. Malformed input is not caught here.
            byte[] decodedKey = Base64.decode(base64PublicKey, 0);
            X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(decodedKey);
            return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(encodedKeySpec);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is treated as unrecoverable. An invalid key becomes an
            // IOException, which isPurchaseValid logs before returning false.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    private static String getKeyPrefix() {
        // The appended number turns into its decimal digits via String.valueOf.
        String keyStart = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgTbkOdhwNgMAblyjWDVE";
        String keyEnd = String.valueOf(44);
        return keyStart + keyEnd;
    }

    // The last part of the key is stored reversed.
    private static String getReversedKeyPart() {
        String reversedPart = "BAQADIwD6fn9M0TD2P0s/7gq/zaHJAKh2DG0ABjEdYN84zAXue3uvUYjS6h0r1Ke+BxkcRkPkYzP3JvYfoHdxE9F7o5iS10H2+2+l89Li3mSDeNklNKodjSWi0xulFMPbjEPUbzYzojJCp3pQkEcy9+3D+tcfWKjJPYg7+iZ2Us1TgCjZg2d3";
        byte[] starterKey = reversedPart.getBytes();
        byte[] reversedKey = new byte[starterKey.length];

        // Reverses the string byte by byte, so "abc" becomes "cba". This equals a character
        // reversal only for single-byte characters, which holds for Base64 text.
        for (int i = 0; i < starterKey.length; ++i) {
            reversedKey[i] = starterKey[starterKey.length - i - 1];
        }

        return new String(reversedKey);
    }

    private static String getKeySuffix() {
        return "zBVfeX0PVAE3Ub21KehkZfUoGG2nFEOxKn114X337tWGJxKQ9wOvcqlStG5A5YCK6hsiE+6TD0N0h5OAsykr7HjGhop5rSUB0dO3rh6d0mytMTf8ejX+pHxmBBvJpUQvmbMTlOwyipnaFejPr";
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param publicKey     the public key associated with the developer account
     * @param signedData    the signed JSON string (signed, not encrypted)
     * @param signatureStr  the signature represented as a base64-encoded byte non-null signature on signedData
     * @return true if the signature was verified, false otherwise
     */
    private static boolean verifySignature(PublicKey publicKey, String signedData, String signatureStr) {
        Signature signature;
        byte[] signatureBytes;

        try {
            // A signature that is not valid Base64 simply fails verification.
            signatureBytes = Base64.decode(signatureStr, 0);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(signedData.getBytes());

            return signature.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // An empty input of any kind fails before any key parsing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }

        PublicKey key = createPublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }

    @Override
    public boolean isPurchaseValid(Purchase purchase) {
        try {
            // The key parts must be joined in exactly this order: prefix, suffix, then reversed
            // part.
            boolean result = verifyPurchase(getKeyPrefix() + getKeySuffix() + getReversedKeyPart(), purchase.getOriginalJson(), purchase.getSignature());
            return result;
        } catch (IOException e) {
            AppLogger.logError(e);
        }

        return false;
    }


}
