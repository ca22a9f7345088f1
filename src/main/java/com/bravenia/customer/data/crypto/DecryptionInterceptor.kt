/*
 * OkHttp interceptor that replaces the body of each successful response with the result of the
 * strategy's decrypt. It proceeds the chain first, reads the whole body as a string, decrypts it,
 * and rebuilds the response keeping its headers and Content-Type. A missing Content-Type defaults
 * to application/json. Unsuccessful responses pass through unchanged, so a null strategy is only
 * caught on a success.
 */
package com.bravenia.customer.data.crypto

import android.text.TextUtils
import android.util.Log
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class DecryptionInterceptor(private val mDecryptionStrategy: CryptoStrategy?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (response.isSuccessful) {
            response = response.newBuilder().let {
                var mime = response.header("Content-Type")
                if (TextUtils.isEmpty(mime)) {
                    mime = "application/json"
                }
                // string() reads and closes the original body, so the new body built below must
                // replace it.
                val rawJson = response.body!!.string()
                if (mDecryptionStrategy == null) {
                    throw IllegalArgumentException("No decryption strategy!")
                }
                // A decrypt failure is raised as IOException with its cause. If decrypt returns
                // null, the !! below raises NullPointerException out of intercept.
                var decryptedJson: String? = null
                try {
                    decryptedJson = mDecryptionStrategy.decrypt(rawJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw IOException("Response decryption failed", e)
                }

                // Logs both the raw and the decrypted bodies at info level.
                Log.i("Decrypt", "Response string => $rawJson")
                Log.i("Decrypt", "Decrypted BODY=> ${decryptedJson!!}")

                // A malformed Content-Type makes toMediaTypeOrNull return null, and the body then
                // has no media type.
                it.body(decryptedJson.toResponseBody(mime!!.toMediaTypeOrNull()))
            }.build()
        }
        return response
    }
}
