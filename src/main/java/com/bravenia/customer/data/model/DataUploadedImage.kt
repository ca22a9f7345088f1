/*
 * Gson-mapped image upload response holding the photo string and its numeric photo_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataUploadedImage (
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("photo_id")
    var photoId: Int?
)
