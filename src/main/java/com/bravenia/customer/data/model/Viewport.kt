/*
 * Viewport bounds made of northeast and southwest corners; with no @SerializedName, Gson uses the
 * property names as JSON keys.
 */
package com.bravenia.customer.data.model

import com.bravenia.customer.data.model.google.Northeast
import com.bravenia.customer.data.model.google.Southwest

data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
