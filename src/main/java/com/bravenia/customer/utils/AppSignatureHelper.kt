/*
 * Derives identifiers from the signing certificates of the running package. getSignatures picks
 * the certificate list for the platform version, and both appSignatures and hashFoFb walk that
 * list, giving one result per certificate. appSignatures joins the package name and each
 * certificate's char string with a space, then passes that through the private hash: SHA-256, keep
 * the first 9 bytes, base64-encode to an 11-character code. hashFoFb instead digests the raw
 * certificate bytes and base64-encodes the full digest. Both log their results and return an empty
 * list when the package lookup fails.
 */
package com.bravenia.customer.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

/**
 * Computes the app hash the SMS Retriever API expects at the end of the OTP message, and the key
 * hash registered with Facebook.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    /**
     * The app hashes for all signatures of this package, one per signing certificate.
     */
    val appSignatures: ArrayList<String>
        get() {
            // A new list is built on every read and nothing is cached, so each access queries the
            // package manager again.
            val appCodes = ArrayList<String>()
            try {
                for (signature in getSignatures()) {
                    // The package name goes in front of the certificate text, so the same
                    // certificate gives a different code for another package.
                    val hash = hash(packageName, signature.toCharsString())
                    // hash returns null only when SHA-256 is unavailable; that certificate is then
                    // left out instead of failing the whole list.
                    if (hash != null) {
                        appCodes.add(String.format("%s", hash))
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The exception comes from the package lookup in getSignatures, before any code is
                // added, so the returned list is empty.
                Log.e(TAG, "Unable to find package to obtain hash.", e)
            }
            return appCodes
        }

    /**
     * Logs the key hash (base64 of the SHA-1 of each signing certificate) used by Facebook.
     */
    fun hashFoFb(): ArrayList<String> {
        val keyHashes = ArrayList<String>()
        try {
            for (signature in getSignatures()) {
                // A fresh digest is made for each certificate, so one certificate's bytes never
                // mix into the next key hash.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // NO_WRAP keeps the key hash on one line with no trailing newline.
                val keyHash = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
                Log.d(TAG, "KeyHash: $keyHash")
                keyHashes.add(keyHash)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to find package to obtain key hash.", e)
        } catch (e: NoSuchAlgorithmException) {
            // getInstance uses the same algorithm on every pass, so this is raised on the first
            // certificate and the list comes back empty.
            Log.e(TAG, "hash:NoSuchAlgorithm", e)
        }
        return keyHashes
    }

    /**
     * Suppresses the deprecation warnings for GET_SIGNATURES and signatures, which the pre-P
     * branch still uses.
     */
    @Suppress("DEPRECATION")
    private fun getSignatures(): Array<Signature> {
        // From Android P (API 28), signing info takes the place of the signatures field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            when {
                signingInfo == null -> emptyArray()
                // With several signers, the APK's current signers are returned; with one signer,
                // the rotation history is returned, which can hold past certificates as well as
                // the current one.
                signingInfo.hasMultipleSigners() -> signingInfo.apkContentsSigners
                else -> signingInfo.signingCertificateHistory ?: emptyArray()
            }
        } else {
            // The Elvis fallback gives an empty array, so callers loop zero times instead of
            // getting null.
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                ?: emptyArray()
        }
    }

    companion object {
        private val TAG = AppSignatureHelper::class.java.simpleName
        private const val HASH_TYPE = "SHA-256"
        /**
         * 9 bytes are 72 bits, which base64 encodes as exactly 12 characters with no padding;
         * NUM_BASE64_CHAR keeps the first 11 of them.
         */
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11

        private fun hash(packageName: String, signature: String): String? {
            // For example, package a.b with certificate text 3082ab becomes the input "a.b
            // 3082ab"; the single space is part of what is hashed.
            val appInfo = "$packageName $signature"
            try {
                val messageDigest = MessageDigest.getInstance(HASH_TYPE)
                messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
                var hashSignature = messageDigest.digest()

                // truncated into NUM_HASHED_BYTES
                hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES)
                // encode into Base64
                var base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                // This cuts the 12-character encoding of the 9 bytes down to 11 characters.
                base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR)

                Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash))
                return base64Hash
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "hash:NoSuchAlgorithm", e)
            }
            return null
        }
    }
}
