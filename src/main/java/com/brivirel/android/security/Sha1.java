/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and returns it as 40 lowercase hex
 * characters. optHash returns the input unchanged if hashing throws.
 */
package com.brivirel.android.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Sha1 {

    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private static String toHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes 255 and its two
            // nibbles give "FF".
            int unsignedHexValue = bytes[i] & 0xFF;
            chars[i * 2] = HEX_CHARS[unsignedHexValue >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[unsignedHexValue & 0x0F];
        }
        return new String(chars);
    }

    public static String hash(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digestSHA1 = MessageDigest.getInstance("SHA-1");
        byte[] sha1bytes = input.getBytes("UTF-8");
        digestSHA1.update(sha1bytes, 0, sha1bytes.length);
        byte[] encryptedBytes = digestSHA1.digest();
        // HEX_CHARS is uppercase, so the result is lowercased with Locale.US to keep the output
        // the same on every default locale.
        return toHex(encryptedBytes).toLowerCase(Locale.US);
    }

    /**
     * Generate hash for sha1.
     *
     * @param input {@link String}
     * @return hash if successful, else source string
     */
    public static String optHash(String input) {
        try {
            return hash(input);
        } catch (Exception e) {
            // A null input makes hash throw a NullPointerException, which is caught here, so null
            // in gives null out.
            return input;
        }
    }
}
