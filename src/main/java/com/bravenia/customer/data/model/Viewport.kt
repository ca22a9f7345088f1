package com.bravenia.customer.data.model

/**
 * Has no SerializedName, so JSON keys must match the property names exactly.
 */
data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
