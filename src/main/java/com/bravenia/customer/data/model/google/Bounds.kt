/*
 * Pairs a Northeast and a Southwest value, both required.
 */
package com.bravenia.customer.data.model.google

data class Bounds(
    val northeast: Northeast,
    val southwest: Southwest
)
