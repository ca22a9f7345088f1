/*
 * Encrypt-only strategy: encrypt delegates to CryptoUtil, while decrypt ignores its input and
 * returns "".
 */
package com.bravenia.customer.data.crypto

class EncryptionImpl : CryptoStrategy {
    @Throws(Exception::class)
    override fun encrypt(body: String): String? {
        return CryptoUtil.encrypt(body)
    }

    override fun decrypt(data: String): String? {
        return ""
    }

}
