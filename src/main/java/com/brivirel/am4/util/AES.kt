/*
 * Converts text to and from AES ciphertext using a key built from the UTF-8 bytes of a string.
 * Bytes from encrypt(text, key) decrypt back to text only with the same key string. Each call
 * builds a fresh Cipher, so calls share no state.
 */
package com.brivirel.am4.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * @suppress
 */
object AES {

    const val UTF_8 = "UTF-8"

    @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class, UnsupportedEncodingException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun decrypt(textBytes: ByteArray, key: String): String {
        // The key's UTF-8 byte length must be 16, 24 or 32. For example, a 16-character ASCII key
        // gives a 128-bit key, and any other length makes init throw InvalidKeyException.
        val secret: Key = SecretKeySpec(key.toByteArray(Charset.forName(UTF_8)), "AES/ECB/PKCS7Padding")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret)

        // doFinal removes the padding, and throws BadPaddingException or IllegalBlockSizeException
        // if the key or bytes don't match.
        return String(cipher.doFinal(textBytes), Charset.forName(UTF_8))
    }

    @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class, UnsupportedEncodingException::class)
    fun encrypt(text: String, key: String): ByteArray {
        val secret: Key = SecretKeySpec(key.toByteArray(Charset.forName(UTF_8)), "AES/ECB/PKCS7Padding")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)

        return cipher.doFinal(text.toByteArray(Charset.forName(UTF_8)))
    }
}
