/*
 * Encrypts and decrypts strings with AES in CBC mode under one key, which is derived once from a
 * fixed phrase. encrypt and decrypt share the lazily built key and the 16-byte IV layout, so text
 * from encrypt round-trips through decrypt.
 */
package com.bravenia.customer.data.crypto

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with a 256-bit key. The output of encrypt is Base64 of a fresh random
 * 16-byte IV followed by the cipher text; decrypt expects exactly that layout.
 */
object CryptoUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_LENGTH = 16
    private const val KEY_PHRASE = "com.bravenia.customer.secure-payload"

    /**
     * SHA-256 yields 32 bytes, which makes this a 256-bit AES key; lazy builds it on first use and
     * reuses it afterwards.
     */
    private val secretKey: SecretKeySpec by lazy {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(KEY_PHRASE.toByteArray(Charsets.UTF_8))
        SecretKeySpec(keyBytes, "AES")
    }

    @Throws(Exception::class)
    fun encrypt(body: String): String? {
        val iv = ByteArray(IV_LENGTH)
        // A new random IV on each call makes two encryptions of the same text differ.
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val encrypted = cipher.doFinal(body.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(iv + encrypted)
    }

    @Throws(Exception::class)
    fun decrypt(data: String): String? {
        // trim drops surrounding whitespace before decoding. For example, 48 decoded bytes split
        // into 16 IV bytes and 32 bytes of cipher text.
        val decoded = Base64.getDecoder().decode(data.trim())
        val iv = decoded.copyOfRange(0, IV_LENGTH)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return String(cipher.doFinal(decoded, IV_LENGTH, decoded.size - IV_LENGTH), Charsets.UTF_8)
    }
}
