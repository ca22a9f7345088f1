/*
 * Mirrors a place lookup reply: attributions, one Result and a status string.
 */
package com.bravenia.customer.data.model

import com.bravenia.customer.data.model.google.Result

data class PlaceLocation(
    val html_attributions: List<Any>,
    val result: Result,
    val status: String
)
