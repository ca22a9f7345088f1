/*
 * Request body naming the photo to remove by its photo_id.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class RemoveImageRequest(
    @SerializedName("photo_id")
    var photoId: Int?
)
