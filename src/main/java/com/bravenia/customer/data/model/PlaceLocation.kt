package com.bravenia.customer.data.model

data class PlaceLocation(
    val html_attributions: List<Any>,
    val result: Result,
    val status: String
)
