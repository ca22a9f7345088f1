/*
 * Contract for string encryption and decryption, where either method may throw.
 */
package com.bravenia.customer.data.crypto

interface CryptoStrategy {
    @Throws(Exception::class)
    fun encrypt(body: String): String?
    @Throws(Exception::class)
    fun decrypt(data: String): String?
}
