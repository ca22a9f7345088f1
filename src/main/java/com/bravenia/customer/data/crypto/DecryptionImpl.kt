/*
 * Decrypt-only strategy: decrypt delegates to CryptoUtil, while encrypt ignores its input and
 * returns "".
 */
package com.bravenia.customer.data.crypto

class DecryptionImpl : CryptoStrategy {
    override fun encrypt(body: String): String? {
        return ""
    }

    @Throws(Exception::class)
    override fun decrypt(data: String): String? {
        return CryptoUtil.decrypt(data)
    }

}
