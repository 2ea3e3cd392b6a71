/*
 * Hashes a text with MD5 over its UTF-8 bytes and returns the digest as uppercase hex, two
 * characters per byte.
 */
package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digest of a text, as the VPN credentials are sent.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String digest(String text) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // %02X pads each byte to two digits and prints negative bytes unsigned, so -1 gives
            // "FF" and 16 bytes give 32 characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
