/*
 * Loads the image named by the "crop_source_uri" string extra into a crop view and lets the user
 * adjust or reset the crop window. Submit starts an asynchronous crop whose result arrives in the
 * listener set in onCreate; when that result has a URI, it is returned to the caller as a string
 * and the activity finishes.
 */
package com.bravenia.customer.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import com.canhub.cropper.CropImageView
import com.bravenia.customer.databinding.ActivityImageCropBinding
import com.bravenia.customer.ui.base.BaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ImageCropperActivity: BaseActivity() {
    private var sourceUri: Uri? = null
    private var destinationUri: Uri? = null


    var cropedFileTemp: File? = null //File for storing the cropped image
    private lateinit var binding: ActivityImageCropBinding

    companion object {
        private const val TAG = "ImageCropperActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extract URI from the intent
        val uriString = intent.getStringExtra("crop_source_uri")
        // A missing extra leaves sourceUri null.
        sourceUri = uriString?.let { Uri.parse(it) }
        destinationUri = Uri.fromFile(createDestinationImageFile())
        binding.cropImageView.isAutoZoomEnabled = true


        // Set source image URI
        binding.cropImageView.setImageUriAsync(sourceUri)

        // Only a non-null uriContent ends the activity; a failed crop is just logged and the
        // screen stays open, so the user can try again.
        binding.cropImageView.setOnCropImageCompleteListener{view: CropImageView, result: CropImageView.CropResult ->
                if (result.uriContent != null) {
                    SendCroppedURIBack(result.uriContent!!)
                } else {
                    Log.e(TAG, "Cropping failed")
                }

        }

        // Set button to trigger the cropping process
        binding.cropButtonSubmit.setOnClickListener {
            // Nothing is returned here; the result is delivered later to the completion listener
            // above.
            binding.cropImageView.croppedImageAsync()
        }
        binding.cropViewNavRevert.setOnClickListener {
            binding.cropImageView.resetCropRect()
        }
        binding.cropViewBackArrow.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()

        }
    }

    /**
     * Each call creates a new empty file on disk, not just a name.
     */
    private fun createDestinationImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_Croped" + timeStamp + "_"
        // getExternalFilesDir can return null (for example, when shared storage is unavailable),
        // and the !! then throws.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile inserts generated characters between prefix and suffix, so two calls in
        // the same second still get distinct files.
        val image = File.createTempFile(
                imageFileName,  //prefix
                ".jpg",  //suffix
                storageDir //directory
        )
        cropedFileTemp = image
        return image
    }

    private fun SendCroppedURIBack(croppedUri: Uri) {

        val resultIntent = Intent().apply {
            putExtra("crop_result_uri", croppedUri.toString())
        }

        // 151 is a custom code, not RESULT_OK, so the caller must test for 151 and parse
        // "crop_result_uri" back into a Uri.
        setResult(151, resultIntent)
        finish()
    }


}
