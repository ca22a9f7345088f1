/*
 * Copies the content behind a content URI into a local file and shrinks the file to about 1 MB or
 * less when it is larger. uriToFile streams the bytes across, then, if the copy is over 1024 KB,
 * hands it to compressImage on a new FileUtils. compressImage decodes the file, re-encodes it as
 * JPEG at falling quality and overwrites the same file. No state is kept between calls.
 */
package com.bravenia.customer.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileUtils {

    @Throws(IOException::class)
    fun compressImage(image: File) {

        val myBitmap = BitmapFactory.decodeFile(image.path)
        // The first pass runs at quality 100; the loop then starts at 90 and drops by 10 each
        // pass. For example, if passes at 100, 90 and 80 give 3000, 1500 and 900 KB, the loop
        // stops with the quality-80 bytes.
        var baos = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var quality = 90
        // Integer division truncates, so 1,049,599 bytes gives 1024 KB and ends the loop.
        while (baos.toByteArray().size / 1024 > 1024) { // Loop till image size less then 1MB
            baos.reset()
            myBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10
        }
        // Opening the stream truncates the source file, so the JPEG bytes replace its old content
        // whatever its format was.
        val outputStream = FileOutputStream(image)// use the compressed image
        outputStream.write(baos.toByteArray())
        outputStream.flush()
        outputStream.close()
    }

    fun uriToFile(uri: Uri, destinationFile: File, activity: Activity): File? {
        var length = 0
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = activity.contentResolver.openInputStream(uri)
            outputStream = FileOutputStream(destinationFile)
            val buffer = ByteArray(1024)
            // If openInputStream gave null, the safe call yields null, which maps to -1, so the
            // loop never runs and an empty file is left.
            while (inputStream?.read(buffer).also { length = it ?: -1 } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream?.close()
            outputStream.flush()
            outputStream.close()
            val fileSizeInByte: Long = destinationFile.length()
            val fileSizeInKB = fileSizeInByte / 1024
            // This uses the same 1024 KB limit as the compress loop.
            if (fileSizeInKB > 1024) {
                FileUtils().compressImage(destinationFile)
            }
            return destinationFile
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { inputStream?.close() }
            runCatching { outputStream?.close() }
        }
        return null
    }

}
