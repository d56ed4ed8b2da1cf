/*
 * Encrypts strings to bytes and decrypts bytes back to strings with AES in ECB mode with PKCS5
 * padding. The same fixed key is decoded from Base64 on every call. Text is converted with UTF-8
 * in both directions, so decrypt(encrypt(s)) returns s.
 */
package com.brivirel.gm.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher {
    public static byte[] encrypt(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Key secureKey = new SecretKeySpec(Base64.decode("S3VxJ2XqLWlwr2gPPMNaKt==", 0), "AES");
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; a new cipher is created per call, so calls share no
        // cipher state.
        instance.init(1, secureKey);
        return instance.doFinal(str.getBytes(Charset.forName("UTF-8")));
    }

    public static String decrypt(byte[] bArr) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Key secureKey = new SecretKeySpec(Base64.decode("S3VxJ2XqLWlwr2gPPMNaKt==", 0), "AES");
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; input that is not a whole number of blocks or has bad
        // padding throws instead of returning text.
        instance.init(2, secureKey);
        return new String(instance.doFinal(bArr), "UTF-8");
    }
}
